package app.messages.compose

import androidx.compose.foundation.o_2
import androidx.compose.runtime.Composable

class TopBarContent(
    private val scrollBehavior: o_2,
    private val navController: l3.o_2,
) {

    @Composable
    fun renderContent() {
        showTopAppBar(
            scrollBehavior = scrollBehavior,
            onBack = { onBack(navController) },
        )
    }

    private fun onBack(navController: l3.o_2) {
        navController.e0()
    }
}
