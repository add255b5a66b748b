/*
 * Draws the server-driven home page from a view model's state flow. HomeScreen collects the state
 * and passes the refresh and chat callbacks to showHomeScreenContent. That function lays the page
 * out in a scaffold and can wrap it in pull-to-refresh. It puts the chat button on top of the
 * page. An error state becomes a snackbar while the last page stays on screen.
 */
package com.ixretec.ixretec.ui.homescreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.homescreen.actions.ActionHandler
import app.homescreen.components.renderPage

/**
 * The home screen of the active community: the page of [HomescreenViewModel], pulled to refresh,
 * with a chat button that [onChatClick] opens.
 */
@Composable
fun HomeScreen(
    viewModel: HomescreenViewModel,
    onChatClick: () -> Unit,
    actionHandler: ActionHandler,
) {
    // Each new state emitted by uiState recomposes this screen with the latest value.
    val state by viewModel.uiState.collectAsState()
    // remember keeps one snackbar host for the life of this composition instead of creating a new
    // one on every recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    showHomeScreenContent(
        homeScreenState = state,
        snackbarHostState = snackbarHostState,
        pullToRefreshEnabled = true,
        onClickActionOne = viewModel::refresh,
        onClickActionTwo = onChatClick,
        actionHandler = actionHandler,
    )
}

/**
 * Lays out one state: [onClickActionOne] refreshes, [onClickActionTwo] opens the chat. An error
 * keeps the page and shows its message in the snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showHomeScreenContent(
    homeScreenState: HomescreenState,
    snackbarHostState: SnackbarHostState,
    pullToRefreshEnabled: Boolean,
    onClickActionOne: () -> Unit,
    onClickActionTwo: () -> Unit,
    actionHandler: ActionHandler,
) {
    // Both states carry a page, so an error still shows the last loaded page under the snackbar.
    val page = when (homeScreenState) {
        is HomescreenState.PageState -> homeScreenState.homeScreen
        is HomescreenState.PageErrorState -> homeScreenState.homeScreen
    }
    val errorResource = (homeScreenState as? HomescreenState.PageErrorState)?.errorResource
    val context = LocalContext.current
    // Keyed on the whole state, so each distinct state restarts the effect and cancels the
    // previous one. An error therefore shows once per new error state, not on every recomposition.
    LaunchedEffect(homeScreenState) {
        if (errorResource != null) snackbarHostState.showSnackbar(context.getString(errorResource))
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Wrapped in a vertical scroll because PullToRefreshBox detects the pull through
            // nested scrolling; a page that cannot scroll could not be pulled.
            val content: @Composable () -> Unit = {
                Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    renderPage(page, actionHandler)
                }
            }
            if (pullToRefreshEnabled) {
                // The indicator spins only while the state is Loading; pulling calls
                // onClickActionOne, which HomeScreen binds to refresh.
                PullToRefreshBox(
                    isRefreshing = homeScreenState is HomescreenState.Loading,
                    onRefresh = onClickActionOne,
                ) { content() }
            } else {
                content()
            }
            val chatState = homeScreenState.chatState
            // Idle still shows the button; only Disabled hides it.
            if (chatState !is ChatState.Disabled) {
                IconButton(onClick = onClickActionTwo, modifier = Modifier.align(Alignment.TopEnd)) {
                    val unread = (chatState as? ChatState.Enabled)?.unreadCount ?: 0
                    // The badge appears only for a positive count: 3 unread shows "3", while 0 or
                    // Idle shows the bare icon.
                    BadgedBox(badge = { if (unread > 0) Badge { Text(unread.toString()) } }) {
                        HomescreenComposables.chatIconLambda()
                    }
                }
            }
        }
    }
}
