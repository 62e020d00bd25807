/*
 * Holds one rule entry with required title and body text; ruleId and reason are nullable.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class RulesContentItem(
    @SerializedName("ruleId")
    var ruleId: Int?,
    @SerializedName("reason")
    var reason: String?,
    @SerializedName("title")
    var title: String,
    @SerializedName("body")
    var body: String
)
