/*
 * Hosts the file viewer as Compose content inside a fragment. The screen gets the fragment's view
 * model, the injected analytics instance and the fragment's navigation controller, so it can load
 * the file, log events and navigate by itself.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import fileviewer.FileViewerScreen
import javax.inject.Inject
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class FileViewerFragment : FileViewerHiltFragment() {

  @Inject lateinit var analytics: FirebaseAnalytics

  private val viewModel: FileViewerViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Ties the composition to the fragment's view lifecycle, so it is disposed together with the
      // fragment's view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        IxretecTheme {
          FileViewerScreen(viewModel, analytics, findNavController())
        }
      }
    }
  }
}
