/*
 * Builds a review body from the caller's text and rating, with app and device details filled in by
 * default. The Build and Locale defaults are read each time the constructor runs without them, so
 * language and country follow the device locale at that moment. Every field is nullable and Gson
 * skips nulls, so passing null for a field drops it from the JSON.
 */
package com.ixrito.core.data.network.user.model

import android.os.Build

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

data class ReviewRequest(
        @SerializedName("review")
    val review: String? = null,
        @SerializedName("rating")
    val rating: Float? = null,
        @SerializedName("versionCode")
    val versionCode: Int? = 628,
        @SerializedName("versionName")
    val versionName: String? = "5.7.58",
        @SerializedName("packageName")
    val packageName: String? = "com.ixrito.app",
        @SerializedName("flavor")
    val flavor: String? = "ixrito",
        @SerializedName("type")
    val type: String? = "release",
        @SerializedName("debug")
    val debug: Boolean? = false,
        @SerializedName("fingerprint")
    val fingerprint: String? = Build.FINGERPRINT,
        @SerializedName("model")
    val model: String? = Build.MODEL,
        @SerializedName("osVersion")
    val osVersion: Int? = Build.VERSION.SDK_INT,
        @SerializedName("osName")
    val osName: String? = Build.VERSION.CODENAME,
        @SerializedName("hl")
    val hl: String? = Locale.getDefault().language,
        @SerializedName("cc")
    val cc: String? = Locale.getDefault().country
): Serializable
