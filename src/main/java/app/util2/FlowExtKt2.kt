/*
 * Combines two flows into latest-value results: and gives a logical AND, pair gives a Pair.
 */
package app.util2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine

infix fun Flow<Boolean>.and(
    that: Flow<Boolean>
) = combine(that) { a, b -> a && b }

infix fun <X, Y> SharedFlow<X>.pair(that: Flow<Y>) =
    combine(that) { a, b -> a to b }
