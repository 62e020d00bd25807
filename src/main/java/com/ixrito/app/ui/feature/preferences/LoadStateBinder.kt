package com.ixrito.app.ui.feature.preferences

import app.bottomsheet.IgnoredUsersAdapter
import com.ixrito.app.R
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import app.databinding.TextRecyclerBinding
import e2.a_2

internal class LoadStateBinder(
    private val adapter: IgnoredUsersAdapter,
    private val fragment: PreferenceFragment
) : (a_2, BottomSheetDialog) -> Unit {

    override fun invoke(viewBinding: a_2, dialog: BottomSheetDialog) {
        // The dialog must have been inflated with TextRecyclerBinding, or this cast throws
        // ClassCastException.
        viewBinding as TextRecyclerBinding
        viewBinding.recyclerView.adapter = adapter
        adapter.i {
            // The empty title is shown only when the first check holds and the adapter has no
            // items; otherwise the delete prompt is shown.
            if (it.a().a() && adapter.getItemCount() < 1) {
                viewBinding.titleView.text =
                    fragment.getText(R.string.detail_dialog_no_ignored_user)
            } else {
                viewBinding.titleView.text =
                    fragment.getText(R.string.detail_dialog_delete_ignored_user)
            }
        }
    }
}
