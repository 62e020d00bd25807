package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * Message templates replace #NAME, #LINK and #TITLE. shareLinkDomain is the Dynamic Links prefix;
 * without it links stay long.
 */
data class ShareConfig(
    @SerializedName("shareType")
    val shareType: ShareType = ShareType.FILE,
    @SerializedName("includeHttps")
    val includeHttps: Boolean = true,
    @SerializedName("shareMessage")
    val shareMessage: String? = null,
    @SerializedName("shareMessageLink")
    val shareMessageLink: String? = null,
    @SerializedName("shareMessagePersonalized")
    val shareMessagePersonalized: String? = null,
    @SerializedName("shareLinkDomain")
    val shareLinkDomain: String? = null,
    @SerializedName("shareLinkDomainNotEncoded")
    val shareLinkDomainNotEncoded: String? = null,
    @SerializedName("shareTitle")
    val shareTitle: String? = null,
    @SerializedName("shareDescription")
    val shareDescription: String? = null
)
