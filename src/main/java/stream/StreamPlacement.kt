/*
 * Holds mutable placement settings for stream elements, each with a default: a HipsterOrdering,
 * group amounts, a start position and a step size.
 */
package stream

import com.ixrito.app.core.rc.model.HipsterOrdering

data class StreamPlacement<T>(
    var elements: List<T> = emptyList(),
    val random: HipsterOrdering = HipsterOrdering.RANDOM,
    var groupAmount: Int = 1,
    var startGroupAmount: Int = 1,
    var startPos: Int = 1,
    var stepSize: Int = 10,
)
