/*
 * Fills a bottom sheet with the locale list. The binding's recycler view gets an adapter over the
 * locales. Item handling goes to a LocaleSwitchHandler built with the labels, locales, fragment
 * and dialog.
 */
package com.ixrito.app.ui.feature.preferences

import app.bottomsheet.BottomSheetListAdapter
import androidx.viewbinding.ViewBinding as BottomSheetBinding
import com.ixrito.app.R
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import app.databinding.RecyclerViewBinding

class LocaleListSetup(
    val fragment: PreferenceFragment,
    val locales: Array<String>,
    val labels: Array<String>,
): (BottomSheetBinding, BottomSheetDialog) -> Unit {
    private fun setUpList(viewBinding: BottomSheetBinding, dialog: BottomSheetDialog) {
        // Does nothing when the fragment has no context, such as after it is detached.
        fragment.context?.resources ?: return

        // The binding must be a RecyclerViewBinding, or this cast throws.
        val viewBinding = (viewBinding as RecyclerViewBinding)
        viewBinding.recyclerView.adapter =
            BottomSheetListAdapter(
                R.layout.bottom_sheet_list_item,
                locales,
                LocaleSwitchHandler(labels, locales, fragment, dialog)
            )
    }

    override fun invoke(viewBinding: BottomSheetBinding, dialog: BottomSheetDialog) =
        setUpList(viewBinding, dialog)
}
