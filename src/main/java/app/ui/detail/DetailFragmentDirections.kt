/*
 * Builds the navigation actions that leave the detail screen for a public profile, a tag screen or
 * a search. Each data class pairs a navigation action id with an arguments Bundle whose keys match
 * its field names. The Actions companion has one factory per action, with the same defaults as the
 * data class, and returns it typed as NavDirections for the navigation controller.
 */
package app.ui.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Tag
import java.io.Serializable

/**
 * [Detail] -> [PublicProfile]
 */
data class ActionNavDetailFragmentToNavPublicProfileFragment(
    val userId: Int = -1,
    val publicItemId: String? = null,
    val transition: Boolean = false,
    val transitionName: String? = null
) : NavDirections {
    /**
     * Resource id of the navigation graph action that this direction triggers.
     */
    override val actionId: Int = R.id.action_nav_detail_fragment_to_nav_public_profile_fragment

    /**
     * A getter, so every read builds a new Bundle from the current field values; null strings are
     * stored as null values rather than left out.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("userId", userId)
            putString("publicItemId", publicItemId)
            putBoolean("transition", transition)
            putString("transitionName", transitionName)
        }
}

/**
 * [Detail] -> [Tag]
 */
data class ActionNavDetailFragmentToNavTagFragment(
    val tagId: Int = -1,
    val tagData: Tag? = null,
    val tagItemId: String?  = null,
    val transition: Boolean = false,
    val transitionName: String? = null,
    val from: String? = null
) : NavDirections {
    override val actionId: Int = R.id.action_nav_detail_fragment_to_nav_tag_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("tagId", tagId)
            // Tag goes in as Parcelable when it implements it, else as Serializable; if it is
            // neither, "tagData" is absent while the other keys are still written.
            if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                putParcelable("tagData", tagData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                putSerializable("tagData", tagData as Serializable?)
            }
            putString("tagItemId", tagItemId)
            putBoolean("transition", transition)
            putString("transitionName", transitionName)
            putString("from", from)
        }
}

/**
 * [Detail] -> [Search]
 */
data class ActionNavDetailFragmentToNavSearchFragment(
    val query: String? = null,
    val transition: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_nav_detail_fragment_to_nav_search_fragment

    /**
     * Holds only two keys; a null query is still stored under "query", holding null.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("query", query)
            putBoolean("transition", transition)
        }
}

/**
 * Helper class to provide a typesafe api to the [Detail] actions and their arguments.
 */
class DetailFragmentDirections {
    /**
     * The companion object is named Actions, so callers write
     * DetailFragmentDirections.actionToTag(...) without an instance; each factory only forwards
     * its arguments to the matching data class.
     */
    companion object Actions {
        /**
         * Create [ActionNavDetailFragmentToNavPublicProfileFragment]
         */
        fun actionToPublicProfile(
            userId: Int = -1,
            publicItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null
        ): NavDirections = ActionNavDetailFragmentToNavPublicProfileFragment(userId, publicItemId, transition, transitionName)

        /**
         * Create [ActionNavDetailFragmentToNavTagFragment]
         */
        fun actionToTag(
            tagId: Int = -1,
            tagData: Tag? = null,
            tagItemId: String?  = null,
            transition: Boolean = false,
            transitionName: String? = null,
            from: String? = null
        ): NavDirections = ActionNavDetailFragmentToNavTagFragment(tagId, tagData, tagItemId, transition, transitionName, from)


        /**
         * Create [ActionNavDetailFragmentToNavSearchFragment]
         */
        fun actionToSearch(
            query: String? = null,
            transition: Boolean = false
        ): NavDirections = ActionNavDetailFragmentToNavSearchFragment(query, transition)
    }
}
