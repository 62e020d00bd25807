package com.ixrito.app.core.rc.model

import androidx.annotation.Keep

/**
 * The premium button's texts; with more than one line they rotate.
 */
@Keep
data class BuyButtonConfig(
    var sticky: Boolean? = false,
    var lines: List<String>? = emptyList()
)
