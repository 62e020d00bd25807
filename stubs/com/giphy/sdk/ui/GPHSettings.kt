// Stand-in for the Giphy SDK's GPHSettings, GPHContentType, GridType and GPHTheme (com.giphy.sdk:ui is not
// served): the picker's settings, kept as given.
package com.giphy.sdk.ui

import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType

enum class GPHContentType { gif, sticker, text, emoji, recents }

class GPHSettings(
    var gridType: GridType = GridType.waterfall,
    var theme: GPHTheme = GPHTheme.Automatic,
    var mediaTypeConfig: Array<GPHContentType> = arrayOf(GPHContentType.gif, GPHContentType.sticker, GPHContentType.text, GPHContentType.emoji),
    var showConfirmationScreen: Boolean = false,
    var rating: RatingType = RatingType.pg13,
    var stickerColumnCount: Int = 3,
)
