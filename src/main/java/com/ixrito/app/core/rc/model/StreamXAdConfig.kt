/*
 * Holds three settings for one stream block and Parcels them as three ints in declaration order,
 * with the boolean stored as 1 or 0.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamXAdConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("firstPosition")
    val firstPosition: Int = 2,

    @SerializedName("repeatPosition")
    val repeatPosition: Int = 15
) : Parcelable {
    /**
     * Reads the flag and then the two positions in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any non-zero int reads back as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(firstPosition)
        parcel.writeInt(repeatPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamXAdConfig> {
        override fun createFromParcel(parcel: Parcel): StreamXAdConfig {
            return StreamXAdConfig(parcel)
        }

        override fun newArray(size: Int): Array<StreamXAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
