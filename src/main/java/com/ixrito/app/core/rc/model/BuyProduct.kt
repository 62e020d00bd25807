package com.ixrito.app.core.rc.model

import androidx.annotation.Keep

/**
 * Texts for one product of the buy screen, matched to the store product by productId.
 */
@Keep
data class BuyProduct(
    var productId: String? = null,
    var buyButtonText: String? = null,
    var description: String? = null
)
