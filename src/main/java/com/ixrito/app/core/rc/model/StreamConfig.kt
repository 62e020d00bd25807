/*
 * Holds the top-level stream settings as five nested settings objects, which Gson fills from the
 * JSON keys named in the annotations, and which Android can pass between components as a
 * Parcelable. Every constructor parameter has a default, so a missing block falls back to that
 * block's own default instance. Parcel round-trips hand each nested object the same Parcel in
 * turn, so the order of writes and reads must match.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamConfig(

    @SerializedName("hipsterConfig")
    val hipsterConfig: StreamHipsterConfig = StreamHipsterConfig(),

    @SerializedName("shopConfig")
    val shopConfig: StreamShopConfig = StreamShopConfig(),

    @SerializedName("adConfig")
    val adConfig: StreamAdConfig = StreamAdConfig(),

    @SerializedName("itemFetchConfig")
    val itemFetchConfig: ItemFetchConfig = ItemFetchConfig(),

    @SerializedName("xadConfig")
    val streamXAdConfig: StreamXAdConfig = StreamXAdConfig(),

    ) : Parcelable {
    /**
     * Reads the five blocks in the order writeToParcel wrote them, with no null markers, so
     * reordering or adding a block means changing both methods together.
     */
    constructor(parcel: Parcel) : this(
        StreamHipsterConfig.CREATOR.createFromParcel(parcel),
        StreamShopConfig.CREATOR.createFromParcel(parcel),
        StreamAdConfig.CREATOR.createFromParcel(parcel),
        ItemFetchConfig.CREATOR.createFromParcel(parcel),
        StreamXAdConfig.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Each block appends its own fields to the shared Parcel directly after the previous block's
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        hipsterConfig.writeToParcel(parcel, flags)
        shopConfig.writeToParcel(parcel, flags)
        adConfig.writeToParcel(parcel, flags)
        itemFetchConfig.writeToParcel(parcel, flags)
        streamXAdConfig.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field that this named companion object produces when it
     * rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StreamConfig> {
        override fun createFromParcel(parcel: Parcel): StreamConfig {
            return StreamConfig(parcel)
        }

        override fun newArray(size: Int): Array<StreamConfig?> {
            return arrayOfNulls(size)
        }
    }
}
