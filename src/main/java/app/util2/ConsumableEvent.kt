package app.util2

/*
event wrapper: primary holds the first value of the pair, secondary the second
 */
class ConsumableEvent<T>(
    sendToAll: Boolean = false,
    val eventData: Pair<T, Any>,
) {

    private var consumed = false

    var primary: T?
    var secondary: Any?

    init {
        secondary = eventData.second
        // consumed is always false at this point, so primary always starts as eventData.first.
        primary = if (!consumed || sendToAll) {
            consumed = !sendToAll
            eventData.first
        } else {
            null
        }
    }
}
