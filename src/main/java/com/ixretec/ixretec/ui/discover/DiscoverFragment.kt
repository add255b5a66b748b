/*
 * Hosts the discover screen as a Compose tree inside a fragment, handing it two view models, the
 * navigation controller and the injected analytics and feature-flag objects. The services view
 * model lives as long as the navigation_services graph, so destinations in that graph share one
 * instance, while the search view model is scoped to this fragment alone.
 */
package com.ixretec.ixretec.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.services.ServicesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import ui.discover.compose.DiscoverScreen as discoverScreen
import featureflag.FeatureFlag
import javax.inject.Inject
import app.search.state.SearchViewModel
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class DiscoverFragment : DiscoverHiltFragment() {
    private val servicesViewModel by hiltNavGraphViewModels<ServicesViewModel>(R.id.navigation_services)

    private val discoverViewModel by viewModels<SearchViewModel>()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var featureFlag: FeatureFlag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, so a view rebuilt
            // after coming back from the back stack starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IxretecTheme {
                    // The controller is looked up from the ComposeView's view hierarchy, not from
                    // the fragment.
                    discoverScreen(
                        viewModel = servicesViewModel,
                        searchViewModel = discoverViewModel,
                        navController = findNavController(),
                        analytics = analytics,
                        featureFlag = featureFlag,
                    )
                }
            }
        }
    }
}
