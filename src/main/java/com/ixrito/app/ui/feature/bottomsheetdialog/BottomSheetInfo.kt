/*
 * Holds the settings of a bottom sheet dialog and turns them into a Parcel and back, so they can
 * be passed between components or restored. writeToParcel writes the fields in a fixed sequence,
 * and CREATOR reads them back in that same sequence, with booleans carried as 0/1 ints and the
 * nullable layout id as a flag followed by its value.
 */
package com.ixrito.app.ui.feature.bottomsheetdialog

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ViewDataBinding

data class BottomSheetInfo(
    val screenName: String,
    val smallButtons: Boolean = false,
    val isCancelable: Boolean = true,
    val isSwipeable: Boolean = true,
    val title: String = "",
    val body: String = "",
    val imageUrl: String = "",
    val previewImageUrl: String = "",
    val primaryButton: String,
    val secondaryButton: String = "",
    val extraLayout: Int? = null,
    var extraLayoutBinding: ((ViewDataBinding, BottomSheetDialog) -> Unit)? = null,
    val popOnPrimaryClick: Boolean = true,
    val popOnSecondaryClick: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    // extraLayoutBinding is not parcelled; it is null after restoring
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(screenName)
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (smallButtons) 1 else 0)
        out.writeInt(if (isCancelable) 1 else 0)
        out.writeInt(if (isSwipeable) 1 else 0)
        out.writeString(title)
        out.writeString(body)
        out.writeString(imageUrl)
        out.writeString(previewImageUrl)
        out.writeString(primaryButton)
        out.writeString(secondaryButton)
        // A presence flag goes first, so null writes a single 0, while a layout id of 5 writes 1
        // and then 5.
        if (extraLayout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extraLayout)
        }
        out.writeInt(if (popOnPrimaryClick) 1 else 0)
        out.writeInt(if (popOnSecondaryClick) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetInfo> {

            override fun createFromParcel(parcel: Parcel): BottomSheetInfo {
                // Named arguments are evaluated in the order they are written, so each read
                // matches the writer's sequence; moving one field on either side shifts every
                // later value.
                return BottomSheetInfo(
                    screenName = parcel.readString()!!,
                    smallButtons = parcel.readInt() != 0,
                    isCancelable = parcel.readInt() != 0,
                    isSwipeable = parcel.readInt() != 0,
                    title = parcel.readString()!!,
                    body = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    previewImageUrl = parcel.readString()!!,
                    primaryButton = parcel.readString()!!,
                    secondaryButton = parcel.readString()!!,
                    extraLayout = if (parcel.readInt() == 0) null else parcel.readInt(),
                    popOnPrimaryClick = parcel.readInt() != 0,
                    popOnSecondaryClick = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BottomSheetInfo?> = arrayOfNulls(size)
        }
    }
}
