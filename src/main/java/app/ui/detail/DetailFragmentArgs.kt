/*
 * Converts the detail screen's two navigation arguments, an item id and a DetailInfo, between this
 * data class and an Android Bundle. toBundle writes them under "itemId" and "info", and fromBundle
 * reads the same keys back, so both methods must keep those key strings identical.
 */
package app.ui.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

data class DetailFragmentArgs(
    val itemId: String? = "",
    val info: DetailInfo? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("itemId", this.itemId)
        // DetailInfo is stored as Parcelable if it implements it, else as Serializable; if it is
        // neither, "info" is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
            result.putParcelable("info", this.info as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
            result.putSerializable("info", this.info as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailFragmentArgs {
            bundle.classLoader = DetailFragmentArgs::class.java.classLoader
            // A missing key keeps the constructor default ("" or null); a key present with a null
            // value yields null.
            var itemId: String? = ""
            var info: DetailInfo? = null
            if (bundle.containsKey("itemId")) {
                itemId = bundle.getString("itemId")
            }

            if (bundle.containsKey("info")) {
                if (!Parcelable::class.java.isAssignableFrom(DetailInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                        DetailInfo::class.java
                    )
                ) {
                    throw UnsupportedOperationException(DetailInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                info = bundle["info"] as DetailInfo?
            }

            return DetailFragmentArgs(itemId, info)
        }
    }
}
