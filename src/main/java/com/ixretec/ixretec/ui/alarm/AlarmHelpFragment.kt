/*
 * Shows a mostly static alarm help screen. It sets up its header toolbar with an elevation-overlay
 * status bar and pads the root for the navigation bar. A click on the toolbar opens the help
 * navigation destination.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.ContentAlarmHelpBinding
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import views.viewBinding

class AlarmHelpFragment : Fragment(R.layout.content_alarm_help) {

    private val binding: ContentAlarmHelpBinding by viewBinding(ContentAlarmHelpBinding::bind)

    private fun applyWindowInsets(insetter: InsetterDsl) {
        // Only navigation bar insets are applied here, so the keyboard does not resize this
        // screen.
        insetter.type(
            navigationBars = true
        ) {
            applyTypeInsets(this)
        }
    }

    private fun applyTypeInsets(typeInsets: InsetterApplyTypeDsl) {
        typeInsets.padding(false, false, false, true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.includeAlarmHelpHeader.toolbar)

        binding.includeAlarmHelpHeader.appbar.statusBarForeground =
            MaterialShapeDrawable.createWithElevationOverlay(context)

        binding.root.applyInsetter(::applyWindowInsets)

        // This listener is set on the layout's own toolbar view, not the included header's
        // toolbar.
        binding.toolbar.setOnClickListener {
            findNavController().navigate(R.id.action_navigate_to_navigation_help)
        }
    }
}
