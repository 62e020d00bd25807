/*
 * Exposes showReportUser as a function value, rebuilt on each property read.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Comment

val DetailViewHolder.reportUser: (comment: Comment) -> Unit
    get() = { showReportUser(it) }
