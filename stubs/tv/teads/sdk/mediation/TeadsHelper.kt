// Stand-in for Teads' tv.teads.sdk.mediation.TeadsHelper and TeadsAdapterListener (tv.teads.sdk.android:sdk
// is not served): keeps the listeners by key; Teads ads never fill, so no listener is ever called.
package tv.teads.sdk.mediation

import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdRatio

interface TeadsAdapterListener {
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView)
    fun onRatioUpdated(adRatio: AdRatio)
}

object TeadsHelper {
    private val listeners = HashMap<Int, TeadsAdapterListener>()
    private var nextKey = 0

    @JvmStatic
    fun initialize() = Unit

    @JvmStatic
    @Synchronized
    fun attachListener(listener: TeadsAdapterListener): Int = (++nextKey).also { listeners[it] = listener }

    @JvmStatic
    @Synchronized
    fun detachListener(key: Int) {
        listeners.remove(key)
    }
}
