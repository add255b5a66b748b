/*
 * Rounds a float to a number of decimal places by scaling.
 */
package text.util

import kotlin.math.roundToInt

fun Float.roundToDecimals(decimals: Int): Float {
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    return (this * factor).roundToInt() / factor
}
