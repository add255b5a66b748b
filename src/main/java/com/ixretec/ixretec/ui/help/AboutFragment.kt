/*
 * Shows the about screen: a toolbar with an elevation-tinted status bar, navigation bar insets
 * applied as bottom and side padding, the version line, and a terms link. The terms link is
 * rebuilt each time the activity-scoped AccountViewModel's community flow emits. The screen also
 * reports itself and a view event to analytics and hides the powered-by group.
 */
package com.ixretec.ixretec.ui.help

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.databinding.ActivityAboutBinding
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import ui.account.AccountViewModel
import viewextensions.hide
import views.setupToolbar
import views.viewBinding

@AndroidEntryPoint
class AboutFragment : AboutFragmentHiltBase(R.layout.activity_about) {

  private val binding by viewBinding(ActivityAboutBinding::bind)

  /**
   * Scoped to the host activity, so this is the same instance that any other activityViewModels
   * caller in that activity gets.
   */
  val viewModel: AccountViewModel by activityViewModels()

  @Inject
  lateinit var analytics: FirebaseAnalytics

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar = binding.appBar.toolbar
    setupToolbar(toolbar)

    binding.appBar.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
    // Adds navigation bar insets as bottom and horizontal padding on the root, so content is not
    // drawn under that bar.
    binding.root.applyInsetter { applyWindowInsets() }

    binding.version.text = getString(R.string.info_about, "4.12.0")
    // Collected in the view lifecycle's context and observed with viewLifecycleOwner, so updates
    // stop when the view is destroyed.
    viewModel.community.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
      bindTerms(it)
    }

    analytics.setCurrentScreen(requireActivity(), "about", null)
    analytics.logEvent("view_about", null)
    binding.poweredByGroup.hide()
  }

  private fun InsetterDsl.applyWindowInsets() {
    type(navigationBars = true) {
      configure()
    }
  }

  private fun InsetterApplyTypeDsl.configure() {
    padding(bottom = true, horizontal = true)
  }

  // Terms link is community specific when a community is known
  private fun bindTerms(it: CommunityEntity?) {
    val url = if (it == null) "https://${getString(R.string.host)}/terms"
    else "https://${getString(R.string.host)}/${it.id}/terms"
    binding.terms.apply {
      text = ThemeUtils.getFormattedText(requireContext(), R.string.help_terms, url)
      // Needed so the link spans in the formatted text respond to taps.
      movementMethod = LinkMovementMethod.getInstance()
    }
  }
}
