/*
 * Puts a loaded NativeStreamAd's view into a card row. createView inflates an empty card
 * container, and bind replaces whatever that container holds with the ad's own view.
 */
package app.ads.nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.stream.AdRenderer
import app.ads.stream.BaseStreamAd
import base.ViewReplacer
import com.ixrito.app.R
import nativead.NativeStreamAd

/** Shows a MAX native ad in the same card container as the stream banners. */
class NativeAdRenderer : AdRenderer<NativeStreamAd> {
    override fun canHandle(nativeAd: BaseStreamAd): Boolean = nativeAd is NativeStreamAd

    override fun createView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.card_row_admob_banner, parent, false)

    override fun bind(view: View, nativeAd: NativeStreamAd?) {
        // A null ad leaves the row as it was.
        nativeAd ?: return
        view as ViewGroup
        // Clearing first keeps a recycled row from showing an earlier ad next to this one.
        view.removeAllViews()
        nativeAd.adView?.let { adView ->
            ViewReplacer.removeSelf(adView)
            view.addView(adView)
        }
    }
}
