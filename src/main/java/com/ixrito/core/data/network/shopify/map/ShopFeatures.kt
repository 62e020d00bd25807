/*
 * Maps Product entries to ShopProduct objects and drops any entry that fails notNull().
 */
package com.ixrito.core.data.network.shopify.map

import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.core.data.network.shopify.model.Product
import logging.Logger
import app.remoteconfig.RemoteConfig

fun List<Product>.toShopProducts() = mapNotNull { product ->
    if (product.notNull()) {
        // A missing id becomes 0, and a missing title, body_html or image src becomes "". The link
        // joins the shop host, /products/ and the handle.
        ShopProduct(
            product.id ?: 0.toLong(),
            "${RemoteConfig.shopConfig?.host}/products/${product.handle}",
            product.title ?: "",
            product.body_html ?: "",
            product.image?.src ?: ""
        )
    } else {
        // A rejected product is logged by id and title and left out, so the result can be shorter
        // than the input.
        Logger.log("shop image is null ${product.id} ${product.title}")
        return@mapNotNull null
    }
}
