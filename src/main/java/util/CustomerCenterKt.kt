package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrito.app.ui.feature.preferences.ManageSubscriptionAction
import com.ixrito.app.ui.feature.preferences.PreferenceFragment

/**
 * Opens the subscription management (ManageSubscriptionAction) and runs onReturn once the settings
 * screen is resumed after having been left.
 */
fun PreferenceFragment.launchCustomerCenter(onReturn: () -> Unit) {
    ManageSubscriptionAction(this)(this)
    lifecycle.addObserver(object : LifecycleEventObserver {
        private var left = false
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) left = true
            if (event == Lifecycle.Event.ON_RESUME && left) {
                source.lifecycle.removeObserver(this)
                onReturn()
            }
        }
    })
}
