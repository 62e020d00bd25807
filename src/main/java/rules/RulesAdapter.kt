/*
 * Shows rule header and content items in a recycler list, picking a layout for each item type and
 * binding each item through data binding. Items are diffed by equality alone. Each content row
 * gets a checked state whose start value depends on the requested ruleId, and every bound holder
 * is marked ready to start.
 */
package rules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.LifecycleViewHolder
import app.base.ViewHolderListAdapter
import app.databinding.RulesContentBinding
import app.databinding.RulesHeaderBinding
import app.util2.afterBind
import app.util2.setValueIfChanged
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.RulesContentItem
import com.ixrito.app.core.rc.model.RulesHeaderItem
import com.ixrito.app.ui.feature.rules.RulesViewModel

class RulesAdapter(
    private val rulesViewModel: RulesViewModel,
    private val ruleId: Int
) : ViewHolderListAdapter<Any, LifecycleViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}) {

    // The layout resource id doubles as the view type; onCreateViewHolder treats any other type,
    // including -1, as content.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is RulesHeaderItem -> R.layout.rules_header
        is RulesContentItem -> R.layout.rules_content
        else -> -1
    }


    fun bindContent(binding: RulesContentBinding, holder: RulesViewHolder.ContentViewHolder, item: RulesContentItem, position: Int) {
        binding.item = item
        // Only the row whose ruleId matches is enabled; a row with a null ruleId never is.
        binding.enabled = item.ruleId != null && item.ruleId == ruleId
        // With a requested rule only that one starts checked, otherwise the first two items do
        val checked = if (ruleId > 0) { item.ruleId != null && item.ruleId == ruleId } else { position <= 1 }
        val checkedState = holder.checkedState
        // Each bind resets the holder's state to this start value, dropping an earlier toggle on a
        // recycled holder.
        checkedState.setValueIfChanged(checked)
        binding.loading = checkedState
        // Body and title are turned from HTML into text in afterBind callbacks, and a null value
        // shows as empty text.
        binding.afterBind {
            binding.bodyText = HtmlCompat.fromHtml(item.body.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        binding.afterBind {
            binding.titleText = HtmlCompat.fromHtml(item.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        binding.viewModel = holder
        binding.lifecycleOwner = holder
        // The lifecycle owner is set before executePendingBindings so that LiveData bindings such
        // as loading can observe the holder.
        holder.markReadyToStart()
        binding.executePendingBindings()
    }

    fun bindHeader(binding: RulesHeaderBinding, holder: RulesViewHolder.HeaderViewHolder, item: RulesHeaderItem) {
        binding.item = item
        binding.lifecycleOwner = holder
        holder.markReadyToStart()
    }


    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val item = getItem(position)
        // Null items are skipped, and the casts rely on getItemViewType having chosen the matching
        // holder type.
        if (item != null) {
            when (holder) {
                is RulesViewHolder.HeaderViewHolder -> bindHeader(holder.binding, holder, item as RulesHeaderItem)
                is RulesViewHolder.ContentViewHolder -> bindContent(holder.binding, holder, item as RulesContentItem, position)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = when (viewType) {
        R.layout.rules_header -> RulesViewHolder.HeaderViewHolder(
            rulesViewModel, RulesHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
        else -> RulesViewHolder.ContentViewHolder(
            rulesViewModel, RulesContentBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
    }

}
