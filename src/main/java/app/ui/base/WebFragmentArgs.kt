/*
 * Carries the required url argument of a web screen to and from a navigation Bundle.
 */
package app.ui.base

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val url: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            // A missing key and a null value each throw IllegalArgumentException, each with its
            // own message, so a bundle without a usable url never yields args.
            return if (bundle.containsKey("url")) {
                val name: String? = bundle.getString("url")
                if (name == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                } else {
                    WebFragmentArgs(name)
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
