/*
 * Holds one entry read through Gson, with an id, origin, rank, name, description, item total, URL
 * and type. Without JSON values it defaults to origin CAROUSEL, rank 99 and type TAG. Equality and
 * hashing cover all eight fields. origin is the only var, so assigning it changes both the result
 * of equals and the hash code.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

class Hipster(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("origin")
    var origin: HipsterOrigin = HipsterOrigin.CAROUSEL,

    @SerializedName("rank")
    val rank: Int = 99,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("desc")
    val desc: String = "",

    @SerializedName("totalItems")
    val totalItems: Int = 0,

    @SerializedName("url")
    val url: String = "",

    @SerializedName("type")
    val type: HipsterType = HipsterType.TAG

) {
    /**
     * Returns false at the first differing field. The enum fields origin and type are compared by
     * constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hipster) return false
        if (id != other.id) return false
        if (origin != other.origin) return false
        if (rank != other.rank) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (totalItems != other.totalItems) return false
        if (url != other.url) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Mixes the fields in the same order with a multiplier of 31, adding the two Int fields
     * directly and the others through hashCode.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + origin.hashCode()
        result = 31 * result + rank
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + totalItems
        result = 31 * result + url.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Hipster(id=$id, origin=$origin, rank=$rank, name=$name, desc=$desc, totalItems=$totalItems, url=$url, type=$type)"
    }
}
