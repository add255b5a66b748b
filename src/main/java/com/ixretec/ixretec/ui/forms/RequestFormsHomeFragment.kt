/*
 * Hosts the request forms of one service as tabbed pages, and wires up the toolbar, the menu,
 * window insets, analytics and the result of a submission. On view creation it seeds the shared
 * form view model from the navigation arguments, then observes the service name, the note text and
 * the page-management flag to set the title, refresh the menu and rebuild the pager and tabs. Both
 * view models are scoped to the requests navigation graph, so other destinations in that graph
 * share their state. A successful submission result opens a bottom sheet that leads to the
 * submission view.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.RequestsFragmentHomeBinding
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel2
import com.ixretec.ixretec.ui.forms.create.RequestSubmissionSheet
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialElevationScale
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import views.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RequestFormsHomeFragment : HiltRequestFormsHomeFragment(R.layout.requests_fragment_home) {

    private val binding: RequestsFragmentHomeBinding by viewBinding(RequestsFragmentHomeBinding::bind)

    /**
     * Scoped to the requests_navigation graph, so every fragment in that graph gets the same
     * instance, and it lives while the graph is on the back stack.
     */
    private val formViewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.requests_navigation)

    private val createViewModel: CreateSubmissionViewModel2 by hiltNavGraphViewModels(R.id.requests_navigation)

    private val navArgs: RequestFormsHomeFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds back the enter transition until startPostponedEnterTransition is called.
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.appBar.toolbar
        setupToolbar(toolbar)
        setupMenu()

        // The elevation-overlay drawable tints the status bar area by elevation, matching the app
        // bar surface in dark theme.
        binding.appBar.statusBar.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        // Keep the content clear of the navigation bar at the bottom and sides
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        // Swiping is turned off, so pages change only through the tabs that TabLayoutMediator
        // links to the pager.
        binding.pager.isUserInputEnabled = false

        // The query is set only when both ids are present. If either is null, the graph-scoped
        // view model keeps whatever query it already holds.
        if (navArgs.communityId != null && navArgs.serviceId != null) {
            formViewModel.setQuery(navArgs.communityId!!, navArgs.serviceId!!)
        }

        formViewModel.serviceName.observe(viewLifecycleOwner) {
            binding.appBar.toolbar.title = it
        }

        formViewModel.noteText.observe(viewLifecycleOwner) {
            // Invalidating the menu triggers onPrepareMenu, so the note action's visibility
            // follows each new note value.
            activity?.invalidateOptionsMenu()
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Collection stops in the
            // background and starts again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                createViewModel.state.collect { result ->
                    if (result.isSuccess() && result.data != null) {
                        // The data is read again into a local value so it can be used as non-null.
                        // If it is null, this item is skipped.
                        val data = result.data ?: return@collect
                        val bottomSheet = RequestSubmissionSheet.newInstance(data)
                        // Picking a submission closes the sheet first, then navigates with that id
                        // and the "thank_you" argument.
                        bottomSheet.onIdSelected = { submissionId ->
                            bottomSheet.dismiss()
                            findNavController().navigate(
                                RequestFormsHomeFragmentDirections.toSubmissionView(
                                    submissionId,
                                    "thank_you"
                                )
                            )
                        }
                        // The sheet is added to the child fragment manager, so its lifecycle is
                        // bound to this fragment.
                        bottomSheet.show(childFragmentManager, "booking")
                        createViewModel.reset()
                    }
                }
            }
        }

        formViewModel.canManagePages.observe(viewLifecycleOwner) {
            // Each change of the flag builds a new adapter and mediator. The flag goes to the
            // adapter, and the tab titles follow position: 0 is form, 1 is my requests, and any
            // other position, such as 2, is manage.
            binding.pager.adapter = SubmissionsPagerAdapter(this, it)
            TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.form)
                    1 -> tab.text = getString(R.string.my_requests)
                    else -> tab.text = getString(R.string.manage)
                }
            }.attach()
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // These transitions are set when a page is selected, so leaving this fragment
                // scales it out and returning scales it back in.
                exitTransition = MaterialElevationScale(false)
                reenterTransition = MaterialElevationScale(true)

                val event = when (position) {
                    0 -> "view_form_list"
                    1 -> "view_my_submissions"
                    else -> "view_manage_submissions"
                }
                // The event name comes from the page position, and item_id carries the service id,
                // which may be null.
                analytics.logEvent(event, bundleOf("item_id" to navArgs.serviceId))
            }
        })
    }

    /**
     * Setup the menu for the fragment
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // The provider is registered with viewLifecycleOwner, so it is removed when the view
            // is destroyed.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.requests_menu_home, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // The note action shows only when the note text is neither null nor empty. An
                // empty string hides it.
                menu.findItem(R.id.action_note).isVisible =
                    !formViewModel.noteText.value.isNullOrEmpty()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_note -> {
                        findNavController().navigate(RequestFormsHomeFragmentDirections.actionShowNote())
                        // Returning true marks the item as handled. Any other id returns false,
                        // which leaves it for other handlers.
                        return true
                    }

                    else -> return false
                }
            }
        }, viewLifecycleOwner)
    }
}
