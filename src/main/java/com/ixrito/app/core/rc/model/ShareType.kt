/*
 * Share mode read from JSON as "link", "file" or "file_and_link"; ShareConfig defaults to FILE.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

enum class ShareType {
    @SerializedName("link")
    LINK,

    @SerializedName("file")
    FILE,

    @SerializedName("file_and_link")
    FILE_AND_LINK
}
