/*
 * Adapts a mixed list of feed entries into RecyclerView rows. getItemViewType picks a layout
 * resource id from the entry's class, and for any other entry from flags fixed at construction
 * from the view model. onCreateViewHolder turns that id back into a holder with its inflated
 * binding. onBindViewHolder binds only when the holder and entry types agree. The same view model
 * is handed to every holder, and discover holders are also told when they enter and leave the
 * window.
 */
package app.cardfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.LifecycleViewHolder
import app.base.RecyclerAdapterBase
import app.cards.AdminCardViewHolder
import app.databinding.CardRowAdminBinding
import app.databinding.CardRowAdminTrendingBinding
import app.databinding.CardRowBinding
import app.databinding.CardRowBinding2
import app.databinding.CardRowGroupBinding
import app.databinding.CardRowUploadBinding
import app.databinding.ShopProductCardBinding
import app.datasource.PagedDataSource.SourceConfig
import app.shop.ShopViewHolder
import app.tag.HipsterGroupViewHolder
import rows.RowCallbacks
import app.xad.XAdViewHolder
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterGroup
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.ui.feature.home.profile.uploads.CardUploadsViewModel
import sections.DiscoverViewHolder

open class CardAdapter(
    private val cardItemViewModel: CardViewModel
) : RecyclerAdapterBase<Any, LifecycleViewHolder>(object : DiffUtil.ItemCallback<Any>() {

    /**
     * Identity is plain equality, so an entry counts as the same row only when equals holds.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * For two Items only the id decides, so no other field is compared here; every other pair
     * falls back to equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Item && newItem is Item) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }

    }

}) {
    // These three flags are read once, from the view model's current sourceConfig. A later config
    // change does not change the layouts this adapter picks, and a null config leaves the review
    // and trending flags false.
    private val isUploads = cardItemViewModel is CardUploadsViewModel
    private val isReview = cardItemViewModel.sourceConfig.value?.type == SourceConfig.SourceType.REVIEW
    private val isTrending = cardItemViewModel.sourceConfig.value?.type == SourceConfig.SourceType.TRENDING

    // Order matters: the entry's class wins over the flags, and uploads wins over trending, which
    // wins over review. A Hipster in an uploads feed still gets card_row_hipster, while any other
    // entry there gets card_row_upload.
    override fun getItemViewType(position: Int): Int {
        // A negative position maps to -1, which onCreateViewHolder sends to its fallback branch.
        if (position < 0) return -1
        val container = getItem(position)
        return when {
            container is Hipster -> R.layout.card_row_hipster
            container is HipsterGroup -> R.layout.card_row_hipster_group
            container is ShopProduct -> R.layout.card_row_shop_product
            container is XAd -> R.layout.card_row_xad
            isUploads -> R.layout.card_row_upload
            isTrending -> R.layout.card_row_admin_trending
            isReview -> R.layout.card_row_admin
            else -> R.layout.card_row
        }
    }

    // Attach and detach notify only DiscoverViewHolder rows, after the base adapter's handling.
    override fun onViewAttachedToWindow(holder: LifecycleViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is DiscoverViewHolder) {
            holder.setAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: LifecycleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DiscoverViewHolder) {
            holder.clearAttached()
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, i: Int) {
        val container = getItem(i)
        // A null entry, or a holder whose type does not match the entry, is left unbound and keeps
        // whatever it last showed.
        if (container != null) {
            if (holder is CardViewHolder && container is Item) {
                holder.bind(container, cardItemViewModel)
            } else if (holder is HipsterGroupViewHolder && container is HipsterGroup) {
                holder.bind(container)
            } else if (holder is ShopViewHolder && container is ShopProduct) {
                holder.bind(container)
            } else if (holder is XAdViewHolder && container is XAd) {
                holder.bind(container)
            }
        }
    }

    // Each branch inflates its binding without attaching it to the parent, because RecyclerView
    // adds the view itself. Any id without a branch, such as card_row, card_row_hipster or -1,
    // gets an ImageCardViewHolder.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            R.layout.card_row_hipster_group -> {
                HipsterGroupViewHolder(
                    CardRowGroupBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
            R.layout.card_row_upload -> {
                CardViewHolder.UploadCardViewHolder(
                    CardRowUploadBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
            R.layout.card_row_admin -> {
                AdminCardViewHolder(
                    CardRowAdminBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
            R.layout.card_row_admin_trending -> {
                RowCallbacks(
                    CardRowAdminTrendingBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
            R.layout.card_row_shop_product -> {
                ShopViewHolder(
                    ShopProductCardBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
            // The ad holder reuses the plain card row binding.
            R.layout.card_row_xad -> {
                XAdViewHolder(
                    CardRowBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
            else -> {
                CardViewHolder.ImageCardViewHolder(
                    CardRowBinding2.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ), cardItemViewModel
                )
            }
        }
    }
}
