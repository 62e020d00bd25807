/*
 * Unlike the dark and light schemes, these colors are read-only and there is no `applyTheme`, so
 * they never change after initialization. Every literal has an alpha byte. Most are opaque, while
 * dialog overlay (0x99), image (0xC0) and captions (0xAA) are translucent.
 */
package app.theme

object FixedColorScheme : ColorScheme() {
    override val channelColor: Int = 0xFF4E4E4E.toInt()
    override val handleBarColor: Int = 0xFF888888.toInt()
    override val backgroundColor: Int = 0xFFFFFFFF.toInt()
    override val dialogOverlayColor: Int = 0x99888888.toInt()
    override val textColor: Int = 0xFFA6A6A6.toInt()
    override val activeTextColor: Int = 0xFF000000.toInt()
    override val imageColor: Int = 0xC0BABABA.toInt()
    override val activeImageColor: Int = 0xFF121212.toInt()
    override val searchBarBackgroundColor: Int = 0xFFECECEC.toInt()
    override val searchQueryColor: Int = 0xFF5C5C5C.toInt()
    override val suggestionBackColor: Int = 0xFFF1F1F1.toInt()
    override val moreByYouBackColor: Int = 0xFFF1F1F1.toInt()
    override val backButtonColor: Int = 0xFF000000.toInt()
    override val captionsBackgroundColor: Int = 0xAA000000.toInt()
}
