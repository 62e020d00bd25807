/*
 * Describes one ad mediation entry, made of an optional mediation, an optional stream type, a
 * usage count and an optional placement id. Gson fills it from JSON, and it is sent through a
 * Parcel. Each nullable enum is written as a 0/1 presence flag, followed by its name only when the
 * flag is 1.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamMediationType(
    @SerializedName("mediation")
    val mediation: Mediation? = Mediation.MAX,

    @SerializedName("type")
    val type: StreamType? = StreamType.BANNER,

    @SerializedName("usage")
    val usage: Int = 1,

    @SerializedName("placementId")
    val placementId: String? = null
) : Parcelable {
    /**
     * Each enum read checks its flag first, so a null written as 0 comes back as null with no
     * string read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Mediation.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else StreamType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null mediation and a BANNER type are written as 0, 1, "BANNER", then the
        // usage and the placement id.
        if (mediation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(mediation.name)

        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)

        }
        parcel.writeInt(usage)
        // writeString accepts null, and readString gives it back as null, so the placement id
        // needs no flag.
        parcel.writeString(placementId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamMediationType> {
        override fun createFromParcel(parcel: Parcel): StreamMediationType {
            return StreamMediationType(parcel)
        }

        override fun newArray(size: Int): Array<StreamMediationType?> {
            return arrayOfNulls(size)
        }
    }
}
