/*
 * Displays MaxBannerAd items by inflating a container row and moving the ad's MaxAdView into it,
 * first detaching the view from any earlier parent.
 */
package app.ads.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.stream.AdRenderer
import app.ads.stream.BaseStreamAd
import base.ViewReplacer
import com.ixrito.app.R

class MaxBannerRenderer : AdRenderer<MaxBannerAd> {
    override fun canHandle(nativeAd: BaseStreamAd): Boolean {
        return nativeAd is MaxBannerAd
    }

    override fun createView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.card_row_admob_banner, parent, false)
    }

    /**
     * A null ad leaves the row unchanged. The container is emptied each time, so a recycled row
     * shows only the current ad view.
     */
    override fun bind(view: View, ad: MaxBannerAd?) {
        ad ?: return
        view as ViewGroup
        view.removeAllViews()
        ad.adView?.let { adView ->
            ViewReplacer.removeSelf(adView)
            view.addView(adView)
        }
    }
}
