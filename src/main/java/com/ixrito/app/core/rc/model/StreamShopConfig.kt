/*
 * Holds the shop stream settings and Parcels them in a fixed order. The two booleans are stored as
 * 1/0 ints. The nullable collection id is written with writeString, which keeps a null as null,
 * and the constructor reads the fields back in the same order.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamShopConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("collectionId")
    val collectionId: String? = "261579898959",

    @SerializedName("firstPosition")
    val firstPosition: Int = 3,

    @SerializedName("repeatPosition")
    val repeatPosition: Int = 13,

    @SerializedName("maxImpressions")
    val maxImpressions: Int = 5,

    @SerializedName("fullSpan")
    val fullSpan: Boolean = false
) : Parcelable {
    /**
     * The field order here must mirror writeToParcel, because the Parcel carries no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        // A null collection id is written as-is, and readString returns null for it.
        parcel.writeString(collectionId)
        parcel.writeInt(firstPosition)
        parcel.writeInt(repeatPosition)
        parcel.writeInt(maxImpressions)
        // The trailing boolean is written last, so it must be read last.
        parcel.writeInt(if (fullSpan) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamShopConfig> {
        override fun createFromParcel(parcel: Parcel): StreamShopConfig {
            return StreamShopConfig(parcel)
        }

        override fun newArray(size: Int): Array<StreamShopConfig?> {
            return arrayOfNulls(size)
        }
    }
}
