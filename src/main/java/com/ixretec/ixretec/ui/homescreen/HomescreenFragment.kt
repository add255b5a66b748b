/*
 * Hosts the Compose home screen inside a fragment. It passes the fragment-scoped
 * HomescreenViewModel, a ChannelListener and an injected ActionHandler to HomeScreen, inside
 * IxretecTheme.
 */
package com.ixretec.ixretec.ui.homescreen

import app.homescreen.actions.ActionHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import javax.inject.Inject
import listeners.ChannelListener
import app.ixretec.compose.IxretecTheme

class HomescreenFragment : HomescreenHiltBase(
) {

    private val viewModel: HomescreenViewModel by viewModels()

    @Inject
    lateinit var actionHandler: ActionHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IxretecTheme {
                    HomeScreen(viewModel, ChannelListener.create(this), actionHandler)
                }
            }
        }
    }
}
