/*
 * Pairs a tab name with a list of integer filter ids, both read by Gson.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class PopularTab(
    @SerializedName("tabName")
    var tabName: String,
    @SerializedName("filterIds")
    var filterIds: List<Int>
)
