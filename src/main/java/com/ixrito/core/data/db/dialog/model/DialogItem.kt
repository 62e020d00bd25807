/*
 * Holds the content and display options of one dialog, mapped to JSON keys through SerializedName
 * and passed between Android components as a Parcelable. writeToParcel and
 * DialogItemCreator.createFromParcel share one wire format: the same fields in the same order, the
 * nullable id as a flag plus value, enums as their names, and booleans as 0 or 1 ints. equals,
 * hashCode and toString are written out by hand over all thirteen properties, the id included.
 */
package com.ixrito.core.data.db.dialog.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType

/**
 * Only _id is mutable. Because equals and hashCode include it, changing it after the item is
 * placed in a hash-based set or map strands that entry under its old hash.
 */
class DialogItem(
    var _id: Int? = null,
    @SerializedName("type") val type: DialogType = DialogType.NOT_DEFINED,
    @SerializedName("format") val format: DialogFormat = DialogFormat.DIALOG,
    @SerializedName("smallButtons") val smallButtons: Boolean = false,
    @SerializedName("cancelable") val cancelable: Boolean = true,
    @SerializedName("title") val title: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("previewImageUrl") val previewImageUrl: String = "",
    @SerializedName("primaryButton") val primaryButton: String = "",
    @SerializedName("secondaryButton") val secondaryButton: String = "",
    @SerializedName("etHint") val etHint: String = "",
    @SerializedName("etText") val etText: String = ""
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two items are equal only if every property matches, the id included. Identical content under
     * different ids compares unequal, and so does a null id against a set one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogItem) return false

        if (_id != other._id) return false
        if (type != other.type) return false
        if (format != other.format) return false
        if (smallButtons != other.smallButtons) return false
        if (cancelable != other.cancelable) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (imageUrl != other.imageUrl) return false
        if (previewImageUrl != other.previewImageUrl) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false
        if (etHint != other.etHint) return false
        if (etText != other.etText) return false

        return true
    }

    /**
     * Folds each property in the order equals checks them, as result = 31 * result + h, where a
     * null id and a false boolean each contribute 0. For an item with a null id the running value
     * starts at 0, so the first step gives 31 * 0 + type.hashCode().
     */
    override fun hashCode(): Int {
        var result = _id?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + (if (smallButtons) 1 else 0)
        result = 31 * result + (if (cancelable) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + previewImageUrl.hashCode()
        result = 31 * result + primaryButton.hashCode()
        result = 31 * result + secondaryButton.hashCode()
        result = 31 * result + etHint.hashCode()
        result = 31 * result + etText.hashCode()
        return result
    }

    override fun toString(): String {
        return "DialogItem(_id=$_id, type=$type, format=$format, smallButtons=$smallButtons, cancelable=$cancelable, title=$title, body=$body, imageUrl=$imageUrl, previewImageUrl=$previewImageUrl, primaryButton=$primaryButton, secondaryButton=$secondaryButton, etHint=$etHint, etText=$etText)"
    }

    class DialogItemCreator : Parcelable.Creator<DialogItem> {
        override fun createFromParcel(parcel: Parcel): DialogItem {
            // Kotlin evaluates named arguments in the order written, so these reads follow
            // writeToParcel's sequence exactly, and reordering either side shifts every later
            // read. The second readInt runs only when the presence flag is nonzero. valueOf throws
            // IllegalArgumentException if a stored name matches no constant.
            return DialogItem(
                _id = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = DialogType.valueOf(parcel.readString()!!),
                format = DialogFormat.valueOf(parcel.readString()!!),
                smallButtons = parcel.readInt() != 0,
                cancelable = parcel.readInt() != 0,
                title = parcel.readString()!!,
                body = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                previewImageUrl = parcel.readString()!!,
                primaryButton = parcel.readString()!!,
                secondaryButton = parcel.readString()!!,
                etHint = parcel.readString()!!,
                etText = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DialogItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The nullable id is written as a presence flag followed by the value.
            val id = _id
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            // Enums travel by name, so renaming a constant breaks reading any parcel written under
            // the old name.
            writeString(type.name)
            writeString(format.name)
            writeInt(if (smallButtons) 1 else 0)
            writeInt(if (cancelable) 1 else 0)
            // These properties are non-null, which is what lets createFromParcel read them back
            // with !!.
            writeString(title)
            writeString(body)
            writeString(imageUrl)
            writeString(previewImageUrl)
            writeString(primaryButton)
            writeString(secondaryButton)
            writeString(etHint)
            writeString(etText)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form Android looks up when it
         * recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DialogItem> = DialogItemCreator()
    }
}
