/*
 * Extension helpers that prepare a StreamAdapter for MAX stream ads: they choose the native asset
 * fields, register the native and banner renderers, then start a load, returning the same adapter
 * for chaining.
 */
package ads.mediation.max

import androidx.recyclerview.widget.RecyclerView
import app.ads.banner.MaxBannerRenderer
import app.ads.nativead.NativeAdRenderer
import app.ads.stream.RequestParameters
import app.ads.stream.StreamAdapter
import java.util.EnumSet

/**
 * Adds both renderers to the receiver and returns it, so the result can be used as a plain
 * RecyclerView adapter.
 */
fun StreamAdapter<*>.applyRenderers(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
    addRenderer(NativeAdRenderer())
    addRenderer(MaxBannerRenderer())
    return this
}

fun StreamAdapter<*>.applyNativeAdSettings(): StreamAdapter<*> {
    // Native asset fields requested for each stream ad.
    val settings = EnumSet.of(
        RequestParameters.Param.TITLE,
        RequestParameters.Param.TEXT,
        RequestParameters.Param.ICON_IMAGE,
        RequestParameters.Param.MAIN_IMAGE,
        RequestParameters.Param.SPONSORED,
        RequestParameters.Param.STAR_RATING,
        RequestParameters.Param.CALL_TO_ACTION_TEXT
    )
    // Renderers are registered before loadAd, so ads that arrive can be rendered.
    val parameters = RequestParameters.Builder().fields(settings).build()
    // add renderers
    applyRenderers()
    // load stream ads
    loadAd("", parameters)
    return this
}
