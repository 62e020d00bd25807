/*
 * Holds usage caps that Gson reads from JSON keys of the same names and that can be passed between
 * Android components as a Parcelable; dailyShareLimit defaults to null, unlike the other three
 * caps.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LimitsConfig(
    @SerializedName("bookmarkLimit")
    val bookmarkLimit: Int = 30,
    @SerializedName("dailyDownloadLimit")
    val dailyDownloadLimit: Int = 10,
    @SerializedName("dailyGifCommentLimit")
    val dailyGifCommentLimit: Int = 5,
    @SerializedName("dailyShareLimit")
    val dailyShareLimit: Int? = null
) : Parcelable
