/*
 * Tag read from JSON that can also be sent in a Parcel. writeToParcel and CREATOR must handle the
 * fields in the same order, and equals and hashCode take in every constructor field, including
 * session.
 */
package com.ixrito.app.net.data.container

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("id") var id: Int = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("totalItems") var totalItems: Int = 0,
    @SerializedName("url") var url: String? = null,
    var session: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeInt(totalItems)
        parcel.writeString(url)
        // A nullable long cannot be written directly, so a flag of 1 or 0 goes first and the long
        // follows only when the flag is 1.
        session?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tag) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (totalItems != other.totalItems) return false
        if (url != other.url) return false
        if (session != other.session) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field with the factor 31, counting null as 0. For
        // example, id 2 gives 62 plus name.hashCode() after the second step.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + totalItems
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (session?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
