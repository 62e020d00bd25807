/*
 * Carries an optional DialogInfo navigation argument and rebuilds it from a Bundle under the
 * "dialogInfo" key.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrito.app.ui.feature.dialog.DialogInfo
import java.io.Serializable

data class DialogArgs(val dialogInfo: DialogInfo? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogArgs {
            // Uses this class's loader so the bundle can rebuild the stored DialogInfo object.
            bundle.classLoader = DialogArgs::class.java.classLoader
            return DialogArgs(
                when {
                    // The check is on the type, not on the bundle, so when DialogInfo is
                    // Parcelable or Serializable the key is read directly and a missing key yields
                    // null.
                    Parcelable::class.java.isAssignableFrom(DialogInfo::class.java) ||
                            Serializable::class.java.isAssignableFrom(DialogInfo::class.java) -> bundle.get(
                        "dialogInfo"
                    ) as DialogInfo?
                    bundle.containsKey("dialogInfo") -> throw UnsupportedOperationException(
                        DialogInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                    else -> null
                }
            )
        }
    }
}
