/*
 * Shows a pull-to-refresh list of services grouped by category, with an optional search slot above
 * it and error messages in a snackbar. The public DiscoverScreen collects state from
 * ServicesViewModel, starts the first load and hands a stateless private DiscoverScreen its state
 * and callbacks. The preview entry point renderDiscoverScaffold calls that same private overload.
 * Search results reach navigation through openUrl, which picks between a bottom-tab switch, a deep
 * link or a toast. The open state of the search is owned here and passed down, so the top bar and
 * the search bar stay in step.
 */
package ui.discover.compose

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.navOptions
import account.navigateToBottomTab
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.ui.services.ServiceListState
import com.ixretec.ixretec.ui.services.ServicesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import featureflag.FeatureFlag
import kotlinx.coroutines.launch
import navigation.BottomTab
import navigation.applyNavAnimations
import navigation.navigateToService
import app.search.state.SearchViewModel
import app.discover.search.SearchScreen as UniversalSearchBar
import app.ixretec.compose.IxretecTheme

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DiscoverScreen(
    viewModel: ServicesViewModel,
    searchViewModel: SearchViewModel,
    navController: NavController,
    analytics: FirebaseAnalytics,
    featureFlag: FeatureFlag
) {

    // Each new ServiceListState from the view model recomposes the stateless overload below.
    val state by viewModel.uiState.collectAsState()

    // The flag is read once and cached for as long as this composable stays in composition, so a
    // flag change only shows after the screen is recreated.
    val isUniversalSearchEnabled = remember { featureFlag.isFlagEnabled(Flag.UniversalSearch) }

    // The Unit key runs the first load once on entering composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadServices(true, true)
    }

    // Saveable so an open search stays open across configuration changes; the search bar writes it
    // back through its callback.
    var searchOpen by rememberSaveable { mutableStateOf(false) }

    DiscoverScreen(
        state = state,
        searchContent = {
            if (isUniversalSearchEnabled) {
                // Any URL the search produces is routed through openUrl, so unsupported links end
                // in a toast rather than a crash.
                UniversalSearchBar(
                    searchViewModel,
                    analytics,
                    { url -> navController.openUrl(url) },
                    searchOpen,
                    { searchOpen = it }
                )
            }
        },
        searchOpen = searchOpen,
        onRefresh = {
            viewModel.triggerReload()
        },
        onServiceClick = { service ->
            navController.navigateToService(service, "discover")
        }
    )
}

/**
 * The discover screen with a given state and search slot, for previews: it is never offline, it
 * stays collapsed, and a pull runs [onMenu].
 */
@Composable
internal fun renderDiscoverScaffold(
    serviceListState: ServiceListState,
    search: @Composable () -> Unit,
    isOffline: Boolean,
    onMenu: () -> Unit,
    onService: (Service) -> Unit,
) = DiscoverScreen(
    state = serviceListState,
    searchContent = search,
    searchOpen = false,
    onRefresh = onMenu,
    onServiceClick = onService,
)

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DiscoverScreen(
    state: ServiceListState,
    searchContent: @Composable () -> Unit,
    searchOpen: Boolean,
    onRefresh: () -> Unit,
    onServiceClick: (Service) -> Unit
) {

    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }

    // A pull calls onRefresh, and the indicator spins only while the state is Loading, so the view
    // model must emit Loading for the spinner to show and clear.
    val refreshState = rememberPullRefreshState(state is ServiceListState.Loading, onRefresh)

    // Keyed on state, so the effect restarts for every new state and shows a snackbar only when
    // that state is an ErrorState.
    LaunchedEffect(state) {
        val errorMsgRes = (state as? ServiceListState.ErrorState)?.messageRes
        if (errorMsgRes != null) {
            val message = context.getString(errorMsgRes)
            // The snackbar runs in the screen's own scope rather than the effect's, because the
            // effect is cancelled on the next state change and would otherwise dismiss the message
            // at once.
            coroutineScope.launch {
                snackBarHostState.showSnackbar(message)
            }
        }
    }

    // Only horizontal window insets reach the content; the top bar handles its own insets, and
    // vertical spacing comes from the theme padding in DiscoverScreenContent.
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Horizontal),
        topBar = {
            // The top bar makes room for the search while it is open
            if (!searchOpen) {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.discover)) },
                    windowInsets = AppBarDefaults.topAppBarWindowInsets,
                    backgroundColor = MaterialTheme.colors.surface
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(IxretecTheme.colors.background)
                    .pullRefresh(refreshState)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {

                    // The search slot sits above the list and does not scroll with it.
                    searchContent()

                    // Only a ServicesState has a list to show; every other state gets an empty
                    // scrollable area.
                    if (state is ServiceListState.ServicesState) {
                        DiscoverScreenContent(
                            state,
                            scrollState,
                            onServiceClick,
                            paddingValues
                        )
                    } else {
                        // Scrollable so that pull to refresh also works without content
                        Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
                    }
                }

                // Drawn after the Column, so it sits above the content at the top centre.
                PullRefreshIndicator(
                    state is ServiceListState.Loading,
                    refreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    )
}

@Composable
private fun DiscoverScreenContent(
    state: ServiceListState.ServicesState,
    scrollState: ScrollState,
    onServiceClick: (Service) -> Unit,
    paddingValues: PaddingValues
) {

    // Needed to turn the start and end insets into left or right padding under right-to-left
    // layouts.
    val layoutDirection = LocalLayoutDirection.current

    // The horizontal padding is the Scaffold's inset but never less than the medium inset: a 0dp
    // inset becomes the medium inset, while a wider inset such as a display cutout is kept as it
    // is.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .padding(
                start = paddingValues.calculateStartPadding(layoutDirection)
                    .coerceAtLeast(IxretecTheme.spacing.inset.medium),
                end = paddingValues.calculateEndPadding(layoutDirection)
                    .coerceAtLeast(IxretecTheme.spacing.inset.medium)
            )
            .padding(vertical = IxretecTheme.spacing.inset.medium),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium)
    ) {

        // A null services map shows nothing; each entry becomes one CategorySection in map order,
        // and skeleton items are asked for only when the state is also Loading with showSkeleton
        // set.
        state.services?.forEach { (category, services) ->
            CategorySection(
                category,
                services,
                state is ServiceListState.Loading && state.showSkeleton,
                onServiceClick
            )
        }
    }
}

/**
 * Tries three routes in order and stops at the first that applies; any exception thrown on the way
 * is shown as a toast.
 */
private fun NavController.openUrl(url: String) {
    try {
        // Timeline links switch to the timeline tab instead of deep linking
        if (url.endsWith("/timeline")) {
            navigateToBottomTab(BottomTab.home.id)
            return
        }

        val uri = Uri.parse(url)
        // Only URIs that the current navigation graph declares as deep links are navigated to; all
        // others go to the unsupported-URL toast.
        if (graph.hasDeepLink(uri)) {
            // Single top avoids stacking a second copy of the destination when it is already on
            // top, and restoreState brings back its saved state.
            navigate(uri, navOptions {
                launchSingleTop = true
                restoreState = true
                anim {
                    applyNavAnimations()
                }
            })
            return
        }

        Toast.makeText(context, "Unsupported url: $url", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
    }
}
