/*
 * Turns navigation requests into NavDirections values for four destinations. Each nested action
 * class holds its arguments as constructor properties and reports a fixed action resource id. When
 * the navigation library asks for arguments, it packs those properties into a Bundle under string
 * keys. The companion functions only forward their parameters to the matching constructor.
 * Value-based equals and hashCode let two actions with the same arguments compare equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

class NavigationActions {

    companion object {

        /**
         * Callers may pass null for either argument; both are stored as given and passed on
         * unchanged to the bundle.
         */
        fun toDetail(itemId: String? = "", info: DetailInfo? = null): NavDirections {
            return ToDetailAction(itemId, info)
        }

        fun toPreference(layoutRes: Int): NavDirections {
            return ToPreferenceAction(layoutRes)
        }

        fun toPublicProfile(
            userId: Int = -1,
            publicItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null
        ): NavDirections {
            return ToPublicProfileAction(userId, publicItemId, transition, transitionName)
        }

        fun toUploadRules(
            transition: Boolean = false,
            onlyShow: Boolean = false,
            ruleId: Int = -1
        ): NavDirections {
            return ToUploadRulesAction(transition, onlyShow, ruleId)
        }
    }

    /**
     * Arguments for the detail destination; the receiving side must read the same keys, itemId and
     * info, that the arguments getter writes.
     */
    class ToDetailAction(
        val itemId: String? = "",
        val info: DetailInfo? = null
    ) : NavDirections {
        override val actionId = R.id.action_nav_admin_to_nav_detail_fragment

        /**
         * Built anew on each read, so edits to a returned Bundle never reach this action or later
         * reads.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("itemId", this@ToDetailAction.itemId)
                    // The check runs against the DetailInfo class itself, not the stored value.
                    // Parcelable wins if both apply, and if DetailInfo implements neither, no info
                    // entry is written at all.
                    if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                        putParcelable("info", this@ToDetailAction.info)
                    } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                        putSerializable("info", this@ToDetailAction.info as Serializable?)
                    }
                }
            }

        /**
         * Two actions are equal when both itemId and info are equal, which compares info through
         * DetailInfo's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToDetailAction) return false

            if (itemId != other.itemId) return false
            if (info != other.info) return false

            return true
        }

        /**
         * Uses the same fields as equals, with null counting as 0, so equal actions always share a
         * hash.
         */
        override fun hashCode(): Int {
            var result = itemId?.hashCode() ?: 0
            result = 31 * result + (info?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionNavAdminToNavDetailFragment(itemId=$itemId, info=$info)"
        }
    }

    /**
     * Arguments for the public profile destination; userId defaults to -1 and the other fields
     * default to null or false.
     */
    class ToPublicProfileAction(
        val userId: Int = -1,
        val publicItemId: String? = null,
        val transition: Boolean = false,
        val transitionName: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_nav_admin_to_nav_public_profile_fragment

        override val arguments: Bundle
            get() {
                // Writes all four keys every time, including null strings, so the key set never
                // varies.
                return Bundle().apply {
                    putInt("userId", this@ToPublicProfileAction.userId)
                    putString("publicItemId", this@ToPublicProfileAction.publicItemId)
                    putBoolean("transition", this@ToPublicProfileAction.transition)
                    putString("transitionName", this@ToPublicProfileAction.transitionName)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToPublicProfileAction) return false

            if (userId != other.userId) return false
            if (publicItemId != other.publicItemId) return false
            if (transition != other.transition) return false
            if (transitionName != other.transitionName) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from userId itself and folds in each later field with the factor 31; a true
            // transition contributes 1, false 0.
            var result = userId
            result = 31 * result + (publicItemId?.hashCode() ?: 0)
            result = 31 * result + (if (transition) 1 else 0)
            result = 31 * result + (transitionName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionNavAdminToNavPublicProfileFragment(userId=$userId, publicItemId=$publicItemId, transition=$transition, transitionName=$transitionName)"
        }
    }

    class ToUploadRulesAction(
        val transition: Boolean = false,
        val onlyShow: Boolean = false,
        val ruleId: Int = -1
    ) : NavDirections {
        override val actionId = R.id.action_nav_admin_to_nav_upload_rules_only_fragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putBoolean("transition", this@ToUploadRulesAction.transition)
                    putBoolean("onlyShow", this@ToUploadRulesAction.onlyShow)
                    putInt("ruleId", this@ToUploadRulesAction.ruleId)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToUploadRulesAction) return false

            if (transition != other.transition) return false
            if (onlyShow != other.onlyShow) return false
            if (ruleId != other.ruleId) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: transition true, onlyShow false, ruleId 5 gives 1, then 31*1+0 = 31, then
            // 31*31+5 = 966.
            var result = if (transition) 1 else 0
            result = 31 * result + (if (onlyShow) 1 else 0)
            result = 31 * result + ruleId
            return result
        }

        override fun toString(): String {
            return "ActionNavAdminToNavUploadRulesOnlyFragment(transition=$transition, onlyShow=$onlyShow, ruleId=$ruleId)"
        }
    }

    /**
     * Its only argument is an Int written under the key layoutRes; the default -1 applies when the
     * constructor gets no value.
     */
    class ToPreferenceAction(
        val layoutRes: Int = -1
    ) : NavDirections {
        override val actionId = R.id.action_nav_admin_to_nav_preference_fragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putInt("layoutRes", this@ToPreferenceAction.layoutRes)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToPreferenceAction) return false

            if (layoutRes != other.layoutRes) return false

            return true
        }

        override fun hashCode(): Int {
            // With a single Int field, the field itself serves as the hash and stays consistent
            // with equals.
            return layoutRes
        }

        override fun toString(): String {
            return "ActionNavAdminToNavPreferenceFragment(layoutRes=$layoutRes)"
        }
    }
}
