/*
 * Records user activity on an item or comment: view duration plus share, download and vote counts.
 */
package app.log

import java.util.Date

data class LogAction(
    var _id: Int = 0,
    var created: Date = Date(),

    var itemId: Int? = null,
    var commentId: Int? = null,

    var viewDuration: Long = 0,
    var shares: Int = 0,
    var downloads: Int = 0,
    var upvotes: Int = 0,
    var downvotes: Int = 0,
)
