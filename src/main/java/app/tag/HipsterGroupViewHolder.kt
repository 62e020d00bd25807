/*
 * Fills one recycled row with a child card for each hipster in a HipsterGroup. FILTER hipsters get
 * the filter row layout and all others get the plain card layout. Each child gets its own
 * HipsterCardBinder, bound before it is handed to the layout, and this holder as its lifecycle
 * owner, so the binder's LiveData drive the views. `markReadyToStart` runs after all children are
 * added, and it still runs for an empty group.
 */
package app.tag

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.base.LifecycleViewHolder
import app.cardfeed.CardViewModel
import app.databinding.CardRowBinding3
import app.databinding.CardRowGroupBinding
import app.databinding.CardRowHipsterFilterBinding
import com.ixrito.app.R
import com.ixrito.app.net.data.container.HipsterGroup
import com.ixrito.app.net.data.container.HipsterType
import kotlinx.coroutines.launch

class HipsterGroupViewHolder(
    val binding: CardRowGroupBinding,
    val cardItemViewModel: CardViewModel
) : LifecycleViewHolder(binding.root) {
    fun bind(item: HipsterGroup) {
        lifecycleScope.launch {
            val itemCount = item.hipsters.size
            // The holder is reused and children are inflated with attachToParent true. Without
            // clearing, rows from the previous group would remain.
            binding.group.removeAllViews()
            for ((i, hipster) in item.hipsters.withIndex()) {
                if (hipster.type == HipsterType.FILTER) {
                    val viewBinding = CardRowHipsterFilterBinding.inflate(LayoutInflater.from(itemView.context), binding.group, true)
                    // Without a lifecycle owner the binding would not observe the binder's
                    // LiveData, and the name, count and image would stay empty.
                    viewBinding.lifecycleOwner = this@HipsterGroupViewHolder
                    viewBinding.listener = cardItemViewModel

                    val hipsterCardCollectionDummy = HipsterCardBinder(itemView.context,
                        viewBinding.root.findViewById(R.id.image),
                        cardItemViewModel,
                        bindingAdapterPosition + i)
                    hipsterCardCollectionDummy.bind(hipster, i == 0)
                    viewBinding.viewModel = hipsterCardCollectionDummy
                } else {
                    val viewBinding = CardRowBinding3.inflate(LayoutInflater.from(itemView.context), binding.group, true)
                    viewBinding.lifecycleOwner = this@HipsterGroupViewHolder
                    viewBinding.presenter = cardItemViewModel

                    val hipsterCardCollectionDummy = HipsterCardBinder(itemView.context,
                        viewBinding.root.findViewById(R.id.image),
                        cardItemViewModel,
                        bindingAdapterPosition + i)
                    hipsterCardCollectionDummy.bind(hipster, i == 0)
                    viewBinding.item = hipsterCardCollectionDummy
                }
            }
            markReadyToStart()
        }
    }
}
