/*
 * Gson-mapped request body for editing a tag: a required name, optional description and visibility
 * flag, written under the JSON keys in the annotations. It is Serializable, and equality, hash and
 * text form use all three values.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdminEditTagRequest(
    @SerializedName("name")
    private var name: String,
    @SerializedName("desc")
    private var desc: String?,
    @SerializedName("visible")
    private var visible: Boolean
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminEditTagRequest) return false

        if (name != other.name) return false
        if (desc != other.desc) return false
        if (visible != other.visible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        // The flag adds 1 or 0, so two requests that differ only in visibility hash differently.
        result = 31 * result + (if (visible) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AdminEditTagRequest(name=$name, desc=$desc, visible=$visible)"
    }
}
