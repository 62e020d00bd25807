/*
 * Forwards the clicked view and the username to the view model's onSearchQuery.
 */
package app.ui.detail

import android.view.View

internal class ShowProfileAction(private val holder: DetailViewHolder) : (View, String) -> Unit {
    override fun invoke(v: View, username: String) {
        holder.viewModel.onSearchQuery(v, username)
    }
}
