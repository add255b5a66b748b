/*
 * A ListenableFuture that follows a coroutine Job: setResult must fill it before the job finishes
 * normally, while a cancelled job cancels it with interruption and a failed job sets the unwrapped
 * error.
 */
package app.work.request

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobListenableFuture<R>(
    private val job: Job,
    private val future: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by future {
    init {
        job.invokeOnCompletion { t ->
            when (t) {
                null -> {
                    require(future.isDone)
                }
                is CancellationException -> future.cancel(true)
                else -> future.setException(t.cause ?: t)
            }
        }
    }

    fun setResult(result: R) {
        future.set(result)
    }
}
