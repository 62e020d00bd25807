package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * ruleId and reason may be absent, but title is declared non-null.
 */
data class RulesUserItem(
    @SerializedName("ruleId")
    var ruleId: Int?,
    @SerializedName("reason")
    var reason: String?,
    @SerializedName("title")
    var title: String
)
