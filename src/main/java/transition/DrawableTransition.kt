/*
 * Applies a loaded result to its target at once, with no animation, sending the result's drawable
 * to onSuccess or onError according to the result type.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class DrawableTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class Factory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return DrawableTransition(target, result)
        }

        /**
         * The factory holds no state, so any two instances compare equal and share one hash code.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.java.hashCode()
    }
}
