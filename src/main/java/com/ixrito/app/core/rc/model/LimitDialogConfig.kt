package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class LimitDialogConfig(
    @SerializedName("appearences")
    val appearences: List<LimitDialogAppearence> = emptyList()
)
