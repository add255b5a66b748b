/*
 * Provides the home screen's composable pieces. One is a chat bubble icon tinted with the theme's
 * primary color, reachable through its object's render function or the stored chatIconLambda. The
 * other is a preview rendering that passes a fixed loaded state built from fixture data into
 * showHomeScreenContent, with refresh disabled and empty click handlers.
 */
package com.ixretec.ixretec.ui.homescreen

import app.homescreen.actions.ActionHandler
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.ixretec.ixretec.R
import app.homescreen.fixtures.HomeScreenFixtures

object HomescreenComposables {

    object ChatIconContent {
        @Composable
        fun render() {
            // The tint comes from MaterialTheme.colorScheme.primary, so the icon takes on whatever
            // theme wraps the caller.
            Icon(
                painter = painterResource(id = R.drawable.ic_chat_bubble),
                contentDescription = "chat icon",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    val chatIconLambda: @Composable () -> Unit = {
        ChatIconContent.render()
    }

    object HomescreenPreviewContent {
        @Composable
        fun render() {
            // A Loaded state with ChatState.Idle around a fixture page lets the preview draw
            // without any repository or network.
            val homeScreenState = HomescreenState.Loaded(
                homeScreen = HomeScreenFixtures.gardensPage,
                chatState = ChatState.Idle
            )
            // remember keeps one SnackbarHostState across recompositions instead of creating a new
            // one on each pass.
            val snackbarHostState = remember { SnackbarHostState() }
            val onClickActionOne = {}
            val onClickActionTwo = {}
            showHomeScreenContent(homeScreenState = homeScreenState,
                snackbarHostState = snackbarHostState,
                pullToRefreshEnabled = false,
                onClickActionOne = onClickActionOne,
                onClickActionTwo = onClickActionTwo,
                actionHandler = ActionHandler.noOpHandler
            )
        }
    }

    private val previewLambda: @Composable () -> Unit = {
        HomescreenPreviewContent.render()
    }

}
