package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

/**
 * Items without a type are treated as images (Item.getType).
 */
enum class ItemType {

    @SerializedName("0")
    IMAGE,

    @SerializedName("1")
    VIDEO,

    @SerializedName("2")
    GIF
}
