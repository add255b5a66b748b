/*
 * Shows the list of services, using a base class that supplies the recycler view, the
 * swipe-to-refresh layout, the adapter and the observer that calls renderData. This fragment
 * supplies the binding, the adapter and the rendering. Its view setup postpones the enter
 * transition, loads services from a view model shared across the services graph, and observes the
 * resulting content items. Taps open custom services by deep link with a shared-element
 * transition, and all other services through navigateToService.
 */
package com.ixretec.ixretec.ui.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.android.material.shape.MaterialShapeDrawable
import databinding.FragmentServicesListBinding
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import navigation.navigateToService

/**
 * A fragment displaying the list of services.
 */
class ServicesListFragment :
    ServicesListFragmentBase<ServiceAdapter, FragmentServicesListBinding, List<ContentComparable>>(R.layout.fragment_services_list) {

    // Shared with the other screens of the services navigation graph
    private val viewModel: ServicesViewModel by hiltNavGraphViewModels(R.id.nav_services)

    /**
     * Getter for the base class, read from the current binding each time.
     */
    override val recyclerView: RecyclerView get() {
        return binding.recyclerView
    }

    override val refreshLayout: SwipeRefreshLayout get() {
        return binding.swipeRefreshLayout
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServicesListBinding {
        // The binding is inflated without the parent container.
        return FragmentServicesListBinding.inflate(inflater)
    }

    override fun createAdapter(): ServiceAdapter {
        return ServiceAdapter(requireContext()) { view, item ->
            onServiceClicked(view, item)
        }.apply {
            // PREVENT_WHEN_EMPTY holds back the restored scroll position until the adapter has
            // items, so the position is not lost on an empty list.
            setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        }
    }

    override fun renderData(data: List<ContentComparable>?) {
        // Null data leaves the current items as they are, but the transition is still resumed
        // below.
        data?.let { adapter.setItems(it) }
        // Resume the postponed enter transition once the list is about to be drawn
        requireView().doOnPreDraw { startPostponedEnterTransition() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarContainer.toolbar.let { toolbar ->
            setupToolbar(toolbar)
            binding.toolbarContainer.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        }
        binding.root.applyInsetter { applyEdgeInsets(this) }
        // This must be paired with startPostponedEnterTransition in renderData; if no data is ever
        // rendered, the enter transition keeps waiting.
        postponeEnterTransition()
        recyclerView.addItemDecoration(StickyHeaderDecoration(recyclerView, adapter))
        // Passes true only on a fresh creation and false when the fragment is restored from saved
        // state.
        viewModel.loadServices(savedInstanceState == null)
        // Observing with the view lifecycle stops delivery once the view is destroyed.
        viewModel.contentItems.observe(viewLifecycleOwner, resourceObserver)
    }

    private fun onServiceClicked(view: View, item: Service) {
        if (item.serviceType == IxretecService.CUSTOM.value) {
            // The tapped view must have a transition name or this throws; that name becomes the
            // shared element's name in the destination.
            val title = ViewCompat.getTransitionName(view)!!
            val extras = FragmentNavigatorExtras(view to title)
            // By the service's link: the page sits in the graph its view model is scoped to
            // (navigation_services), which no action from this list's graph can reach.
            findNavController().navigate(
                item.getDeeplink("services_list").toUri(), null, extras
            )
        } else {
            // "services_list" is passed as the origin, the same value used for the deep link
            // above.
            findNavController().navigateToService(item, "services_list")
        }
    }

    override fun onRefresh() {
        // A swipe only asks the view model to reload; the fresh items arrive through the same
        // contentItems observer.
        viewModel.triggerReload()
    }

    private fun applyEdgeInsets(applyInsetter: InsetterDsl) {
        // Navigation bar insets are applied as bottom and horizontal padding on the root view.
        applyInsetter.type(navigationBars = true) { applyTypeInsets(this) }
    }

    private fun applyTypeInsets(type: InsetterApplyTypeDsl) {
        type.padding(bottom = true, horizontal = true)
    }

}
