package app.ads.stream

import android.view.View
import logging.Logger

/**
 * A loaded stream ad with the renderer that shows it; fullSpan rows take the whole width of a grid.
 */
class StreamAdItem(
    val ad: BaseStreamAd,
    val renderer: AdRenderer<BaseStreamAd>,
    val fullSpan: Boolean
) {
    var clicked: Boolean = false
        private set

    fun handleClick(view: View?) {
        Logger.log("stream ad clicked: ${ad.javaClass.simpleName} (view: ${view != null})")
        clicked = true
    }

    fun destroy() {
        ad.destroy()
    }
}
