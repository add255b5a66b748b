/*
 * Shows one group. It asks GroupViewModel for data using the navigation arguments, then fills the
 * toolbar, header, image, description and a tabbed pager from each QuickList the view model emits.
 * The shared-element container transforms are set in onCreate, and the enter transition stays
 * postponed until a child page starts it. Every emission rebuilds the pager adapter and the tab
 * mediator, and the previous mediator is detached first. getTabTitle orders the tab titles to
 * match the entity counts that are present.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.databinding.ActivityQuicklistFragmentBinding
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import navigation.openFullsizeImage
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

class GroupFragment :
    GroupFragmentBase(R.layout.activity_quicklist_fragment) {

    private val viewModel by viewModels<GroupViewModel>()
    private val binding by viewBinding(ActivityQuicklistFragmentBinding::bind)

    private val args: GroupFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * This is true only until the first onViewCreated after a fresh creation, so a view rebuilt
     * from the back stack or after a state restore passes false to updateQuery.
     */
    private var isFirstOpen: Boolean = false

    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFirstOpen = savedInstanceState == null

        // The enter and return transforms are built separately with the same settings: the root is
        // excluded from the transition and the scrim is transparent.
        val materialTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.activity_quicklist_fragment_root, true)
            scrimColor = 0
            setAllContainerColors(requireContext().resolveColor(2130968929))
        }
        sharedElementEnterTransition = materialTransition

        val returnTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.activity_quicklist_fragment_root, true)
            scrimColor = 0
            setAllContainerColors(requireContext().resolveColor(2130968929))
        }
        sharedElementReturnTransition = returnTransition

        // The transition is held until something calls startPostponedEnterTransition on this
        // fragment, as BasePagingFragment does for its parent in onViewCreated.
        postponeEnterTransition()

    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "group")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.companyToolbar)
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(horizontal = true, vertical = true)
            }
        }

        viewModel.updateQuery(
            args.communityId, args.quicklistId, isFirstOpen
        )
        isFirstOpen = false

        // The name is built from the quicklist id, so the container transform pairs this header
        // with a source view that carries the same name. A null id produces the text null as the
        // suffix.
        ViewCompat.setTransitionName(
            binding.activityQuicklistFragmentHeaderContainer,
            "quicklist_" + args.quicklistId
        )
        binding.activityQuicklistFragmentHeader.onlyShowGroup = true

        binding.activityQuicklistFragmentCollapsingToolbar.apply {
            setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), 2131296260))
            setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), 2131296257))
        }

        // Each emission rebinds the screen. A null resource or null data leaves the previous
        // bindings in place.
        viewModel.quickListResult.observe(viewLifecycleOwner) { resource ->
            bindQuickList(resource?.data)
        }
    }

    private fun bindQuickList(ugc: QuickList?) {
        if (ugc == null) return

        val image = ugc.image
        if (image != null) {
            Glide.with(requireContext())
                .load(image.resizedUrlLargeOrOriginal)
                .centerCrop()
                .into(binding.activityQuicklistFragmentImage)
            binding.activityQuicklistFragmentImage.setOnClickListener {
                findNavController().openFullsizeImage(image)
            }
        }

        // A private group shows a fixed string instead of its name, and its description is hidden
        // below.
        val title = if (ugc.isPrivate) {
            getString(2132018148)
        } else {
            ugc.name ?: ""
        }

        binding.companyToolbar.title = title.htmlWithBullets()
        binding.companyToolbar.title = title.htmlWithBullets()

        binding.activityQuicklistFragmentHeader.group = ugc

        if (!ugc.description.isNullOrEmpty() && !ugc.isPrivate) {
            binding.quicklistDescription.show()
            binding.quicklistDescription.text = ugc.description.htmlWithBullets()
        } else {
            binding.quicklistDescription.hide()
        }

        // The old mediator is detached before the adapter is swapped so that it stops tracking the
        // previous pager; a new mediator is then attached for the new tabs.
        tabMediator?.detach()
        binding.activityQuicklistFragmentTabsPager.adapter = GroupPagerAdapter(this, ugc)

        tabMediator = TabLayoutMediator(
            binding.activityQuicklistFragmentTabs,
            binding.activityQuicklistFragmentTabsPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setText(getTabTitle(ugc, position))
            }).also { it.attach() }
    }

    companion object {
        /**
         * Builds the title list in tab order: the company title if that count is non-null, then
         * the household title if that count is non-null, then one final title that is always
         * added. If only the household count is set, the list holds two ids: position 0 gives the
         * household title and position 1 the final one. A position past the end of the list throws
         * IndexOutOfBoundsException.
         */
        fun getTabTitle(quickList: QuickList, position: Int): Int {
            val ids = mutableListOf<Int>().apply {
                if (quickList.entityCounts.company != null) add(2132018114)
                if (quickList.entityCounts.household != null) add(2132017676)
                add(2132018815)
            }
            return ids[position]
        }
    }
}
