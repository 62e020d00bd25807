/*
 * Turns navigation requests that start at the home destination into NavDirections for the
 * Navigation component. Callers use the companion's factory functions, which fill in defaults and
 * return one of the nested data classes typed only as NavDirections. Each data class pairs a fixed
 * action id with an arguments getter that copies its fields into a fresh Bundle under string keys,
 * so those keys and their types must match what the target destination reads. No state is shared:
 * every factory call builds a new object, and every read of arguments builds a new Bundle.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

/**
 * Serves only as a namespace: it has no instance members, and callers reach the factories through
 * the named companion, for example HomeNavDirections.filterAction().
 */
class HomeNavDirections {
    companion object HomeNavActions {

        /**
         * Every parameter is optional; an unset filterId travels as -1, and unset nullable values
         * are written to the Bundle as null entries rather than being left out.
         */
        fun filterAction(
            filterId: Int = -1,
            filterData: Filter? = null,
            transition: Boolean = false,
            transitionName: String? = null,
            from: String? = null
        ): NavDirections = FilterAction(filterId, filterData, transition, transitionName, from)

        /**
         * Carries no arguments, so the destination receives an empty Bundle, and no data class of
         * its own is needed.
         */
        fun adminAction(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_home_fragment_to_nav_admin)

        fun buyAction(
            from: String? = null,
            offer: String? = null
        ): NavDirections = BuyAction(from, offer)

        /**
         * Unlike the other factories, both values are required here, so the empty-string and null
         * defaults of DetailAction are reachable only by constructing it directly.
         */
        fun detailAction(
            itemId: String,
            info: DetailInfo
        ): NavDirections = DetailAction(itemId, info)

        fun preferenceAction(
            layoutRes: Int = -1
        ): NavDirections = PreferenceAction(layoutRes)

        /**
         * Neither parameter has a default, so callers must pass the query, which may still be
         * null, and whether a transition is wanted.
         */
        fun searchAction(
            query: String?,
            transition: Boolean
        ): NavDirections = SearchAction(query, transition)

        fun tagAction(
            tagId: Int = -1,
            tagData: Tag? = null,
            tagItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null,
            from: String? = null
        ): NavDirections = TagAction(tagId, tagData, tagItemId, transition, transitionName, from)

       /**
        * Goes to the rules screen alone; compare uploadAction, which sends a content URI and a
        * showRules flag with the same ruleId default of -1.
        */
       fun uploadRulesOnlyAction(
            transition: Boolean = false,
            onlyShow: Boolean = false,
            ruleId: Int = -1
        ): NavDirections = UploadRulesOnlyAction(transition, onlyShow, ruleId)

        fun uploadAction(
            contentUri: String? = null,
            transition: Boolean = false,
            showRules: Boolean = false,
            ruleId: Int = -1
        ): NavDirections = UploadAction(contentUri, transition, showRules, ruleId)

        fun publicProfileAction(
            userId: Int = -1,
            publicItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null
        ): NavDirections = PublicProfileAction(userId, publicItemId, transition, transitionName)
    }

    /**
     * Being a data class, it gets equals, hashCode and copy over all five fields; toString is
     * overridden below.
     */
    data class FilterAction(val filterId: Int = -1,
                            val filterData: Filter? = null,
                            val transition: Boolean = false,
                            val transitionName: String? = null,
                            val from: String? = null) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_filterFragment

        /**
         * A getter rather than a stored value: each read allocates a new Bundle, so changing a
         * returned Bundle never affects this action or later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("filterId", this@FilterAction.filterId)
                // Picks the Bundle method at runtime from the declared type of Filter, checking
                // Parcelable first, so a type that implements both is written as a Parcelable; if
                // Filter is neither, the filterData key is left out entirely. A null filterData
                // still passes the nullable cast and is stored as a null value.
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
                    putParcelable("filterData", this@FilterAction.filterData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                    putSerializable("filterData", this@FilterAction.filterData as Serializable?)
                }
                putBoolean("transition", this@FilterAction.transition)
                putString("transitionName", this@FilterAction.transitionName)
                putString("from", this@FilterAction.from)
            }

        /**
         * Replaces the data-class default so the printed name follows the action id rather than
         * the class name.
         */
        override fun toString() =
            "ActionNavHomeFragmentToFilterFragment(filterId=$filterId, filterData=$filterData, transition=$transition, transitionName=$transitionName, from=$from)"
    }

    data class BuyAction(val from: String? = null,
                         val offer: String? = null) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nav_buy_fragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("from", this@BuyAction.from)
                putString("offer", this@BuyAction.offer)
            }

        override fun toString() = "ActionNavHomeFragmentToNavBuyFragment(from=$from, offer=$offer)"
    }

    /**
     * The defaults matter only for direct construction; with them, info is stored as null under
     * the info key.
     */
    data class DetailAction(val itemId: String = "",
                            val info: DetailInfo? = null) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nav_detail_fragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("itemId", this@DetailAction.itemId)
                // Same runtime type check as in FilterAction, applied to DetailInfo: Parcelable
                // wins over Serializable, and neither means no info key.
                if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                    putParcelable("info", this@DetailAction.info as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                    putSerializable("info", this@DetailAction.info as Serializable?)
                }
            }

        override fun toString() = "ActionNavHomeFragmentToNavDetailFragment(itemId=$itemId, info=$info)"
    }

    /**
     * Holds a single Int; with the default, the Bundle gets layoutRes -1.
     */
    data class PreferenceAction(val layoutRes: Int = -1) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nav_preference_fragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("layoutRes", this@PreferenceAction.layoutRes)
            }

        override fun toString() = "ActionNavHomeFragmentToNavPreferenceFragment(layoutRes=$layoutRes)"
    }

    data class SearchAction(val query: String? = null,
                            val transition: Boolean = false) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nav_search_fragment

        /**
         * A null query is still written, so the key is present with a null value.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("query", this@SearchAction.query)
                putBoolean("transition", this@SearchAction.transition)
            }

        override fun toString() = "ActionNavHomeFragmentToNavSearchFragment(query=$query, transition=$transition)"
    }

    /**
     * Carries an id, an optional Tag object and tagItemId; all six values are written to the
     * Bundle whether set or not, except tagData when Tag is neither Parcelable nor Serializable.
     */
    data class TagAction(val tagId: Int = -1,
                         val tagData: Tag? = null,
                         val tagItemId: String? = null,
                         val transition: Boolean = false,
                         val transitionName: String? = null,
                         val from: String? = null) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nav_tag_fragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("tagId", this@TagAction.tagId)
                // Same Parcelable-before-Serializable choice as for filterData.
                if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                    putParcelable("tagData", this@TagAction.tagData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                    putSerializable("tagData", this@TagAction.tagData as Serializable?)
                }
                putString("tagItemId", this@TagAction.tagItemId)
                putBoolean("transition", this@TagAction.transition)
                putString("transitionName", this@TagAction.transitionName)
                putString("from", this@TagAction.from)
            }

        override fun toString() =
            "ActionNavHomeFragmentToNavTagFragment(tagId=$tagId, tagData=$tagData, tagItemId=$tagItemId, transition=$transition, transitionName=$transitionName, from=$from)"
    }

    data class UploadRulesOnlyAction(val transition: Boolean = false,
                                     val onlyShow: Boolean = false,
                                     val ruleId: Int = -1) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nav_upload_rules_only_fragment

        /**
         * ruleId goes in as an Int, so the default -1 is delivered as -1, not as a missing key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("transition", this@UploadRulesOnlyAction.transition)
                putBoolean("onlyShow", this@UploadRulesOnlyAction.onlyShow)
                putInt("ruleId", this@UploadRulesOnlyAction.ruleId)
            }

        override fun toString() =
            "ActionNavHomeFragmentToNavUploadRulesOnlyFragment(transition=$transition, onlyShow=$onlyShow, ruleId=$ruleId)"
    }

    /**
     * contentUri travels as a plain String, not a Uri object.
     */
    data class UploadAction(val contentUri: String? = null,
                            val transition: Boolean = false,
                            val showRules: Boolean = false,
                            val ruleId: Int = -1) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_nested_home_upload

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("contentUri", this@UploadAction.contentUri)
                putBoolean("transition", this@UploadAction.transition)
                putBoolean("showRules", this@UploadAction.showRules)
                putInt("ruleId", this@UploadAction.ruleId)
            }

        override fun toString() =
            "ActionNavHomeFragmentToNestedHomeUpload(contentUri=$contentUri, transition=$transition, showRules=$showRules, ruleId=$ruleId)"
    }

    /**
     * Writes all four fields; userId -1 and a null publicItemId are stored just like set values.
     */
    data class PublicProfileAction(val userId: Int = -1,
                                   val publicItemId: String? = null,
                                   val transition: Boolean = false,
                                   val transitionName: String? = null) : NavDirections {
        override val actionId = R.id.action_nav_home_fragment_to_publicProfileFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("userId", this@PublicProfileAction.userId)
                putString("publicItemId", this@PublicProfileAction.publicItemId)
                putBoolean("transition", this@PublicProfileAction.transition)
                putString("transitionName", this@PublicProfileAction.transitionName)
            }

        override fun toString() =
            "ActionNavHomeFragmentToPublicProfileFragment(userId=$userId, publicItemId=$publicItemId, transition=$transition, transitionName=$transitionName)"
    }
}
