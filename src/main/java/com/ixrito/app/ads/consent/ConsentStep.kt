/*
 * A consent step enum made Parcelable by writing the constant's name. The Creator restores the
 * constant with valueOf.
 */
package com.ixrito.app.ads.consent

import android.os.Parcel
import android.os.Parcelable

enum class ConsentStep : Parcelable {

    ONBOARDING,
    DECLINED,
    BANNER,
    SYSTEM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<ConsentStep> {
        override fun createFromParcel(parcel: Parcel): ConsentStep {
            // A null string fails at !!, and a name that no constant matches makes valueOf throw,
            // so renaming a constant breaks parcels written before the rename.
            return ConsentStep.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConsentStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable mechanism looks
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentStep> = ConsentStep.Creator()
    }

}
