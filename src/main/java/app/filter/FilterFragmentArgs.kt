/*
 * Holds the navigation arguments for the filter screen and rebuilds them from a Bundle. Each key
 * that is missing from the bundle falls back to the same default as the constructor parameter.
 */
package app.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class FilterFragmentArgs(
    val filterId: Int = -1,
    val filterData: com.ixrito.app.net.data.container.Filter? = null,
    val transition: Boolean = false,
    val transitionName: String? = null,
    val from: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            // Sets the class loader so a parcelled Filter can be unmarshalled from the bundle.
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            val __filterId: Int
            // The key is checked first, so a missing filterId gives -1 rather than the 0 that
            // getInt returns for a missing key.
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getInt("filterId")
            } else {
                __filterId = -1
            }
            val __filterData : com.ixrito.app.net.data.container.Filter?
            if (bundle.containsKey("filterData")) {
                // A runtime check on the Filter class: if Filter is neither Parcelable nor
                // Serializable, any bundle that has the key throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(com.ixrito.app.net.data.container.Filter::class.java) ||
                    Serializable::class.java.isAssignableFrom(com.ixrito.app.net.data.container.Filter::class.java)) {
                    // A key stored with a null value gives a null filterData.
                    __filterData = bundle.get("filterData") as com.ixrito.app.net.data.container.Filter?
                }
                else {
                    throw UnsupportedOperationException(com.ixrito.app.net.data.container.Filter::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __filterData = null
            }
            val __transition : Boolean
            if (bundle.containsKey("transition")) {
                __transition = bundle.getBoolean("transition")
            } else {
                __transition = false
            }
            val __transitionName : String?
            if (bundle.containsKey("transitionName")) {
                // A key that is present but holds null still gives null, the same as a missing
                // key.
                __transitionName = bundle.getString("transitionName")
            } else {
                __transitionName = null
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
            } else {
                __from = null
            }
            // The arguments are passed by position in constructor order: id, filter, transition,
            // transitionName, from.
            return FilterFragmentArgs(__filterId, __filterData, __transition,__transitionName, __from)
        }
    }
}
