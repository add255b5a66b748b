package transitions

import com.google.android.material.transition.MaterialSharedAxis

/**
 * The horizontal shared-axis motion of a navigation step: forward for the list that is left, back
 * for the list that is returned to.
 */
@Suppress("FunctionName")
fun NavigationTransition(forward: Boolean): MaterialSharedAxis =
    MaterialSharedAxis(MaterialSharedAxis.X, forward)
