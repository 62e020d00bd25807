/*
 * Records a shared package name and when it was created, defaulting to now.
 */
package app.share

import java.util.Date

data class ShareHistory(
    var packagename: String,
    var created: Date = Date()
) {

    companion object

}
