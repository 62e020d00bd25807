// Stand-in for Teads' tv.teads.sdk.AdOpportunityTrackerView and AdRatio (tv.teads.sdk.android:sdk is not
// served). Teads ads never fill here, so no instance is ever handed to the app.
package tv.teads.sdk

class AdOpportunityTrackerView private constructor() {
    val hasBeenTracked: Boolean = false
}

class AdRatio private constructor(private val ratio: Float) {
    fun calculateHeight(width: Int): Int = (width / ratio).toInt()
    override fun toString() = "AdRatio(ratio=$ratio)"
}
