/*
 * Groups the terms block with header and content lists; only the two lists are nullable, so Kotlin
 * callers must null-check them.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class RulesContent(
    @SerializedName("terms")
    var terms: RuleTerms,
    @SerializedName("headers")
    var headers: List<RulesHeaderItem>?,
    @SerializedName("content")
    var content: List<RulesContentItem>?
)
