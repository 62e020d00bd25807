/*
 * Rounds a Double to the nearest multiple of five: 12.6/5 = 2.52, which rounds to 3, giving 15.
 */
package app.buy.di

import kotlin.math.roundToInt

fun roundToFive(value: Double): Int {
    return value.roundToNearestFive()
}
fun Double.roundToNearestFive(): Int {
    return (this / 5).roundToInt() * 5
}
