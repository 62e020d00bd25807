/*
 * Records a user's vote state on one comment, with value equality over its id, vote and creation
 * time so instances can be compared or used as set and map keys.
 */
package app.state2

import java.util.Date

class CommentState(
    val id: Int,
    var voted: Boolean? = null,
    var creationDate: Date = Date(System.currentTimeMillis())
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of any subclass is never equal to a plain
        // CommentState.
        if (javaClass != other?.javaClass) return false

        other as CommentState

        if (id != other.id) return false
        if (voted != other.voted) return false
        // Two states for the same id built at different moments differ here, because the default
        // creation date is taken at construction.
        if (creationDate != other.creationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null vote hashes as 0, matching equals, where null only equals null.
        result = 31 * result + (voted?.hashCode() ?: 0)
        result = 31 * result + creationDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentState(id=$id, voted=$voted, creationDate=$creationDate)"
    }

    companion object {
    }
}
