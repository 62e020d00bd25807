/*
 * Navigation actions out of the public profile screen. The companion's factory methods build
 * data-class directions. Each has an actionId naming the graph action and an arguments getter that
 * packs its fields into a new Bundle on every access.
 */
package app.publicuser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

class PublicUserNavDirections {
        companion object {
            /**
             * Every argument is optional, so actionToTagFragment(tagId = 3) leaves tagData and the
             * other fields null or false.
             */
            fun actionToTagFragment(tagId: Int = -1, tagData: Tag? = null, tagItemId: String? = null,
                                    transition: Boolean = false, transitionName: String? = null, from: String? = null): NavDirections =
                ActionNavPublicProfileFragmentToNavTagFragment(tagId = tagId, tagData = tagData, tagItemId = tagItemId, transition = transition, transitionName = transitionName, from = from)

            fun actionToDetailFragment(itemId: String = "", info: DetailInfo? = null): NavDirections =
                ActionNavPublicProfileFragmentToNavDetailFragment(itemId = itemId, info = info)
        }

        data class ActionNavPublicProfileFragmentToNavTagFragment(
            val tagId: Int = -1, val tagData: Tag? = null, val tagItemId: String? = null,
            val transition: Boolean = false, val transitionName: String? = null,
            val from: String? = null
        ) : NavDirections {
            override val actionId = R.id.action_nav_public_profile_fragment_to_nav_tag_fragment
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // tagId is always written, so the destination sees -1 when no tag id was
                    // given.
                    result.putInt("tagId", tagId)
                    // Tag is stored as Parcelable if its class implements Parcelable, else as
                    // Serializable. If it implements neither, tagData is left out of the bundle.
                    if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                        result.putParcelable("tagData", this.tagData)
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

    data class ActionNavPublicProfileFragmentToNavDetailFragment(
        val itemId: String = "", val info: DetailInfo? = null
    ) : NavDirections {
        override val actionId = R.id.action_nav_public_profile_fragment_to_nav_detail_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // itemId is written even when it is the empty default.
                result.putString("itemId", this.itemId)
                // Same check as for Tag, so a DetailInfo class that implements both interfaces is
                // always sent as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                    result.putParcelable("info", this.info)
                } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                    result.putSerializable("info", this.info as Serializable?)
                }
                return result
            }
    }
}
