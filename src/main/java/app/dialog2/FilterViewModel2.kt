/*
 * Edits a filter selection map inside the bottom sheet without touching it until commit.
 * Selections and deselections are staged in pendingChecks and pendingRemovals, and commitChanges
 * applies them to the same map it was given and returns that map. Category and type lists come
 * from the remote filter config, and observeCategories and observeTypes rebuild the radio rows and
 * check rows on each emission, marking ids that were in the map at construction. Categories act as
 * a single choice tracked by selectedId, while types toggle independently.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.databinding.BottomSheetTagBinding
import app.databinding.BottomSheetTagRadioBinding
import app.remoteconfig.RemoteConfig
import com.ixrito.app.core.rc.model.FilterConfig
import com.ixrito.app.core.rc.model.FilterRC
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog

class FilterViewModel2(private val filterMap: MutableMap<FilterRC, Boolean>) : ViewModel() {
    private val filterConfig: LiveData<FilterConfig?> = RemoteConfig.filterConfigLive
    val categories: LiveData<List<FilterRC>> = filterConfig.map(CategoriesMapper)
    val types: LiveData<List<FilterRC>> = filterConfig.map(TypesMapper)
    /**
     * Snapshot taken at construction; staged or committed changes don't update it, so rebuilt rows
     * always show the initial selection.
     */
    private val selectedIds = filterMap.keys.map { it.filterId }.toSet()
    private val pendingChecks: MutableMap<FilterRC, Boolean> = mutableMapOf()
    private val pendingRemovals: MutableSet<FilterRC> = mutableSetOf()

    /**
     * Set by populateCategories from selectedIds and by onCategorySelected; null until either runs
     * with a match.
     */
    private var selectedId: Int? = null

    // Applies the pending removals first, then the pending checks
    fun commitChanges(): MutableMap<FilterRC, Boolean> {
        // The two staged collections never share a filter, because selecting and deselecting each
        // drop it from the other. The map is mutated in place.
        pendingRemovals.forEach { filterMap.remove(it) }
        filterMap.putAll(pendingChecks)
        return filterMap
    }

    /**
     * Returns null while the list has no value or has no entry with that id.
     */
    fun findCategory(id: Int?): FilterRC? {
        return categories.value?.find { it.filterId == id }
    }

    fun findType(id: Int): FilterRC? {
        return types.value?.find { it.filterId == id }
    }

    /**
     * Reads the category id from the checked radio button's tag and ignores untagged buttons or
     * unknown ids. The previous category is deselected first, so switching from id 3 to 5 stages a
     * removal of 3 and a check of 5.
     */
    fun onCategorySelected(group: View, checkedId: Int) {
        val buttonView = group.findViewById<RadioButton>(checkedId)
        val tag = buttonView.tag ?: return
        val tagId = tag as Int
        val newCat = findCategory(tagId)
            ?: return

        selectedId?.let {
            val filter = findCategory(it)
            filter?.let { selectedFilter ->
                deselectFilter(selectedFilter)
            }
        }

        selectedId = tagId
        selectFilter(newCat)
    }

    /**
     * Same tag lookup as for categories, but each type is toggled on its own.
     */
    fun onFilterChecked(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.tag ?: return
        val tagId = tag as Int
        val filter = findType(tagId)
            ?: return

        if (isChecked) {
            selectFilter(filter)
        } else {
            deselectFilter(filter)
        }
    }

    fun selectFilter(filterRC: FilterRC) {
        // A filter already in the map and not pending removal keeps its stored value. Otherwise it
        // is staged as true; for example, a filter that was in the map, then deselected and
        // reselected, moves from pendingRemovals back to a staged check.
        if (filterMap.containsKey(filterRC) && !pendingRemovals.contains(filterRC)) return
        pendingChecks[filterRC] = true
        pendingRemovals.remove(filterRC)
    }

    fun deselectFilter(filterRC: FilterRC) {
        // Stages a removal even for filters absent from the map; removing an absent key at commit
        // has no effect.
        pendingRemovals += filterRC
        pendingChecks.remove(filterRC)
    }

    fun observeCategories(dialog: BottomSheetDialog, categoriesGroup: RadioGroup) {
        // The observer follows the dialog's view lifecycle. Each emission replaces the category
        // rows in the group.
        categories.observe(dialog.viewLifecycleOwner, Observer { c ->
            populateCategories(this@FilterViewModel2, dialog, categoriesGroup, c)
        })
    }

    fun observeTypes(dialog: BottomSheetDialog, layoutFilterDialog: LinearLayout) {
        types.observe(dialog.viewLifecycleOwner, Observer { t ->
            populateTypes(dialog, layoutFilterDialog, this@FilterViewModel2, t)
        })
    }

    companion object {
        /**
         * A null config yields an empty list, so the rows are only cleared.
         */
        object CategoriesMapper : (FilterConfig?) -> List<FilterRC> {
            override fun invoke(config: FilterConfig?): List<FilterRC> = config?.categories ?: ArrayList()
        }

        object TypesMapper : (FilterConfig?) -> List<FilterRC> {
            override fun invoke(config: FilterConfig?): List<FilterRC> = config?.types ?: ArrayList()
        }

        /** Removes the rows that an earlier emission inflated with binding [T]; other children stay. */
        private inline fun <reified T : ViewDataBinding> ViewGroup.removeRowsBoundTo() {
            // Iterates backwards so that removing a child doesn't shift indexes still to be
            // visited.
            for (i in childCount - 1 downTo 0) {
                if (DataBindingUtil.getBinding<ViewDataBinding>(getChildAt(i)) is T) removeViewAt(i)
            }
        }

        private fun populateCategories(
            viewModel: FilterViewModel2,
            dialog: BottomSheetDialog,
            categoriesGroup: RadioGroup,
            categories: List<FilterRC>
        ) {
            // Drops rows from an earlier emission so a new config doesn't duplicate them.
            categoriesGroup.removeRowsBoundTo<BottomSheetTagRadioBinding>()
            categories.forEach {
                // If several categories were in the map, the last one in list order ends up as
                // selectedId.
                if (viewModel.selectedIds.contains(it.filterId)) {
                    viewModel.selectedId = it.filterId
                }
                val binding = BottomSheetTagRadioBinding.inflate(
                    LayoutInflater.from(dialog.context), categoriesGroup, true
                )
                with(binding) {
                    lifecycleOwner = dialog.viewLifecycleOwner
                    tagId = it.filterId
                    text = it.name
                    checked = viewModel.selectedIds.contains(it.filterId)
                }
            }
        }

        private fun populateTypes(
            dialog: BottomSheetDialog,
            layoutFilterDialog: LinearLayout,
            viewModel: FilterViewModel2,
            types: List<FilterRC>
        ) {
            layoutFilterDialog.removeRowsBoundTo<BottomSheetTagBinding>()
            types.forEach {
                val binding = BottomSheetTagBinding.inflate(
                    LayoutInflater.from(dialog.context), layoutFilterDialog, true
                )

                with(binding) {
                    lifecycleOwner = dialog.viewLifecycleOwner
                    count = it.filterId
                    tagName = it.name
                    selected = viewModel.selectedIds.contains(it.filterId)
                    tag = viewModel
                }
            }
        }
    }
}
