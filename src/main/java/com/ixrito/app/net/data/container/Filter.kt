/*
 * Describes a filter by id, name and description, plus a session value that has no SerializedName,
 * and it can be passed between Android components as a Parcelable. Equality uses all four fields,
 * while ordering uses only filterId. As a result, two filters with the same id compare as 0 even
 * when they are not equal.
 */
package com.ixrito.app.net.data.container

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Filter(
    @SerializedName("filterId")
    val filterId: Int = -1,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("desc")
    val desc: String = "",

    var session: Long? = null
) : Parcelable, Comparable<Filter> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Filter) return false
        if (filterId != other.filterId) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (session != other.session) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filterId
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + (session?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Filter(filterId=$filterId, name=$name, desc=$desc, session=$session)"
    }

    /**
     * For example, filterId 3 against 7 returns -1, 7 against 3 returns 1, and equal ids return 0
     * whatever the names are.
     */
    override fun compareTo(other: Filter): Int {
        return if (filterId > other.filterId) 1
        else {
            if (filterId < other.filterId) -1
            else 0
        }
    }
}
