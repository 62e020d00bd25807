package app.ads.stream

import android.view.View

/**
 * One ad of the card stream, shown in a card row by its AdRenderer.
 */
abstract class BaseStreamAd {
    /** Called before the ad's view is shown. */
    abstract fun prepare(view: View)

    /** Empties the card the ad was shown in. */
    abstract fun clear(view: View)

    abstract fun destroy()

    /** A clicked ad is used up: it is destroyed, and the cache brings the next one. */
    open fun recycle() {
        destroy()
    }
}
