/*
 * Defines lifecycle-aware recycler holders for rules rows, each carrying the rules view model.
 * Header holders keep their binding, and content holders also keep a checked state that the
 * adapter seeds on bind.
 */
package rules

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.LifecycleViewHolder
import app.databinding.RulesContentBinding
import app.databinding.RulesHeaderBinding
import app.util2.setValueIfChanged
import com.ixrito.app.ui.feature.rules.RulesViewModel

open class RulesViewHolder(
    val viewModel: RulesViewModel,
    itemView: View
) : LifecycleViewHolder(itemView) {

    class HeaderViewHolder(
        viewModel: RulesViewModel,
        val binding: RulesHeaderBinding
    ) : RulesViewHolder(viewModel, binding.root)

    class ContentViewHolder(
        viewModel: RulesViewModel,
        val binding: RulesContentBinding
    ) : RulesViewHolder(viewModel, binding.root) {

        val checkedState = MutableLiveData(false)

        fun toggleChecked() {
            // A null value counts as unchecked, so toggling it gives true.
            checkedState.setValueIfChanged(checkedState.value?.not() ?: true)
        }

    }
}
