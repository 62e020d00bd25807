/*
 * Builds the navigation actions that leave the tag screen, each as a NavDirections that pairs a
 * navigation action id with a Bundle of arguments. actionToSelf uses the same six keys and
 * defaults that TagFragmentArgs.fromBundle reads. actionToDetailFragment passes an item id and an
 * optional DetailInfo onward. Each arguments getter builds a new Bundle on every read, so one
 * caller's changes to a returned bundle never reach the next read.
 */
package app.tag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

class TagFragmentDirections {
    data class ActionNavTagFragmentSelf(
        val tagId: Int = -1,
        val tagData: Tag? = null,
        val tagItemId: String? = null,
        val transition: Boolean = false,
        val transitionName: String? = null,
        val from: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_tag_fragment_self

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("tagId", this.tagId)
                // As in TagFragmentArgs.toBundle, a Tag that is neither Parcelable nor
                // Serializable is left out of the bundle, so the receiver reads null.
                if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                    result.putParcelable("tagData", this.tagData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                    result.putSerializable("tagData", this.tagData as Serializable?)
                }
                result.putString("tagItemId", this.tagItemId)
                result.putBoolean("transition", this.transition)
                result.putString("transitionName", this.transitionName)
                result.putString("from", this.from)
                return result
            }
    }

    /**
     * itemId defaults to an empty string rather than null. info is left out of the bundle when
     * DetailInfo implements neither interface.
     */
    data class ActionNavTagFragmentToNavDetailFragment(
        val itemId: String = "",
        val info: DetailInfo? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_tag_fragment_to_nav_detail_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("itemId", this.itemId)
                if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                    result.putParcelable("info", this.info as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                    result.putSerializable("info", this.info as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionToSelf(
            tagId: Int = -1,
            tagData: Tag? = null,
            tagItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null,
            from: String? = null
        ): NavDirections = ActionNavTagFragmentSelf(tagId, tagData, tagItemId, transition, transitionName, from)

        /**
         * Both factories return the NavDirections interface, so callers can pass the result to
         * navigation without naming the concrete classes.
         */
        fun actionToDetailFragment(itemId: String = "", info: DetailInfo? = null): NavDirections = ActionNavTagFragmentToNavDetailFragment(itemId, info)
    }
}
