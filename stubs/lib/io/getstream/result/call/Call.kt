// Stand-in for Stream's io.getstream.result.call (not served): a chat call that runs on demand.
package io.getstream.result.call

import io.getstream.result.Error
import io.getstream.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

interface Call<T : Any> {
    fun execute(): Result<T>

    suspend fun await(): Result<T>

    fun enqueue(callback: (Result<T>) -> Unit = {})
}

/** A call whose work is [block]; an exception becomes a failure. */
internal class WorkCall<T : Any>(private val block: suspend () -> T) : Call<T> {
    override fun execute(): Result<T> = runBlocking { await() }

    override suspend fun await(): Result<T> = try {
        Result.Success(block())
    } catch (e: Exception) {
        Result.Failure(Error.GenericError(e.message ?: e.toString()))
    }

    override fun enqueue(callback: (Result<T>) -> Unit) {
        CoroutineScope(Dispatchers.Main.immediate).launch { callback(await()) }
    }
}
