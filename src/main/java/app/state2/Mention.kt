/*
 * Identifies a user mentioned by id and nickname, with value equality over all three fields.
 */
package app.state2

class Mention(
        val userId: Int,
        val nickname: String,
        val id: Int = 0
) {
    /**
     * Mentions built without an id all share id 0, so they match whenever userId and nickname
     * agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mention) return false

        if (userId != other.userId) return false
        if (nickname != other.nickname) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the same three fields as equals, in the same order.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + nickname.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "Mention(userId=$userId, nickname=$nickname, id=$id)"
    }

    companion object {
    }
}
