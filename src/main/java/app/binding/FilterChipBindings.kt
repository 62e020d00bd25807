/*
 * Binding adapter that fills a ChipGroup with one inflated filter chip per FilterRC key in the
 * map. Keys whose filterId already matches a chip tag in the group are skipped. Each new chip
 * binding gets LiveData derived from the FilterChipItem, so its label, selected state and enabled
 * state follow the item's filters and filterIds.
 */
@file:JvmName("FilterChipBindings")

package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.base.FilterChipItem
import app.databinding.FilterChipBinding
import app.util2.findFilterById
import androidx.lifecycle.findViewTreeLifecycleOwner as findLifecycleOwner
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ixrito.app.core.rc.model.FilterRC

@BindingAdapter("setupFilters", "source", requireAll = true)
fun syncFilterChips(group: ChipGroup?, map: Map<FilterRC, Boolean>?, item: FilterChipItem<*>?) {
    // requireAll means both attributes must be set, but either may still be bound to null, and
    // then nothing happens.
    if (item == null || group == null || map == null)
        return

    for (e in map) {
        var chip: View? = group.findViewWithTag<Chip>(e.key.filterId)

        // Only filters without a chip yet get one inflated and added.
        if (chip == null) {
            chip = FilterChipBinding.inflate(LayoutInflater.from(group.context)).apply {
                // The view tree lifecycle owner lets the binding observe these LiveData values,
                // and executePendingBindings applies them before the chip is added.
                lifecycleOwner = group.findLifecycleOwner()
                // distinctUntilChanged stops the label and selection from re-emitting unless the
                // filter found for this id changes. A null lookup result gives a null label and an
                // unselected chip.
                val f = item.filters.map { i ->
                    i.findFilterById(e.key.filterId)
                }.distinctUntilChanged()
                textLiveData = f.map { it?.name }
                chipId = e.key.filterId
                selectedState = f.map { it != null }
                enabledState = item.filterIds.map { it.contains(e.key.filterId) }
                this.item = item
                executePendingBindings()
            }.root

            group.addView(chip)
        }
    }
}
