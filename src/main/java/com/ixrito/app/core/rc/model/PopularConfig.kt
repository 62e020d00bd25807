/*
 * Wraps the Gson-mapped list of PopularTab entries, which defaults to an empty list.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class PopularConfig(
    @SerializedName("tabs")
    var tabs: List<PopularTab> = listOf()
)
