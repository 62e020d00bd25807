/*
 * Holds the settings for the hipster stream entries and writes them to a Parcel in a fixed field
 * order. The cache timeout is private and is read only through cacheTimeHoursToMillis, which
 * treats it as a number of hours. The ordering is sent through the Parcel as its constant name.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamHipsterConfig(
    @SerializedName("enabled")
    val enabled: Boolean = true,

    @SerializedName("cacheTimeout")
    private val cacheTimeout: Int = 1,

    @SerializedName("firstPosition")
    val firstPosition: Int = 1,

    @SerializedName("repeatPosition")
    val repeatPosition: Int = 12,

    @SerializedName("groupAmount")
    val groupAmount: Int = 3,

    @SerializedName("startGroupAmount")
    val startGroupAmount: Int = 1,

    @SerializedName("ordering")
    val ordering: HipsterOrdering = HipsterOrdering.RANDOM
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; valueOf throws if the stored
     * ordering name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        HipsterOrdering.valueOf(parcel.readString()!!)
    ) {
    }

    /**
     * Converts the timeout from hours to milliseconds. Starting from a Long keeps the product from
     * overflowing Int: 1000 hours gives 3,600,000,000, which is above Int's maximum.
     */
    fun cacheTimeHoursToMillis(): Long {
        return 60.toLong() * 60 * 1000 * cacheTimeout
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go into the Parcel as 1 or 0, and the constructor treats any non-zero value as
        // true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(cacheTimeout)
        parcel.writeInt(firstPosition)
        parcel.writeInt(repeatPosition)
        parcel.writeInt(groupAmount)
        parcel.writeInt(startGroupAmount)
        // Writes the constant name, which is never null, so the non-null assertion on read holds
        // for Parcels written here.
        parcel.writeString(ordering.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamHipsterConfig> {
        override fun createFromParcel(parcel: Parcel): StreamHipsterConfig {
            return StreamHipsterConfig(parcel)
        }

        override fun newArray(size: Int): Array<StreamHipsterConfig?> {
            return arrayOfNulls(size)
        }
    }
}
