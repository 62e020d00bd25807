/*
 * Holds a header entry with required title and body strings that Gson reads.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class RulesHeaderItem(
    @SerializedName("title")
    var title: String,
    @SerializedName("body")
    var body: String
)
