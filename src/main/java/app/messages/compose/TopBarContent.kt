/*
 * Draws the top app bar through EventRegistrationTopAppBar. It passes the given scroll state and a
 * back handler that calls navigateUp() on the supplied NavController.
 */
package app.messages.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

class TopBarContent(
    private val scrollBehavior: ScrollState,
    private val navController: androidx.navigation.NavController,
) {

    @Composable
    fun renderContent() {
        EventRegistrationTopAppBar(
            scrollState = scrollBehavior,
            onBack = { onBack(navController) },
        )
    }

    private fun onBack(navController: androidx.navigation.NavController) {
        navController.navigateUp()
    }
}
