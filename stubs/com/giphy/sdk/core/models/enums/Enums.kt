// Stand-in for the Giphy SDK's core.models.enums (com.giphy.sdk:ui is not served).
package com.giphy.sdk.core.models.enums

enum class RatingType { unrated, y, g, pg, pg13, r }

enum class RenditionType { original, fixedWidth, fixedHeight, fixedWidthSmall, downsizedMedium, downsizedLarge }
