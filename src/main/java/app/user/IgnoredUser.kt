/*
 * Holds a user's numeric id and name, with equals and hashCode over both fields, so two instances
 * with the same id and name count as the same entry in sets and maps.
 */
package app.user

class IgnoredUser(
    var userId: Int,
    var name: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check lets a subclass instance compare equal to an IgnoredUser, unlike the
        // javaClass check in CachedUser.
        if (other !is IgnoredUser) return false
        if (userId != other.userId) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "IgnoreUser(userId=$userId, name=$name)"
    }

    companion object
}
