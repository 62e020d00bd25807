/*
 * Holds the optional navigation arguments from and offer; fromBundle rebuilds them from a Bundle,
 * leaving a field null when its key is absent.
 */
package app.buy.di

import android.os.Bundle
import androidx.navigation.NavArgs

data class BuyFragmentArgs(val from: String? = null, val offer: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyFragmentArgs {
            // Points the bundle at this class's class loader before any value is read.
            bundle.classLoader = BuyFragmentArgs::class.java.classLoader
            return BuyFragmentArgs(
                from = if (bundle.containsKey("from")) bundle.getString("from") else null,
                offer = if (bundle.containsKey("offer")) bundle.getString("offer") else null
            )
        }
    }
}
