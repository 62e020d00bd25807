/*
 * Gson model of one product that nests an Image. notNull checks that id, title and the image
 * source were all received before the product is used.
 */
package com.ixrito.core.data.network.shopify.model

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("id")
    var id: Long? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("variants")
    private var variants: List<Any>,

    @SerializedName("options")
    private var options: List<Any>,

    @SerializedName("images")
    private var images: List<Any>,

    @SerializedName("image")
    var image: Image? = null,

    @SerializedName("body_html")
    var body_html: String? = null,

    private var admin_graphql_api_id: String,

    private var created_at: String,

    var handle: String,

    private var product_type: String,

    private var published_at: String,

    private var published_scope: String,

    private var status: String,

    private var tags: String,

    private var template_suffix: String,

    private var updated_at: String,

    private var vendor: String,
) {
    /**
     * Returns true only when id, title, image and image.src are all non-null. For example, a
     * product whose image has a null src gives false. The image != null test is already covered by
     * the safe call on src.
     */
    fun notNull(): Boolean {
        return id != null && title != null && image != null && image?.src != null
    }
}
