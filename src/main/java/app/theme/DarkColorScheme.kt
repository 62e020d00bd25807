/*
 * Dark set of the fourteen colors ColorScheme declares, kept in one shared singleton. The fields
 * start from hard-coded ARGB values, and `applyTheme` overwrites every one of them from the Giphy
 * SDK's dark color resources. Readers see the literals until `applyTheme` runs and the resource
 * values after.
 */
package app.theme

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.giphy.sdk.ui.R

object DarkColorScheme : ColorScheme() {
    /**
     * Literals above 0x7FFFFFFF are Long in Kotlin, and `toInt` keeps the 32 bits. So 0xFFD8D8D8
     * becomes a negative Int with alpha 0xFF, which is fully opaque.
     */
    override var channelColor: Int = 0xFFD8D8D8.toInt()
    override var handleBarColor: Int = 0xFF888888.toInt()
    override var backgroundColor: Int = 0xFF121212.toInt()
    /**
     * Without a leading alpha byte, as here and in 0x212121, 0xF1F1F1 and 0xFFFFFF, alpha is 0, so
     * these colors start fully transparent.
     */
    override var dialogOverlayColor: Int = 0x4E4E4E
    override var textColor: Int = 0xFFA6A6A6.toInt()
    override var activeTextColor: Int = 0xFF00FF99.toInt()
    override var imageColor: Int = 0xC09A9A9A.toInt()
    override var activeImageColor: Int = 0xFF00FF99.toInt()
    override var searchBarBackgroundColor: Int = Color.WHITE
    override var searchQueryColor: Int = 0xFF444444.toInt()
    override var suggestionBackColor: Int = 0x212121
    override var moreByYouBackColor: Int = 0xF1F1F1
    override var backButtonColor: Int = 0xFFFFFF
    override var captionsBackgroundColor: Int = 0xAA000000.toInt()

    /**
     * Colors are resolved through the given context, so they follow that context's resources.
     * Because this is a singleton, the result applies to every user of DarkColorScheme.
     */
    fun applyTheme(context: Context) {
        channelColor = ContextCompat.getColor(context, R.color.gph_channel_color_dark)
        handleBarColor = ContextCompat.getColor(context, R.color.gph_handle_bar_dark)
        backgroundColor = ContextCompat.getColor(context, R.color.gph_background_dark)
        textColor = ContextCompat.getColor(context, R.color.gph_text_color_dark)
        activeTextColor = ContextCompat.getColor(context, R.color.gph_active_text_color_dark)
        imageColor = ContextCompat.getColor(context, R.color.gph_image_color_dark)
        activeImageColor = ContextCompat.getColor(context, R.color.gph_active_image_color_dark)
        searchBarBackgroundColor = ContextCompat.getColor(context, R.color.gph_search_bar_background_dark)
        searchQueryColor = ContextCompat.getColor(context, R.color.gph_search_query_dark)
        suggestionBackColor = ContextCompat.getColor(context, R.color.gph_suggestion_back_dark)
        moreByYouBackColor = ContextCompat.getColor(context, R.color.gph_more_by_you_back_dark)
        backButtonColor = ContextCompat.getColor(context, R.color.gph_back_button_dark)
        dialogOverlayColor = ContextCompat.getColor(context, R.color.gph_dialog_overlay_dark)
        captionsBackgroundColor = ContextCompat.getColor(context, R.color.gph_captions_background_color_dark)
    }
}
