package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Page sizes of the item lists: the first page, each later page, and how many items before the
 * end the next page is fetched.
 */
data class ItemFetchConfig(
    @SerializedName("firstItemFetchAmount")
    val firstItemFetchAmount: Int = 25,

    @SerializedName("itemFetchAmount")
    val itemFetchAmount: Int = 25,

    @SerializedName("visibleThresholdBeforeFetch")
    val visibleThresholdBeforeFetch: Int = 10
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(firstItemFetchAmount)
        parcel.writeInt(itemFetchAmount)
        parcel.writeInt(visibleThresholdBeforeFetch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemFetchConfig> {
        override fun createFromParcel(parcel: Parcel): ItemFetchConfig {
            return ItemFetchConfig(parcel)
        }

        override fun newArray(size: Int): Array<ItemFetchConfig?> {
            return arrayOfNulls(size)
        }
    }
}
