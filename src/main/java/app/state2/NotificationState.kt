/*
 * Records when a notification with a given string id was stored, as an immutable value compared on
 * both fields.
 */
package app.state2

import java.util.Date

class NotificationState(
        val notificationId: String,
        val creationDate: Date = Date(System.currentTimeMillis())
) {

    /**
     * The same notification id with a different creation time is a different value, so
     * deduplicating by id alone needs a separate key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationState) return false

        if (notificationId != other.notificationId) return false
        if (creationDate != other.creationDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the String hash of the id, then mixes in the date with the factor 31.
        var result = notificationId.hashCode()
        result = 31 * result + creationDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationState(notificationId=$notificationId, creationDate=$creationDate)"
    }

    companion object {
    }
}
