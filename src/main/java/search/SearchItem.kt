/*
 * Holds one search entry, with value equality over all five properties.
 */
package search

import java.util.Date

/**
 * This is a plain class, so there is no copy or componentN; creationDate is the only var and
 * defaults to construction time.
 */
class SearchItem(
    val _id: Int? = null,
    val query: String? = null,
    val thumbUrl: String? = null,
    val fromTag: Boolean = false,
    var creationDate: Date = Date(System.currentTimeMillis()),
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchItem) return false
        if (_id != other._id) return false
        if (query != other.query) return false
        if (thumbUrl != other.thumbUrl) return false
        if (fromTag != other.fromTag) return false
        // Two entries with equal queries made a millisecond apart are unequal, and mutating
        // creationDate also changes hashCode.
        if (creationDate != other.creationDate) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable fields hash safely, since hashCode on a null receiver returns 0.
        var result = _id.hashCode()
        result = 31 * result + query.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + (if (fromTag) 1 else 0)
        result = 31 * result + creationDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchItem(_id=$_id, query=$query, thumbUrl=$thumbUrl, fromTag=$fromTag, creationDate=$creationDate)"
    }
}
