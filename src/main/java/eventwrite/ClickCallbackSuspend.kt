/*
 * Suspending callback that ignores its scope and, when onClick is non-null, hands it the provider
 * function.
 */
package eventwrite

import kotlinx.coroutines.CoroutineScope

class ClickCallbackSuspend(
    private val onClick: ((() -> Boolean) -> Unit)?,
    private val provider: () -> Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onClick?.invoke(provider)
    }

}
