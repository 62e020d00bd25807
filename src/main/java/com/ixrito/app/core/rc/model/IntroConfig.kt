/*
 * The intro's dialogs as DialogConfig entries, defaulting to an empty list.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class IntroConfig(
    @SerializedName("dialogs")
    val dialogs: List<DialogConfig> = emptyList()
)
