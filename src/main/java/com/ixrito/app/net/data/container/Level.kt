/*
 * Maps the numeric user level from JSON to a role, and turns that role into a label string
 * resource and a style attribute array.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName
import com.ixrito.app.R

enum class Level {
    /**
     * Gson matches these digit strings, which equal each constant's ordinal, so from() and the
     * JSON stay aligned only while this order is kept.
     */
    @SerializedName("0") NORMAL,
    @SerializedName("1") MOD,
    @SerializedName("2") ADMIN,
    @SerializedName("3") BANNED,
    @SerializedName("4") PREMIUM;

    /**
     * NORMAL returns 0 instead of a resource id, so callers must treat 0 as no label.
     */
    fun toText(): Int {
        return when (this) {
            NORMAL -> 0
            MOD -> R.string.level_1
            ADMIN -> R.string.level_2
            BANNED -> R.string.level_3
            PREMIUM -> R.string.level_4
        }
    }

    /**
     * NORMAL gives an empty array, so it adds no level attribute.
     */
    fun toColorState(): IntArray {
        return when (this) {
            NORMAL -> arrayOf()
            MOD -> arrayOf(R.attr.level_mod)
            ADMIN -> arrayOf(R.attr.level_admin)
            BANNED -> arrayOf(R.attr.level_banned)
            PREMIUM -> arrayOf(R.attr.level_premium)
        }.toIntArray()
    }

    companion object {
        fun from(type: Int) : Level {
            // Looks up by ordinal: from(2) gives ADMIN, while from(7) or from(-1) match nothing
            // and fall back to NORMAL.
            return values().firstOrNull { it.ordinal == type } ?: NORMAL
        }
    }
}
