package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The ad loaders of the card stream; each entry takes usage turns per rotation.
 */
data class StreamAdConfig(
    @SerializedName("streamMediationTypes")
    val streamMediationTypes: List<StreamMediationType> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(StreamMediationType.CREATOR) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(streamMediationTypes)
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
