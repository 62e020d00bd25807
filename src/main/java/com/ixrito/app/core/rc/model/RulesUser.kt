package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * The reasons offered when reporting a user.
 */
data class RulesUser(
    @SerializedName("rules")
    var rules: List<RulesUserItem>?
)
