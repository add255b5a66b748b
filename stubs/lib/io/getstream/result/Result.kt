// Stand-in for Stream's io.getstream.result (not served): the outcome of a chat call.
package io.getstream.result

sealed class Result<out A : Any> {
    data class Success<A : Any>(val value: A) : Result<A>()
    data class Failure(val value: Error) : Result<Nothing>()
}

sealed class Error {
    abstract val message: String

    data class GenericError(override val message: String) : Error()
}
