/*
 * Upload processing states, each with a numeric code that Gson reads from its SerializedName
 * string. toColorState turns a state into theme attributes, and toNames turns it into a localized
 * label.
 */
package com.ixrito.app.net.data.container

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.ixrito.app.R

enum class UploadState(val code: Int) {

    @SerializedName("0")
    PROCESSING(0),

    @SerializedName("1")
    RELEASED(1),

    @SerializedName("2")
    REVIEW(2),

    @SerializedName("3")
    REJECTED(3),

    @SerializedName("4")
    ERROR(4),

    @SerializedName("5")
    UNRELEASED(5),

    /**
     * Codes 6 and 7 have no state, so ACCEPTED has code 8 but ordinal 6. It is the only state
     * whose code differs from its ordinal.
     */
    @SerializedName("8")
    ACCEPTED(8);

    /**
     * Builds an IntArray holding one theme attribute per state, or an empty array for RELEASED.
     */
    fun toColorState() = when (this) {
        RELEASED -> arrayOf<Int>()
        PROCESSING -> arrayOf(R.attr.us_processing)
        REVIEW -> arrayOf(R.attr.us_review)
        REJECTED -> arrayOf(R.attr.us_rejected)
        ERROR -> arrayOf(R.attr.us_error)
        UNRELEASED -> arrayOf(R.attr.us_unreleased)
        ACCEPTED -> arrayOf(R.attr.us_accepted)
    }.toIntArray()

    /**
     * Looks up each state's label as a string resource through the given Context.
     */
    fun toNames(context: Context): String {
        return when (this) {
            RELEASED -> context.getString(R.string.profile_upload_state_released)
            PROCESSING -> context.getString(R.string.profile_upload_state_processing)
            REVIEW -> context.getString(R.string.profile_upload_state_review)
            REJECTED -> context.getString(R.string.profile_upload_state_rejected)
            ERROR -> context.getString(R.string.profile_upload_state_error)
            UNRELEASED -> context.getString(R.string.profile_upload_state_unreleased)
            ACCEPTED -> context.getString(R.string.profile_upload_state_accepted)
        }
    }

    companion object

}
