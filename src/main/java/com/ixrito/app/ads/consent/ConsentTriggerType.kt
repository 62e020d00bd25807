/*
 * Lists the six events that can trigger a consent request and parcels them by constant name. The
 * Creator turns a name back into a constant with valueOf.
 */
package com.ixrito.app.ads.consent

import android.os.Parcel
import android.os.Parcelable

enum class ConsentTriggerType : Parcelable {

    START,
    AD,
    INTERACTION,
    MAIN,
    AVAILABLE,
    MANUALLY;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<ConsentTriggerType> {
        override fun createFromParcel(parcel: Parcel): ConsentTriggerType {
            // If the string is missing, !! throws, and if no constant has that name, valueOf
            // throws, so both sides must share the same constant names.
            return ConsentTriggerType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConsentTriggerType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentTriggerType> = ConsentTriggerType.Creator()
    }

}
