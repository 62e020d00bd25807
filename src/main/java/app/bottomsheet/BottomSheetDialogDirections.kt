/*
 * Builds the navigation action from the bottom sheet dialog to the tag fragment. It is exposed
 * only through create, as a NavDirections whose arguments Bundle carries six values.
 */
package app.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Tag
import java.io.Serializable

class BottomSheetDialogDirections private constructor() {
    private data class ActionBottomSheetDialogToNavTagFragment(
        val tagId: Int = -1,
        val tagData: Tag? = null,
        val tagItemId: String? = null,
        val transition: Boolean = false,
        val transitionName: String? = null,
        val from: String? = null
    ) : NavDirections {
        /**
         * Every instance uses the same action id, whatever arguments it carries.
         */
        override val actionId: Int = R.id.action_bottomSheetDialog_to_nav_tag_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            // A fresh Bundle is built on each read. Every key is written: null strings are stored
            // as null, and defaults such as tagId -1 and transition false are written as values.
            val result = Bundle()
            result.putInt("tagId", this.tagId)
            // Tag is stored as Parcelable when it implements that, otherwise as Serializable; if
            // it is neither, no tagData key is written at all.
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

    companion object {
        /**
         * Returns only the NavDirections interface so the data class can stay private.
         */
        fun create(
            tagId: Int = -1,
            tagData: Tag? = null,
            tagItemId: String? = null,
            transition: Boolean = false,
            transitionName: String? = null,
            from: String? = null
        ): NavDirections = ActionBottomSheetDialogToNavTagFragment(
            tagId,
            tagData,
            tagItemId,
            transition,
            transitionName,
            from
        )
    }
}
