package app.util2

/*
event wrapper: primary holds the first value of the pair, secondary the second
 */
class ConsumableEvent<T>(
    private val sendToAll: Boolean = false,
    val content: Pair<T, Any?>,
) {

    private var consumed = false
    private var handled = false

    var primary: T?
    var secondary: Any?

    /** The value sent along with the event. */
    val payload: Any? get() = secondary

    init {
        secondary = content.second
        // consumed is always false at this point, so primary always starts as content.first.
        primary = if (!consumed || sendToAll) {
            consumed = !sendToAll
            content.first
        } else {
            null
        }
    }

    /** The event without consuming it. */
    fun peek(): T? = primary

    /** The payload without consuming the event. */
    fun peekContent(): Any? = secondary

    /** The event the first time it is asked for, null after; an event sent to all is never used up. */
    fun getIfNotHandled(): T? {
        if (handled && !sendToAll) return null
        handled = true
        return primary
    }
}
