/*
 * Opens the tag filter bottom sheet through the view model's event hub. When FilterDialogBinder is
 * invoked with the sheet's binding and dialog, it builds a FilterViewModel2 over the caller's map
 * and starts observing categories and types. The click handler passes the committed map to
 * dispatchResult before it dismisses the sheet.
 */
package app.dialog2

import android.view.View
import app.base.BaseViewModel
import androidx.viewbinding.ViewBinding
import app.databinding.RadioGroupBinding
import com.ixrito.app.core.rc.model.FilterRC
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog

fun BaseViewModel<*>.showFilterDialog(
    filterMap: MutableMap<FilterRC, Boolean>,
    dispatchResult: (MutableMap<FilterRC, Boolean>) -> Unit
) {
    eventHub.showTagFilterDialog(FilterDialogBinder(filterMap, dispatchResult))
}

private class FilterDialogBinder(
    private val filterMap: MutableMap<FilterRC, Boolean>,
    private val dispatchResult: (MutableMap<FilterRC, Boolean>) -> Unit
) : (ViewBinding, BottomSheetDialog) -> Unit {
    override fun invoke(viewBinding: ViewBinding, dialog: BottomSheetDialog) {
        // The sheet must have been inflated with RadioGroupBinding for this cast to succeed.
        val binding = viewBinding as RadioGroupBinding
        val viewModel = FilterViewModel2(filterMap).apply {
            observeCategories(dialog, binding.optionGroup)
            observeTypes(dialog, binding.optionContainer)
        }
        binding.model = viewModel
        binding.clickHandler = View.OnClickListener {
            dispatchResult(viewModel.commitChanges())
            dialog.dismissSheet()
        }
    }
}
