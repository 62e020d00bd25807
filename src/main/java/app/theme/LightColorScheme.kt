/*
 * Light counterpart of DarkColorScheme: one shared singleton whose fourteen colors start from ARGB
 * literals. `applyTheme` replaces all of them from the Giphy SDK's light color resources, and
 * until it runs, readers get the literals.
 */
package app.theme

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.giphy.sdk.ui.R

object LightColorScheme : ColorScheme() {
    /**
     * `toInt` keeps the 32 bits of the Long literal, so alpha 0xFF survives as a negative, fully
     * opaque Int.
     */
    override var channelColor: Int = 0xFF4E4E4E.toInt()
    override var handleBarColor: Int = 0xFF888888.toInt()
    override var backgroundColor: Int = 0xFFF1F1F1.toInt()
    override var dialogOverlayColor: Int = 0xFF888888.toInt()
    override var textColor: Int = 0xFFA6A6A6.toInt()
    override var activeTextColor: Int = 0xFF000000.toInt()
    override var imageColor: Int = 0xC0BABABA.toInt()
    override var activeImageColor: Int = 0xFF121212.toInt()
    /**
     * `Color.WHITE` is opaque white, the same as 0xFFFFFFFF.
     */
    override var searchBarBackgroundColor: Int = Color.WHITE
    override var searchQueryColor: Int = 0xFF444444.toInt()
    /**
     * These two lack an alpha byte and `backButtonColor` is 0, so all three start fully
     * transparent.
     */
    override var suggestionBackColor: Int = 0xF1F1F1
    override var moreByYouBackColor: Int = 0xF1F1F1
    override var backButtonColor: Int = 0
    override var captionsBackgroundColor: Int = 0xAA000000.toInt()

    /**
     * Colors come from the given context's resources. Because the object is shared, calling this
     * changes them for every reader, and calling it again just reloads the same fourteen values.
     */
    fun applyTheme(context: Context) {
        channelColor = ContextCompat.getColor(context, R.color.gph_channel_color_light)
        handleBarColor = ContextCompat.getColor(context, R.color.gph_handle_bar_light)
        backgroundColor = ContextCompat.getColor(context, R.color.gph_background_light)
        textColor = ContextCompat.getColor(context, R.color.gph_text_color_light)
        activeTextColor = ContextCompat.getColor(context, R.color.gph_active_text_color_light)
        imageColor = ContextCompat.getColor(context, R.color.gph_image_color_light)
        activeImageColor = ContextCompat.getColor(context, R.color.gph_active_image_color_light)
        searchBarBackgroundColor = ContextCompat.getColor(context, R.color.gph_search_bar_background_light)
        searchQueryColor = ContextCompat.getColor(context, R.color.gph_search_query_light)
        suggestionBackColor = ContextCompat.getColor(context, R.color.gph_suggestion_back_light)
        moreByYouBackColor = ContextCompat.getColor(context, R.color.gph_more_by_you_back_light)
        backButtonColor = ContextCompat.getColor(context, R.color.gph_back_button_light)
        dialogOverlayColor = ContextCompat.getColor(context, R.color.gph_dialog_overlay_light)
        captionsBackgroundColor = ContextCompat.getColor(context, R.color.gph_captions_background_color_light)
    }
}
