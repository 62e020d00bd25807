/*
 * Carries the user id for a subscribe request, taken from EntitlementStore at construction unless
 * one is passed in. Both equality and the hash depend on that id alone.
 */
package com.ixrito.core.data.network.user.model

import app.billing.UserUtil as EntitlementStore
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserSubscribeRequest(
    @SerializedName("userId") private var userId: Int = EntitlementStore.getUserId(),
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSubscribeRequest) return false

        if (userId != other.userId) return false

        return true
    }

    /**
     * The hash is the id itself; for example, userId 42 hashes to 42.
     */
    override fun hashCode(): Int {
        return userId
    }

    override fun toString(): String {
        return "UserSubscribeRequest(userId=$userId)"
    }
}
