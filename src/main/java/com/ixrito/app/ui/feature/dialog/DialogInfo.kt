/*
 * Holds the text, images, button labels and click behaviour of one dialog, keyed by screenName.
 * The Parcelable code is written by hand. writeToParcel and createFromParcel must use the same
 * field order and encodings, or the values that are read back shift out of place.
 */
package com.ixrito.app.ui.feature.dialog

import android.os.Parcel
import android.os.Parcelable
import android.widget.EditText
import java.io.Serializable

data class DialogInfo(
    val screenName: String,
    val isCancelable: Boolean = true,
    val smallButtons: Boolean = false,
    val title: String = "",
    val body: String = "",
    val imageUrl: String = "",
    val previewImageUrl: String = "",
    val primaryButton: String = "",
    val secondaryButton: String = "",
    val etHint: String = "",
    val etText: String = "",
    val editText: (EditText) -> Unit = {},
    val extraLayout: Int? = null,
    val popOnPrimaryClick: Boolean = true,
    val popOnSecondaryClick: Boolean = true,
    val hidePrimaryButton: Boolean = false,
    val hideSecondaryButton: Boolean = false
) : Parcelable {

    // Fields are written in constructor order; each change here needs the matching change in
    // createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenName)
        // Booleans are stored as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (isCancelable) 1 else 0)
        parcel.writeInt(if (smallButtons) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imageUrl)
        parcel.writeString(previewImageUrl)
        parcel.writeString(primaryButton)
        parcel.writeString(secondaryButton)
        parcel.writeString(etHint)
        parcel.writeString(etText)
        // The lambda goes through Java serialization, so the instance passed as editText must
        // implement Serializable for this cast to succeed.
        parcel.writeSerializable(editText as Serializable)
        // a presence flag precedes the layout id
        if (extraLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraLayout)
        }
        parcel.writeInt(if (popOnPrimaryClick) 1 else 0)
        parcel.writeInt(if (popOnSecondaryClick) 1 else 0)
        parcel.writeInt(if (hidePrimaryButton) 1 else 0)
        parcel.writeInt(if (hideSecondaryButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogInfo> {
        /**
         * Any nonzero value maps to true, matching the 1 or 0 written for booleans.
         */
        private fun Int.toBoolean(): Boolean = this != 0

        /**
         * The non-null assertions hold because every String field is non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): DialogInfo = DialogInfo(
            parcel.readString()!!,
            parcel.readInt().toBoolean(),
            parcel.readInt().toBoolean(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as (EditText) -> Unit,
            parcel.readInt().run {
                // The flag is read first, and the layout id is read only when the flag is nonzero;
                // for example, 0 gives null, while 1 then 42 gives 42.
                if (this == 0) null else parcel.readInt()
            },
            parcel.readInt().toBoolean(),
            parcel.readInt().toBoolean(),
            parcel.readInt().toBoolean(),
            parcel.readInt().toBoolean()
        )

        /**
         * Part of the Parcelable.Creator contract, used to create typed arrays of DialogInfo.
         */
        override fun newArray(size: Int): Array<DialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
