/*
 * Callback pair for an ad loaded into, or removed from, a list position.
 */
package app.ads.stream

interface AdEventListener {
    fun onAdLoaded(position: Int)
    fun onAdRemoved(position: Int)
}
