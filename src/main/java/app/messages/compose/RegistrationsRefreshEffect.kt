package app.messages.compose

import P.z0_2

class RegistrationsRefreshEffect(
    private val host: z0_2,
) {

    /**
     * Operator invoke lets callers run this as effect() inside a coroutine.
     */
    suspend operator fun invoke() {
        host.i()
    }
}
