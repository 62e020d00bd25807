/*
 * An enum with the single value INVOKE, made Parcelable by writing its name to the parcel and
 * restoring it through valueOf.
 */
package com.ixrito.app.ui.feature.dialog

import android.os.Parcel
import android.os.Parcelable

enum class DialogEvent : Parcelable {
    INVOKE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DialogEvent> {
        override fun createFromParcel(parcel: Parcel): DialogEvent {
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DialogEvent?> {
            return arrayOfNulls(size)
        }
    }
}
