/*
 * Carries the home fragment's navigation arguments and converts them to and from a Bundle, using
 * keys equal to the property names. toBundle writes all five keys, null strings included.
 * fromBundle reads them back, so a round trip gives an equal object.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of nav_home_fragment (nested_home in res/xml/nav_main.xml). A bottomNavigationId of 0
 * selects no tab; null strings mean the deep link did not carry that part.
 */
data class HomeFragmentArgs(
    val bottomNavigationId: Int = 0,
    val privacyId: String? = null,
    val sharedText: String? = null,
    val buyId: String? = null,
    val deepLinkId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bottomNavigationId", this.bottomNavigationId)
        result.putString("privacyId", this.privacyId)
        result.putString("sharedText", this.sharedText)
        result.putString("buyId", this.buyId)
        result.putString("deepLinkId", this.deepLinkId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // Set before any value is read, so the bundle is read with this class's loader.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __bottomNavigationId : Int
            // A missing key falls back to the constructor defaults: 0 for bottomNavigationId and
            // null for the strings. A string key that is present but holds null also yields null.
            if (bundle.containsKey("bottomNavigationId")) {
                __bottomNavigationId = bundle.getInt("bottomNavigationId")
            } else {
                __bottomNavigationId = 0
            }
            val __privacyId : String? = if (bundle.containsKey("privacyId")) bundle.getString("privacyId") else null
            val __sharedText : String? = if (bundle.containsKey("sharedText")) bundle.getString("sharedText") else null
            val __buyId : String? = if (bundle.containsKey("buyId")) bundle.getString("buyId") else null
            val __deepLinkId : String? = if (bundle.containsKey("deepLinkId")) bundle.getString("deepLinkId") else null
            return HomeFragmentArgs(__bottomNavigationId, __privacyId, __sharedText, __buyId, __deepLinkId)
        }
    }
}
