package app.util2

/**
 * Takes the last element off the list, the top of a stack kept at the list's tail; null when empty.
 */
fun <T> pop(list: MutableList<T>): T? = if (list.isEmpty()) null else list.removeAt(list.size - 1)
