package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * A filter offered by the filter dialog; used as a map key, so equality is by value.
 */
data class FilterRC(
    @SerializedName("filterId")
    val filterId: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
