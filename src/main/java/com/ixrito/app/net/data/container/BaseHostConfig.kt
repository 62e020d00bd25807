/*
 * Wraps one optional host URL read from the JSON key "url", and two configs are equal when their
 * URLs match.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

class BaseHostConfig(
    @SerializedName("url")
    val url: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseHostConfig) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, which agrees with equals treating two null URLs as equal.
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BaseHostConfig(url=$url)"
    }
}
