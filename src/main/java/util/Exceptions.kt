/*
 * Throws IllegalStateException; returning Nothing lets a call stand where any value is expected.
 */
package util

fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
