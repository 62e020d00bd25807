/*
 * Upload trust levels, parsed from the JSON strings "0" to "2".
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

enum class UploadLevel {

    @SerializedName("0")
    NOT_TRUSTED,

    @SerializedName("1")
    TRUSTED,

    @SerializedName("2")
    PERM_BANNED;

    companion object {

        /**
         * Matches by ordinal, so from(1) is TRUSTED and any value outside 0 to 2 gives
         * NOT_TRUSTED.
         */
        fun from(type: Int): UploadLevel {
            return UploadLevel.values().firstOrNull { it.ordinal == type } ?: NOT_TRUSTED
        }

    }

}
