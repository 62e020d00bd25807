/*
 * Declares the Parcelable, Gson-mapped advert record whose fields default to empty text,
 * dismissible, the MAIN trigger, zero impressions and not clicked, so a JSON object missing a key
 * still yields a usable value.
 */
package com.ixrito.app.net.data.container

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixrito.app.core.rc.model.XAdTrigger
import kotlinx.parcelize.Parcelize

@Parcelize
data class XAd(
	@SerializedName("packagename") val packageName: String = "",
	@SerializedName("header") val header: String? = "",
	@SerializedName("body") val body: String = "",
	@SerializedName("dismissible") val dismissible: Boolean = true,
	@SerializedName("positive") val positive: String = "",
	@SerializedName("icon") val icon: String = "",
	@SerializedName("link") val link: String = "",
	@SerializedName("trigger") val trigger: XAdTrigger = XAdTrigger.MAIN,
	@SerializedName("impressions") var impressions: Int = 0,
	@SerializedName("clicked") var clicked: Boolean = false
): Parcelable
