/*
 * Describes one ad entry that Gson reads from the JSON keys named below, and writes it to and
 * reads it from a Parcel. writeToParcel and createFromParcel walk the ten fields in the same
 * order, so a change to one must be mirrored in the other.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class XAdRC(
    @SerializedName("packagename")
    var packageName: String = "",
    @SerializedName("header")
    var header: String? = "",
    @SerializedName("body")
    var body: String = "",
    @SerializedName("dismissible")
    var dismissible: Boolean = true,
    @SerializedName("positive")
    var positive: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("link")
    var link: String = "",
    @SerializedName("trigger")
    var trigger: XAdTrigger = XAdTrigger.MAIN,
    @SerializedName("impressions")
    var impressions: Int = 0,
    @SerializedName("clicked")
    var clicked: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(packageName)
        // header is the only String read back without !!, so it is the only one that may be null
        // here; every other String must be non-null when written, or reading it back throws.
        writeString(header)
        writeString(body)
        writeInt(if (dismissible) 1 else 0)
        writeString(positive)
        writeString(icon)
        writeString(link)
        // trigger travels as its constant name, for example "MAIN" rather than the JSON value
        // "main". valueOf rebuilds it and throws on a name that has no matching constant.
        writeString(trigger.name)
        writeInt(impressions)
        // clicked uses the same encoding as dismissible: 1 for true and 0 for false.
        writeInt(if (clicked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<XAdRC> {
        override fun createFromParcel(parcel: Parcel): XAdRC {
            return with(parcel) {
                XAdRC(
                    packageName = readString()!!,
                    header = readString(),
                    body = readString()!!,
                    dismissible = readInt() != 0,
                    positive = readString()!!,
                    icon = readString()!!,
                    link = readString()!!,
                    trigger = XAdTrigger.valueOf(readString()!!),
                    impressions = readInt(),
                    clicked = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<XAdRC?> {
            return arrayOfNulls(size)
        }
    }

}
