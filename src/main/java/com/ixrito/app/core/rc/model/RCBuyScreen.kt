/*
 * Holds mutable, nullable buy-screen settings, with selectedIndex defaulting to 1; @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.ixrito.app.core.rc.model

import androidx.annotation.Keep

@Keep
data class RCBuyScreen(
    var selectedIndex: Int? = 1,
    var offering: String? = null,
    var title: String? = null,
    var options: List<BuyProduct>? = emptyList()
)
