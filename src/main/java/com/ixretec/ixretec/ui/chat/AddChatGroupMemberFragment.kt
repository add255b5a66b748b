/*
 * Shows a Compose screen for adding members to a group chat and handles its two callbacks. On
 * submit, it logs an analytics event, then observes the view model's submit result. Success pops
 * back to the chat list, and an error shows a Snackbar. The privacy-settings callback asks for
 * confirmation in a dialog, then opens the settings page in a Custom Tab, falling back to a
 * WebView. The Custom Tab intent is built as soon as the view exists, so it is ready before either
 * callback can run.
 */
package com.ixretec.ixretec.ui.chat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.chat.compose.AddChatGroupMemberScreen
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import helpers.ChannelUtils

@AndroidEntryPoint
class AddChatGroupMemberFragment : HiltAddChatGroupMemberFragment() {

  private val navArgs: AddChatGroupMemberFragmentArgs by navArgs()
  private val viewModel: AddGroupChatMemberViewModel by viewModels()

  @Inject
  lateinit var analytics: FirebaseAnalytics

  private lateinit var linkLauncher: CustomTabsHelper
  private lateinit var customTabsIntent: CustomTabsIntent

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ComposeView = ComposeView(requireContext()).apply {
    // Ties disposal of the composition to the fragment's view lifecycle, so it is torn down with
    // the fragment's view rather than with the window.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      ChatTheme {
        AddChatGroupMemberScreen(
          navController = findNavController(),
          viewModel = viewModel,
          onSubmit = { logAndObserveResource(this@apply) },
          onOpenSettings = { openPrivacySettings() },
        )
      }
    }
  }.also {
    // Runs right after the view is created, so the lateinit customTabsIntent is set before the
    // user can tap the privacy link. Otherwise requestOpenLink would throw
    // UninitializedPropertyAccessException.
    launchCustomTab()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    linkLauncher = CustomTabsHelper()
  }

  private fun launchCustomTab() {
    // The toolbar color comes from the theme's colorSurface attribute, and the tab slides in from
    // the right and out to the right.
    customTabsIntent = CustomTabsIntent.Builder()
      .setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
          .setToolbarColor(requireContext().resolveColor(R.attr.colorSurface))
          .build()
      )
      .setShareState(CustomTabsIntent.SHARE_STATE_ON)
      .setShowTitle(true)
      .setUrlBarHidingEnabled(true)
      .setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
      .setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
      .build()

    CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
  }

  private fun requestOpenLink(uri: String) {
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(getString(R.string.leaving_app))
      .setMessage(getString(R.string.open_link_question))
      .setPositiveButton(R.string.open) { _, _ ->
        val context = requireContext()
        // Shadows the String parameter with its parsed Uri.
        val uri = Uri.parse(uri)
        CustomTabsHelper.openCustomTab(
          context,
          customTabsIntent,
          uri,
          WebViewFallback()
        )
      }
      .show()
  }

  private fun openPrivacySettings() {
    // The host comes from a string resource, wrapped with the https scheme and a path that ends in
    // the privacy fragment.
    requestOpenLink("https://" + getString(R.string.ixretecBaseUrl) + "/settings/basic#sub-nav-privacy")
  }

  private fun logAndObserveResource(view: ComposeView) {
    // The event is logged before submit is called, so it is recorded whether or not the submit
    // succeeds. ITEM_ID is the channel id from the navigation arguments.
    analytics.logEvent(
      "chat_add_members",
      bundleOf(
        FirebaseAnalytics.Param.ITEM_ID to navArgs.cid,
        "chat_type" to ChannelUtils.getChatType(viewModel.channel).value
      )
    )
    // Each tap starts a new submit and a new observer. Using viewLifecycleOwner stops delivery
    // once the fragment's view is destroyed.
    viewModel.submit().observe(viewLifecycleOwner) {
      when (it.status) {
        Resource.Status.LOADING -> {
          // Nothing is shown while loading
        }
        Resource.Status.SUCCESS -> {
          // With false, the chat list (chatFragment) itself stays on the back stack and only the
          // screens above it are popped.
          findNavController().popBackStack(
            R.id.chatFragment,
            false
          )
        }
        Resource.Status.ERROR -> {
          Snackbar.make(
            view,
            R.string.an_error_has_occurred,
            Snackbar.LENGTH_SHORT
          ).show()
        }
      }
    }
  }
}
