/*
 * Builds the NavDirections for the three destinations the search screen navigates to. Each factory
 * wraps its values in a private data class. The class's actionId picks the navigation action, and
 * its arguments getter writes a new Bundle under fixed key names that the destination must read
 * back. DetailInfo, Tag and Filter values are stored as Parcelable or Serializable, whichever the
 * type implements, checked at run time. Parcelable wins when a type implements both, and the value
 * is left out when it implements neither.
 */
package app.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

class SearchNavDirections {
    companion object {
        /**
         * Both values are passed through unchanged, nulls included.
         */
        fun toDetailFragment(itemId: String?, info: DetailInfo?): NavDirections {
            return ToDetailFragmentAction(itemId, info)
        }

        /**
         * These defaults match the action class's defaults, so a call with no arguments sends
         * tagId -1 and no tag data.
         */
        fun toTagFragment(
            tagId: Int = -1,
            tagData: Tag? = null,
            tagItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null,
            from: String? = null
        ): NavDirections {
            return ToTagFragmentAction(tagId, tagData, tagItemId, transition, transitionName, from)
        }

        /**
         * Unlike toTagFragment, this factory has no defaults, so callers must supply all five
         * values.
         */
        fun toFilterFragment(
            filterId: Int,
            filterData: Filter?,
            transition: Boolean,
            transitionName: String?,
            from: String?
        ): NavDirections {
            return ToFilterFragmentAction(filterId, filterData, transition, transitionName, from)
        }
    }

    private data class ToDetailFragmentAction(
        val itemId: String? = "",
        val info: DetailInfo? = null
    ) : NavDirections {
        /**
         * Fixed per class; actionId always returns it.
         */
        override val actionId: Int = R.id.action_nav_search_fragment_to_nav_detail_fragment

        /**
         * The Bundle is rebuilt on every read from the current field values. A null itemId is
         * still written under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("itemId", itemId)
            if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                result.putParcelable("info", info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                result.putSerializable("info", info as Serializable?)
            }
            return result
        }
    }

    private data class ToTagFragmentAction(
        val tagId: Int = -1,
        val tagData: Tag? = null,
        val tagItemId: String? = null,
        val transition: Boolean = false,
        val transitionName: String? = null,
        val from: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_search_fragment_to_nav_tag_fragment

        /**
         * tagId is always written, even when it is -1. The string and boolean extras are written
         * even when null or false.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("tagId", tagId)
            if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                result.putParcelable("tagData", tagData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                result.putSerializable("tagData", tagData as Serializable?)
            }
            result.putString("tagItemId", tagItemId)
            result.putBoolean("transition", transition)
            result.putString("transitionName", transitionName)
            result.putString("from", from)
            return result
        }
    }

    private data class ToFilterFragmentAction(
        val filterId: Int = -1,
        val filterData: Filter? = null,
        val transition: Boolean = false,
        val transitionName: String? = null,
        val from: String? = null
    ) : NavDirections {
        /**
         * Selects the action from the search screen to the filter screen. The other two action
         * classes do the same for their own destinations.
         */
        override val actionId: Int = R.id.action_nav_search_fragment_to_filterFragment

        /**
         * filterId is always written, -1 included. filterData follows the same
         * Parcelable-then-Serializable choice as the other actions.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("filterId", filterId)
            if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
                result.putParcelable("filterData", filterData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                result.putSerializable("filterData", filterData as Serializable?)
            }
            result.putBoolean("transition", transition)
            result.putString("transitionName", transitionName)
            result.putString("from", from)
            return result
        }
    }
}
