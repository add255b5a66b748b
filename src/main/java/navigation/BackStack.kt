package navigation

import androidx.navigation.NavController

/**
 * True when the destination with this id is on the back stack.
 */
fun NavController.isOnBackStack(destinationId: Int): Boolean =
    runCatching { getBackStackEntry(destinationId) }.isSuccess
