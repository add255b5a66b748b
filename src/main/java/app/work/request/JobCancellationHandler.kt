/*
 * Job completion callback that cancels the future without interruption, whatever the completion
 * cause.
 */
package app.work.request

import com.google.common.util.concurrent.ListenableFuture

class JobCancellationHandler(
    private val future: ListenableFuture<Any?>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
