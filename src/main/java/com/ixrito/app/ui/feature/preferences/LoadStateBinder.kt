/*
 * Binds a bottom sheet's recycler to the ignored-users adapter and keeps the sheet's title in step
 * with the paging load state, switching to a no-ignored-users text once paging ends with nothing
 * loaded.
 */
package com.ixrito.app.ui.feature.preferences

import app.bottomsheet.IgnoredUsersAdapter
import com.ixrito.app.R
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import app.databinding.TextRecyclerBinding
import androidx.viewbinding.ViewBinding

internal class LoadStateBinder(
    private val adapter: IgnoredUsersAdapter,
    private val fragment: PreferenceFragment
) : (ViewBinding, BottomSheetDialog) -> Unit {

    override fun invoke(viewBinding: ViewBinding, dialog: BottomSheetDialog) {
        // This is a cast, so any other binding type throws ClassCastException.
        viewBinding as TextRecyclerBinding
        viewBinding.recyclerView.adapter = adapter
        adapter.addLoadStateListener {
            // Both checks are needed: a list that is empty before its last page loads still shows
            // the delete title. Each call registers another listener.
            if (it.append.endOfPaginationReached && adapter.getItemCount() < 1) {
                viewBinding.titleView.text =
                    fragment.getText(R.string.detail_dialog_no_ignored_user)
            } else {
                viewBinding.titleView.text =
                    fragment.getText(R.string.detail_dialog_delete_ignored_user)
            }
        }
    }
}
