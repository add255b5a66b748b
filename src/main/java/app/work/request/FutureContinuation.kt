/*
 * Runnable that hands a finished future's outcome to a suspended coroutine: a value resumes it, a
 * cancellation cancels it, any other failure resumes it with that error.
 */
package app.work.request

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureContinuation(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>
) : Runnable {

    override fun run() {
        try {
            val result = future.get()
            continuation.resume(result)
        } catch (t: Throwable) {
            // Unwraps the ExecutionException thrown by get, so the coroutine sees the real
            // failure.
            val exception = t.cause ?: t
            if (t is CancellationException) {
                continuation.cancel(exception)
            } else {
                continuation.resumeWithException(exception)
            }
        }
    }
}
