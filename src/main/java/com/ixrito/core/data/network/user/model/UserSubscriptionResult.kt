/*
 * Wraps a single subscription id decoded from the userSubscriptionId key. The id defaults to 0 and
 * is private, so outside code reaches it only through toString, equals and hashCode.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserSubscriptionResult(
    @SerializedName("userSubscriptionId")
    private var userSubscriptionId: Int = 0
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSubscriptionResult) return false

        if (userSubscriptionId != other.userSubscriptionId) return false

        return true
    }

    /**
     * Returns the id unchanged, so two results with the same id both compare equal and hash alike.
     */
    override fun hashCode(): Int {
        return userSubscriptionId
    }

    override fun toString(): String {
        return "UserSubscriptionResult(userSubscriptionId=$userSubscriptionId)"
    }
}
