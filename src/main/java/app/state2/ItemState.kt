/*
 * Tracks a user's bookmark, vote and comment flags for one item, each null until it is known, plus
 * a creation time.
 */
package app.state2

import java.util.Date

class ItemState(
    val itemId: Int,
    var bookmark: Boolean? = null,
    var voted: Boolean? = null,
    var commented: Boolean? = null,
    var creationDate: Date = Date(System.currentTimeMillis())
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false

        other as ItemState

        if (itemId != other.itemId) return false
        if (bookmark != other.bookmark) return false
        if (voted != other.voted) return false
        // commented is left out of both equals and hashCode, so two states that differ only in it
        // count as equal, even though toString prints it.
        if (creationDate != other.creationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId
        // A null flag hashes as 0, so null and an unset flag hash alike.
        result = 31 * result + (bookmark?.hashCode() ?: 0)
        result = 31 * result + (voted?.hashCode() ?: 0)
        result = 31 * result + creationDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemState(itemId=$itemId, bookmark=$bookmark, voted=$voted, commented=$commented, creationDate=$creationDate)"
    }

    companion object {
    }
}
