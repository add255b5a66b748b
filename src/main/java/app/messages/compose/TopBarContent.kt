package app.messages.compose

import androidx.compose.foundation.o_2
import androidx.compose.runtime.Composable

class TopBarContent(
    private val scrollBehavior: o_2,
    private val navController: androidx.navigation.NavController,
) {

    @Composable
    fun renderContent() {
        showTopAppBar(
            scrollBehavior = scrollBehavior,
            onBack = { onBack(navController) },
        )
    }

    private fun onBack(navController: androidx.navigation.NavController) {
        navController.navigateUp()
    }
}
