/*
 * Hosts the You screen as Compose content in a fragment that joins Hilt by itself, without an
 * annotation. It implements GeneratedComponentManager through a FragmentComponentManager and swaps
 * in Hilt's view-model factory, so viewModels and activityViewModels can build injected view
 * models. YouViewModel belongs to this fragment, and AccountViewModel is shared with the activity.
 */
package com.ixretec.ixretec.ui.you

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ixretec.compose.IxretecTheme
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ui.account.AccountViewModel
import ui.you.compose.YouScreen

/**
 * The You hub: account, active environment, pending accounts, settings and sign-out.
 */
class YouFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component is made on the first generatedComponent call and not when the
     * fragment is constructed.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    private val viewModel by viewModels<YouViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The default factory cannot build YouViewModel, whose constructor takes repositories, so
     * Hilt's factory wraps it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ComposeView(requireContext()).apply {
                // Disposes the composition with the view, not the fragment, so a fragment kept on
                // the back stack holds no composition without a view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    IxretecTheme {
                        YouScreen(viewModel, accountViewModel, findNavController())
                    }
                }
            }
}
