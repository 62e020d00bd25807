package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * Categories are picked one at a time, types several at once.
 */
data class FilterConfig(
    @SerializedName("categories")
    val categories: List<FilterRC>? = null,
    @SerializedName("types")
    val types: List<FilterRC>? = null
)
