/*
 * Shows a user profile header row in a grid of media items. bind stretches the row across every
 * span and to the full display width. For a User it then fills the name, the @handle and the
 * verified badge, and hands the banner and avatar URLs to their image views. unbind clears the
 * callbacks on both image views, and the companion creator inflates the layout, colouring the name
 * texts with theme colours when the settings provide them.
 */
package userprofile

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.giphy.sdk.core.models.User
import com.giphy.sdk.ui.R
import databinding.ProfileItemBinding

class UserProfileViewHolder(
    view: View
) : BaseItemViewHolder(view) {
    /**
     * The span and width are set for any media; text and images change only for a User.
     */
    override fun bind(media: Any?) {
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        (itemView.layoutParams as? RecyclerView.LayoutParams)?.width =
            Resources.getSystem().displayMetrics.widthPixels
        if (media is User) {
            val binding = ProfileItemBinding.bind(itemView)
            binding.userName.text = media.displayName
            // A username of "example" shows as "@example".
            binding.channelName.text = "@${media.username}"
            // GONE also frees the badge's space in the layout.
            binding.verifiedBadge.visibility = if (media.verified) View.VISIBLE else View.GONE
            binding.banner.e(media.bannerUrl)
            binding.avatar.e(media.avatarUrl)
        }
    }

    override fun unbind() {
        // A fresh binding is made over the existing views, because the holder keeps none.
        ProfileItemBinding.bind(itemView).let {
            listOf(it.banner, it.avatar).forEach {
                // After unbind, neither image view keeps the callback from the previous row.
                it.gifCallback = null
                it.k()
            }
        }
    }

    companion object {
        /**
         * Theme colours are applied once, when the holder is created. If any step of the settings
         * chain yields null, the texts keep the layout's colours.
         */
        val creator: (ViewGroup, ItemAdapter.AdapterHelper) -> BaseItemViewHolder = { parent, adapterHelper ->
            val inflater = LayoutInflater.from(parent.context)
            val view =
                inflater.inflate(R.layout.gph_user_profile_item, parent, false)
            adapterHelper.settings?.r()?.getThemeResources(parent.context)?.let {
                val binding = ProfileItemBinding.bind(view)
                binding.userName.setTextColor(it.textColor)
                binding.channelName.setTextColor(it.textColor)
            }
            UserProfileViewHolder(view)
        }
    }
}
