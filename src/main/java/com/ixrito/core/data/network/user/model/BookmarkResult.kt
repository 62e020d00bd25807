/*
 * Holds a Gson-parsed bookmark id and total. Either value stays -1 when the response leaves it
 * out.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookmarkResult(
    @SerializedName("bookmarkId")
    var bookmarkId: Int = -1,
    @SerializedName("totalBookmarks")
    var totalBookmarks: Int = -1
): Serializable
