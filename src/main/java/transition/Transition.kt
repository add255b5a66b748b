package transition

import coil.request.ImageResult

/**
 * Moves a finished image request's result into its target, animated or not.
 */
interface Transition {

    fun transition()

    interface Factory {

        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {
            /**
             * Sets the result's drawable on the target at once, without animation.
             */
            @JvmField
            val NONE: Factory = DrawableTransition.Factory()
        }
    }
}
