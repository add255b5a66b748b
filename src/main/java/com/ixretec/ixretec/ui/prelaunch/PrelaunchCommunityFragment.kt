/*
 * Shows a placeholder screen for a community that is not open yet. It observes the community from
 * the activity-scoped account view model for as long as the view exists and redraws the image,
 * title and message on each emission. A DISABLED status gets the invite-only image and text. Any
 * other status gets the generic placeholder, and so does a missing community or missing metadata,
 * since both count as PRELAUNCH. The back button pops the navigation back stack.
 */
package com.ixretec.ixretec.ui.prelaunch

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CommunityMetaData
import com.ixretec.ixretec.databinding.FragmentPrelaunchPlaceholderBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.applyInsetter
import views.ViewUtils
import views.viewBinding
import ui.account.AccountViewModel

class PrelaunchCommunityFragment : Fragment(R.layout.fragment_prelaunch_placeholder) {

    /**
     * Scoped to the host activity, so this fragment shares the same community state with other
     * fragments of that activity.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    val binding by viewBinding(FragmentPrelaunchPlaceholderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupToolbar(this, binding.appBar.toolbar)

        binding.appBar.appBarLayout.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        // Pads the bottom and both sides by the navigation bar insets so content is not drawn
        // under the navigation bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        ViewUtils.setupBackButton(binding.backButton)
        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        // Tied to the view lifecycle, so updates stop when the view is destroyed and never touch a
        // stale binding.
        viewModel.community.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { bindCommunity(it) }
    }

    private fun bindCommunity(community: CommunityEntity?) {
        // A null community gives an empty name, so the message still formats, just without a name
        // in it.
        val communityName = community?.name ?: ""
        // Example: a community whose metadata is null falls back to PRELAUNCH and takes the
        // placeholder branch below.
        val communityStatus = community?.communityMetaData?.status ?: CommunityMetaData.CommunityStatus.PRELAUNCH

        if (communityStatus == CommunityMetaData.CommunityStatus.DISABLED) {
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_prelaunch_signup_by_invite))
            binding.title.setText(R.string.prelaunch_community_signup_by_invite_title)
            // The formatted string is passed through HtmlUtils.htmlWithBullets before display, so
            // its markup is applied.
            binding.message.text = HtmlUtils.htmlWithBullets(getString(R.string.prelaunch_community_signup_by_invite_message, communityName))
        } else {
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_prelaunch_community_placeholder))
            binding.title.setText(R.string.prelaunch_community_placeholder_title)
            binding.message.text = HtmlUtils.htmlWithBullets(getString(R.string.prelaunch_community_placeholder_message, communityName))
        }
    }

}
