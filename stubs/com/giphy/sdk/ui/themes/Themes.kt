// Stand-in for the Giphy SDK's themes.GridType and themes.GPHTheme (com.giphy.sdk:ui is not served).
package com.giphy.sdk.ui.themes

enum class GridType { waterfall, carousel }

enum class GPHTheme { Automatic, Light, Dark }
