/*
 * Feeds a mixed list of discover entries into a RecyclerView, giving each entry kind its own
 * holder and data-binding layout. getItemViewType turns the entry's class into a view-type number,
 * onCreateViewHolder builds the matching holder for that number, and onBindViewHolder picks the
 * bind method by holder class. Each bind method wires the holder into its binding as both view
 * model and lifecycle owner, pushes the entry, and only then marks the holder ready to start. Tag
 * and filter holders share one transition id through a callback, and attach, detach and recycle
 * events are passed on to discover holders.
 */
package sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.LifecycleViewHolder
import app.base.ViewHolderListAdapter
import app.databinding.DiscoverListItemBinding
import app.databinding.DiscoverSearchesBinding
import app.util2.setValueIfChanged
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel

class DiscoverAdapter(
    val viewModel: HomeDiscoverViewModel,
    val homeViewModel: HomeActivityViewModel
) : ViewHolderListAdapter<Any, LifecycleViewHolder>(
        object : DiffUtil.ItemCallback<Any>() {
            /**
             * Identity and content both use equals, so an entry whose equals result changes is
             * handled as a removal plus an insertion rather than as an in-place change.
             */
            override fun areItemsTheSame(
                oldItem: Any,
                newItem: Any
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Any,
                newItem: Any
            ): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    // Holders created later receive the value current at their creation, while holders made
    // earlier keep the string they were handed.
    private var transitionId = ""

    // Lets the list item holders store the transition id they report back
    val transitionCallback: (String) -> Unit = { transitionId = it }

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches in onCreateViewHolder: 0 builds a search holder, 1
        // a tag holder, 2 a filter holder, and -1 falls through to the else branch.
        return when (getItem(position)) {
            is CommentViewHolder -> 0
            is TagEntry -> 1
            is FilterEntry -> 2
            else -> -1
        }
    }

    // Keeps each discover holder's attached flag in step with its window state, so bound views can
    // react to leaving the screen.
    override fun onViewAttachedToWindow(holder: LifecycleViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is DiscoverViewHolder) {
            holder.attached.setValueIfChanged(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: LifecycleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DiscoverViewHolder) {
            holder.attached.setValueIfChanged(false)
        }
    }

    // Lets a discover holder release its per-item state before RecyclerView reuses it for another
    // position.
    override fun onViewRecycled(holder: LifecycleViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DiscoverViewHolder) {
            holder.onRecycled()
        }
    }

    private fun bindFilter(
        binding: DiscoverListItemBinding,
        holder: DiscoverViewHolder.FilterItemsHolder,
        entry: FilterEntry
    ) {
        // The holder serves as the layout's view model and lifecycle owner, so LiveData in the
        // layout is observed on the holder's own lifecycle.
        binding.viewModel = holder
        binding.lifecycleOwner = holder
        holder.contentData.setValueIfChanged(entry)
        // Called after the entry is set, so the holder starts with its content already present.
        holder.markReadyToStart()
    }

    private fun bindTag(
        binding: DiscoverListItemBinding,
        holder: DiscoverViewHolder.TagItemsHolder,
        entry: TagEntry
    ) {
        binding.viewModel = holder
        binding.lifecycleOwner = holder
        holder.contentData.setValueIfChanged(entry)
        holder.markReadyToStart()
    }

    private fun bindHeader(
        binding: DiscoverSearchesBinding,
        holder: DiscoverViewHolder.SearchHolder,
        entry: CommentViewHolder
    ) {
        binding.viewModel = holder
        binding.lifecycleOwner = holder
        holder.searchTerm.setValueIfChanged(entry)
        holder.markReadyToStart()
    }

    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        // A null item leaves the holder as it is.
        if (item != null) {

            // The cast is chosen by holder class, so a holder only ever receives the entry type
            // that its view type was built for.
            if (holder is DiscoverViewHolder.SearchHolder)
                bindHeader(holder.binding, holder, item as CommentViewHolder)
            else if (holder is DiscoverViewHolder.TagItemsHolder) bindTag(holder.binding, holder, item as TagEntry)
            else if (holder is DiscoverViewHolder.FilterItemsHolder) bindFilter(holder.binding, holder, item as FilterEntry)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder {
        return when (viewType) {
            0 -> DiscoverViewHolder.SearchHolder(
                viewModel = viewModel,
                binding = DiscoverSearchesBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            // Tag and filter holders get the current transition id plus the callback that lets
            // them replace it for holders created afterward.
            1 -> DiscoverViewHolder.TagItemsHolder(
                viewModel = viewModel,
                homeViewModel = homeViewModel,
                ignoredListLastChangedTimestamp = transitionId,
                onTimestampChanged = transitionCallback,
                binding = DiscoverListItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            2 -> DiscoverViewHolder.FilterItemsHolder(
                viewModel = viewModel,
                homeViewModel = homeViewModel,
                ignoredListLastChangedTimestamp = transitionId,
                onTimestampChanged = transitionCallback,
                binding = DiscoverListItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            else -> DiscoverViewHolder.SearchHolder(
                viewModel = viewModel,
                binding = DiscoverSearchesBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }
    }
}
