/*
 * Shows the discounts screen for one service as tabbed pages whose adapter is rebuilt each time
 * the view model's canCreateDiscount flow emits. A floating button and an options menu both
 * navigate to the submit-discount destination. A Snackbar appears when the view model reports a
 * successful submission. The view model is scoped to the discountsFlow graph, so it lives as long
 * as that graph's back stack entry rather than this fragment. Page selections are written to it,
 * read back in onPrepareMenu to choose menu items, and logged to analytics.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.DiscountsHomeBinding
import com.ixretec.ixretec.util.ApiResult
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialElevationScale
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewextensions.hide
import views.setupToolbar
import views.viewBinding
import viewextensions.show

@AndroidEntryPoint
class DiscountsFragment : HiltDiscountsFragmentBase(R.layout.discounts_home) {

    companion object

    private val binding by viewBinding(DiscountsHomeBinding::bind)

    /**
     * Kept so the previous mediator can be detached before a new adapter is attached; null until
     * canCreateDiscount first emits.
     */
    private var tabMediator: TabLayoutMediator? = null

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * navGraphViewModels ties the instance to the discountsFlow back stack entry, so page index
     * and submission state survive going to the submit screen and back.
     */
    private val discountsViewModel: DiscountsViewModel by navGraphViewModels(
        navGraphId = R.id.discountsFlow,
        factoryProducer = { defaultViewModelProviderFactory })
    private val args: DiscountsFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scales this screen down, without growing, as it exits to another destination.
        exitTransition = MaterialElevationScale(false)
        // Postponed here and again in onViewCreated; the single startPostponedEnterTransition at
        // first pre-draw releases it.
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbarContainer.toolbar
        setupToolbar(toolbar)
        setupMenu()

        binding.toolbarContainer.appBar.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        binding.root.applyInsetter {
            type(navigationBars = true) { padding(bottom = true, horizontal = true) }
        }

        // Swiping is disabled, so pages change only through tab taps.
        binding.pager.isUserInputEnabled = false
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // Both ids must be present; the last argument is true only on a fresh creation, not when
        // the fragment is restored from saved state.
        if (args.communityId != null && args.serviceId != null) {
            discountsViewModel.selectService(args.communityId!!, args.serviceId!!, savedInstanceState == null)
        }

        discountsViewModel.serviceName.observe(viewLifecycleOwner) { setToolbarTitle(it) }
        // A note change re-runs onPrepareMenu, whose service-note visibility depends on the note.
        discountsViewModel.generalNote.observe(viewLifecycleOwner) { invalidateMenu() }

        // The flow is turned into LiveData so it is observed only within the view's lifecycle.
        discountsViewModel.canCreateDiscount.asLiveData().observe(viewLifecycleOwner) { updateFabAndPager(it) }

        // Track Navigation of ViewPager Items
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The index is stored before the menu is invalidated so onPrepareMenu reads the
                // new page; selecting position 2 hides addDiscount.
                discountsViewModel.setPageIndex(position)
                activity?.invalidateOptionsMenu()
                // Every position past 1 logs view_my_discounts.
                val label = when (position) {
                    0 -> "view_all_discounts"
                    1 -> "view_favorite_discounts"
                    else -> "view_my_discounts"
                }
                analytics.logEvent(label, null)
            }
        })

        binding.fabAddDiscount.setOnClickListener { onFabClick() }
        // Collection is cancelled when the view stops and restarted on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                discountsViewModel.submissionState.collect { result ->
                    handleResult(result)
                }
            }
        }
    }

    private fun setToolbarTitle(title: String) {
        binding.toolbarContainer.toolbar.title = title
    }

    private fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The adapter is replaced rather than updated because the page set depends on canCreate, and
     * the old mediator is detached first so it stops tracking the discarded adapter. Tabs at
     * position 2 and beyond get the fixed "My discounts" title.
     */
    private fun updateFabAndPager(canCreate: Boolean) {
        binding.fabAddDiscount.run { if (canCreate) show() else hide() }
        tabMediator?.detach()
        binding.pager.adapter = DiscountPagerAdapter(this, canCreate)
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.search)
                1 -> getString(R.string.favorites)
                else -> "My discounts"
            }
        }.also { it.attach() }
    }

    private fun onFabClick() {
        // The FAB is the shared element, matched by its transitionName on the destination.
        val extras = FragmentNavigatorExtras(binding.fabAddDiscount to binding.fabAddDiscount.transitionName)
        val action = ActionDiscountsFragmentDirections.actionToSubmitDiscount(args.serviceId)
        findNavController().navigate(action, extras)
    }
    /**
     * Only success is acted on; loading and error results are ignored. After the message, the view
     * model is asked to clear the submission.
     */
    private fun handleResult(result: ApiResult<DiscountSubmission>) {
        when {
            result.isSuccess() -> {
                Snackbar.make(binding.root, getString(R.string.discount_submitted), Snackbar.LENGTH_SHORT).show()
                discountsViewModel.clearSubmission()
            }
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
     * each invalidateOptionsMenu call re-runs onPrepareMenu.
     */
    private fun setupMenu() {
        val activity = requireActivity() as MenuHost
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.discounts_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Navigates without shared-element extras, unlike the FAB.
                    R.id.seServiceNote -> {
                        val action = ActionDiscountsFragmentDirections.actionServiceNote()
                        findNavController().navigate(action)
                        true
                    }
                    R.id.addDiscount -> {
                        val action = ActionDiscountsFragmentDirections.actionToSubmitDiscount(args.serviceId)
                        findNavController().navigate(action)
                        true
                    }
                    else -> false
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                // Hidden when the note is null or empty.
                menu.findItem(R.id.seServiceNote).isVisible = !discountsViewModel.generalNote.value.isNullOrEmpty()
                menu.findItem(R.id.addDiscount).isVisible = discountsViewModel.getPageIndex() != 2
            }
        }, viewLifecycleOwner)
    }
}
