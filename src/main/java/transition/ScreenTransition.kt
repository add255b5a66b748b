package transition

import androidx.transition.TransitionSet
import com.google.android.material.transition.MaterialSharedAxis

/**
 * The horizontal shared-axis transition between a list screen and the screen it opens; forward is
 * true when moving on, false when coming back.
 */
class ScreenTransition(forward: Boolean) : TransitionSet() {
    init {
        addTransition(MaterialSharedAxis(MaterialSharedAxis.X, forward))
    }
}
