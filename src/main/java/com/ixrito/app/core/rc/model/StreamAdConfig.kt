package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The ad loaders of the card stream; each entry takes usage turns per rotation. Stream ads are off
 * by default; when on, they sit at firstPosition and then every repeatPosition (as the stream's
 * xad block), and shuffleStream shuffles the loaders' order.
 */
data class StreamAdConfig(
    @SerializedName("streamMediationTypes")
    val streamMediationTypes: List<StreamMediationType> = emptyList(),

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("firstPosition")
    val firstPosition: Int = 2,

    @SerializedName("repeatPosition")
    val repeatPosition: Int = 15,

    @SerializedName("shuffleStream")
    val shuffleStream: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(StreamMediationType.CREATOR) ?: emptyList(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(streamMediationTypes)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(firstPosition)
        parcel.writeInt(repeatPosition)
        parcel.writeInt(if (shuffleStream) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamAdConfig> {
        override fun createFromParcel(parcel: Parcel): StreamAdConfig {
            return StreamAdConfig(parcel)
        }

        override fun newArray(size: Int): Array<StreamAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
