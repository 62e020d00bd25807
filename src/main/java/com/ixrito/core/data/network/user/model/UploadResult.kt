/*
 * Holds a Gson-parsed item id, which stays -1 when the response lacks one.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UploadResult(
    @SerializedName("itemId")
    val itemId: Int = -1
): Serializable
