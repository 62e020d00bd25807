/*
 * Request body for posting a comment, sent under the listed JSON keys. Unless passed in, userId
 * comes from UserUtil.storedLevelId and hl from the default locale's language code, such as "en",
 * when the object is built.
 */
package com.ixrito.core.data.network.item.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import app.billing.UserUtil

data class CommentRequest(
    @SerializedName("userId") private var userId: Int = UserUtil.storedLevelId,
    @SerializedName("itemId") private var itemId: Int = 0,
    @SerializedName("text") private var text: String? = null,
    @SerializedName("mediaUrl") var mediaUrl: String? = null,
    @SerializedName("hl") private var hl: String = Locale.getDefault().language,
    @SerializedName("mentions") var mentions: Map<Int, String> = mapOf(),
) : Serializable
