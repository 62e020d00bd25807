/*
 * Holds the six navigation arguments of the tag screen and converts them to and from an Android
 * Bundle. toBundle writes each field under a fixed string key, and the companion fromBundle reads
 * the same keys back, so the key strings in both must change together. Any key missing from the
 * bundle falls back to the default the constructor declares. For example, an empty Bundle yields
 * tagId -1, transition false and every other field null.
 */
package app.tag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrito.app.net.data.container.Tag
import java.io.Serializable

data class TagFragmentArgs(
    val tagId: Int = -1,
    val tagData: Tag? = null,
    val tagItemId: String? = null,
    val transition: Boolean = false,
    val transitionName: String? = null,
    val from: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tagId", this.tagId)
        // The Tag type is checked at run time. It is stored as Parcelable if it implements that,
        // otherwise as Serializable. If it is neither, no tagData entry is written, and fromBundle
        // later returns null for it.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TagFragmentArgs {
            // Sets the bundle to this class's loader so that stored Parcelable or Serializable Tag
            // values can be rebuilt when they are read.
            bundle.classLoader = TagFragmentArgs::class.java.classLoader
            val __tagId: Int
            if (bundle.containsKey("tagId")) {
                __tagId = bundle.getInt("tagId")
            } else {
                __tagId = -1
            }
            val __tagData: Tag?
            if (bundle.containsKey("tagData")) {
                if (Parcelable::class.java.isAssignableFrom(Tag::class.java) || Serializable::class.java.isAssignableFrom(
                        Tag::class.java
                    )
                ) {
                    __tagData = bundle.get("tagData") as Tag?
                } else {
                    // This is reached only when a tagData key exists but Tag implements neither
                    // interface.
                    throw UnsupportedOperationException(Tag::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tagData = null
            }
            val __tagItemId: String?
            if (bundle.containsKey("tagItemId")) {
                __tagItemId = bundle.getString("tagItemId")
            } else {
                __tagItemId = null
            }
            val __transition: Boolean
            if (bundle.containsKey("transition")) {
                __transition = bundle.getBoolean("transition")
            } else {
                __transition = false
            }
            val __transitionName: String?
            if (bundle.containsKey("transitionName")) {
                __transitionName = bundle.getString("transitionName")
            } else {
                __transitionName = null
            }
            val __from: String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
            } else {
                __from = null
            }
            return TagFragmentArgs(__tagId, __tagData, __tagItemId, __transition, __transitionName, __from)
        }
    }
}
