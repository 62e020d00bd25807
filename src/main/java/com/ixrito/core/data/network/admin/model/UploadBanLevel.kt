/*
 * Enumerates upload-ban choices, each pairing a numeric code with a string resource id held in
 * banDuration.
 */
package com.ixrito.core.data.network.admin.model

import com.ixrito.app.R

enum class UploadBanLevel(val code: Int, val banDuration: Int) {

    FIRST(code = 1, banDuration = R.string.ban_time_1),
    PERMANENTLY(code = 4, banDuration = R.string.ban_time_4),
    REMOVE(code = -1, banDuration = R.string.ban_time_5);

    companion object {
        /**
         * Returns a new array in declaration order, so callers may change it without touching the
         * enum.
         */
        fun getAll() = arrayOf(FIRST, PERMANENTLY, REMOVE)
    }
}
