// Stand-in for Teads' tv.teads.sdk.TeadsMediationSettings (tv.teads.sdk.android:sdk is not served): the
// settings handed to the MAX Teads adapter as JSON. No Teads adapter runs here, so nothing reads them.
package tv.teads.sdk

import org.json.JSONObject

class TeadsMediationSettings(
    val mediationListenerKey: Int = 0,
    val pageSlotUrl: String? = null,
    val locationEnabled: Boolean = false,
) {
    fun toJsonEncoded(): String = JSONObject()
        .put("mediationListenerKey", mediationListenerKey)
        .put("pageSlotUrl", pageSlotUrl)
        .put("locationEnabled", locationEnabled)
        .toString()

    class Builder {
        private var listenerKey = 0
        private var pageSlotUrl: String? = null
        private var location = false

        fun setMediationListenerKey(key: Int) = apply { listenerKey = key }
        fun pageSlotUrl(url: String) = apply { pageSlotUrl = url }
        fun enableLocation() = apply { location = true }
        fun build() = TeadsMediationSettings(listenerKey, pageSlotUrl, location)
    }
}
