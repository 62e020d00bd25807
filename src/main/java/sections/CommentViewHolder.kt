package sections

/**
 * The top-searches row at the head of the discover list (v3/discover topSearches); equal term
 * lists are the same row.
 */
data class CommentViewHolder(val topSearches: List<String>) {
    fun terms(): List<String> = topSearches
}
