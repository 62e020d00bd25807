/*
 * Holds the tag display settings (an on/off switch, a cap on visible tags and a cap on characters)
 * and lets them travel in a Parcel. writeToParcel and createFromParcel must keep the same order of
 * three ints.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcel
import android.os.Parcelable

data class TagConfig(
    val enabled: Boolean = true,
    val maxVisibleTags: Int = 5,
    val maxCharacters: Int = 45
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        writeInt(if (enabled) 1 else 0)
        writeInt(maxVisibleTags)
        writeInt(maxCharacters)
    }

    companion object CREATOR : Parcelable.Creator<TagConfig> {
        override fun createFromParcel(parcel: Parcel): TagConfig {
            return with(parcel) {
                TagConfig(
                    enabled = readInt() != 0,
                    maxVisibleTags = readInt(),
                    maxCharacters = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<TagConfig?> {
            return arrayOfNulls(size)
        }
    }
}
