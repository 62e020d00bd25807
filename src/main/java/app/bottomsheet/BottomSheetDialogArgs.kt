/*
 * Holds the optional BottomSheetInfo navigation argument and rebuilds it from a Bundle under the
 * key bottomSheetInfo.
 */
package app.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetInfo
import java.io.Serializable

data class BottomSheetDialogArgs(
    val bottomSheetInfo: BottomSheetInfo? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetDialogArgs {
            // Set so the Bundle can unparcel app classes when the value is read below.
            bundle.classLoader = BottomSheetDialogArgs::class.java.classLoader
            val __bottomSheetInfo : BottomSheetInfo?
            if (bundle.containsKey("bottomSheetInfo")) {
                // If BottomSheetInfo is neither Parcelable nor Serializable, the read is refused
                // with an exception; a missing key yields null instead.
                if (Parcelable::class.java.isAssignableFrom(BottomSheetInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(BottomSheetInfo::class.java)) {
                    __bottomSheetInfo = bundle.get("bottomSheetInfo") as BottomSheetInfo?
                } else {
                    throw UnsupportedOperationException(BottomSheetInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __bottomSheetInfo = null
            }
            return BottomSheetDialogArgs(__bottomSheetInfo)
        }
    }
}
