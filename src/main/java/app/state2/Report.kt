package app.state2

/**
 * A row of `report` in local.db: content the user reported, keyed like "item_12" or a user tag,
 * so it can be hidden.
 */
data class Report(
    val contentId: String,
)
