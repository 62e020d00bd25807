/*
 * Builds the navigation action from the preference screen to the detail screen, packing an item id
 * and an optional DetailInfo into its argument Bundle. Callers can only go through create, because
 * the constructor and the action class are private.
 */
package app.preference

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

class PreferenceFragmentDirections private constructor() {
    private data class ActionNavPreferenceFragmentToNavDetailFragment(
            val itemId: String? = "",
            val info: DetailInfo? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_preference_fragment_to_nav_detail_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The itemId is put even when it is null, so the key is always present.
            result.putString("itemId", this.itemId)
            // The check runs on every read of arguments. DetailInfo is stored as a Parcelable if
            // it implements Parcelable, otherwise as a Serializable, and if it is neither the
            // bundle has no info key.
            if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * The defaults match the action's own fields, an empty id and no info.
         */
        fun create(itemId: String? = "", info: DetailInfo? = null): NavDirections =
                ActionNavPreferenceFragmentToNavDetailFragment(itemId, info)
    }
}
