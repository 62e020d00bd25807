/*
 * Lists AdminRating entries in a RecyclerView and treats two entries as the same only when they
 * are equal. Each row starts as a placeholder layout, and the rating item layout is inflated into
 * it asynchronously. The binding from that inflation is wired to the holder, and binding a
 * position hands the rating to the holder, whose LiveData fields drive the views. A menu selection
 * in a row reaches the constructor callback with that row's rating and the chosen item id.
 */
package admin.rating

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.base.RecyclerAdapterBase
import app.databinding.ContentBinding
import app.util2.asyncInflate
import app.util2.inflateView
import com.ixrito.app.R
import com.ixrito.app.net.data.container.AdminRating

open class CommentAdapter<T>(
    private val onMenuClicked: (AdminRating, Int) -> Unit
) :
    RecyclerAdapterBase<AdminRating, CommentItemViewHolder>(
        diffCallback = object : DiffUtil.ItemCallback<AdminRating>() {
            /**
             * Identity and contents both use equality, so an edited rating is treated as a removal
             * plus an insertion rather than an in-place change.
             */
            override fun areItemsTheSame(oldItem: AdminRating, newItem: AdminRating) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: AdminRating, newItem: AdminRating) =
                oldItem == newItem
        }
    ) where T : ViewDataBinding {

    // Every position reports one view type, so all rows share one holder pool.
    override fun getItemViewType(position: Int) = R.layout.admin_rating_item

    override fun onBindViewHolder(holder: CommentItemViewHolder, position: Int) {
        val item = getItem(position)
        // A null item skips binding, so the holder keeps its previous rating; holders created here
        // are always ConcreteCommentViewHolder.
        if (item != null && holder is CommentItemViewHolder.ConcreteCommentViewHolder) {
            holder.setRating(item)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CommentItemViewHolder.ConcreteCommentViewHolder {
        val rootView =
            viewGroup.context.inflateView(R.layout.async_comment, viewGroup)
        val holder = CommentItemViewHolder.ConcreteCommentViewHolder(rootView, onMenuClicked)
        // The item layout is inflated asynchronously into the placeholder root view
        holder.asyncInflate<T>(
            R.layout.admin_rating_item,
            holder.itemView as ViewGroup,
            attachToRoot = true,
            viewGroupLayoutParams = ViewGroup.LayoutParams(-1, -2)
        ) { viewDataBinding ->
            if (viewDataBinding is ContentBinding) {
                // Only a ContentBinding is wired; making the holder its lifecycle owner lets the
                // LiveData fields update the views while the holder's lifecycle is active.
                viewDataBinding.setVh(holder)
                viewDataBinding.lifecycleOwner = holder
            }
        }

        return holder
    }
}
