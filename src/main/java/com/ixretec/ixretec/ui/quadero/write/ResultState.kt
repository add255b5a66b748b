/*
 * Wraps a possibly null result and exposes it again as value.
 */
package com.ixretec.ixretec.ui.quadero.write

data class ResultState<T>(val result: T?) {
    val value: T? get() = result
}
