package app.ads.stream

/**
 * The renderers of a stream; view types are 1-based renderer indices, 0 meaning none fits.
 */
class RendererRegistry {
    private val renderers = ArrayList<AdRenderer<*>>()

    fun addRenderer(renderer: AdRenderer<*>) {
        renderers.add(renderer)
    }

    fun getRenderers(): List<AdRenderer<*>> = renderers

    fun getCount(): Int = renderers.size

    fun getRenderer(viewType: Int): AdRenderer<*>? = renderers.getOrNull(viewType - 1)

    fun getViewType(nativeAd: StreamAdItem): Int =
        renderers.indexOfFirst { it.canHandle(nativeAd.ad) } + 1
}
