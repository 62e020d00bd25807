/*
 * Holds the Gson-mapped terms block: an enabled flag and the checkbox text, both required.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class RuleTerms(
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("checkbox")
    var checkbox: String
)
