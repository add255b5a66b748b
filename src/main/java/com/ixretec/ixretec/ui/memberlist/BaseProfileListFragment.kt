/*
 * Shows a paged, pull-to-refresh list of profiles in a fragment and opens a profile when a row is
 * tapped. onCreate builds a ProfileListAdapter that outlives any single view, and onCreateView
 * inflates a binding that exists only until onDestroyView. onViewCreated gets a view model from
 * the parent fragment and attaches the adapter to the recycler view. It then runs two view-scoped
 * coroutines: one feeds the subclass's pagingDataFlow into the adapter, and the other switches
 * between the refresh spinner, the list and a Compose empty state as the adapter's load state
 * changes.
 */
package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListItem
import com.google.firebase.analytics.FirebaseAnalytics
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.isEmptyAndFinished
import viewextensions.hide
import viewextensions.show
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigateSafelyToDirectionsWithExtras

abstract class BaseProfileListFragment<VM : ViewModel, V : ViewBinding>(@LayoutRes layoutId: Int) :
    Fragment(layoutId) {
    /**
     * Composable drawn inside IxretecTheme when the list finishes loading with no items; while it
     * is null, the empty state shows only the theme wrapper.
     */
    protected open val contentLambda: (@Composable () -> Unit)? = null
    protected open lateinit var viewModel: VM
    protected lateinit var adapter: ProfileListAdapter
    protected abstract val recyclerView: RecyclerView
    protected abstract val swipeRefreshLayout: SwipeRefreshLayout?
    protected open val emptyStateView: ComposeView? = null
    /**
     * Holds the binding between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the non-null assertion.
     */
    private var bindingOrNull: V? = null
    protected val binding: V
        get() = bindingOrNull!!
    protected abstract val viewModelClass: Class<VM>
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V
    /**
     * Receiver lambda run on the view model, so each subclass chooses which of the view model's
     * flows feeds the list.
     */
    protected abstract val pagingDataFlow: VM.() -> Flow<PagingData<ProfileListItem>>

    protected open val itemListener: ProfileItemClickListener =
        object : ProfileItemClickListener {
            override fun onClick(item: ProfileListItem, sharedElement: View) {
                // The tapped view must already carry a transition name, which ProfileListAdapter
                // sets as "profile_" plus the item id, so that it can serve as the shared element.
                val transitionName = ViewCompat.getTransitionName(sharedElement)!!
                val extras =
                    FragmentNavigatorExtras(
                        sharedElement to transitionName
                    )
                // Only ACCOUNT items open the account screen; every other profile type goes to the
                // company screen, and both log a view event with origin "members".
                if (item.profileType == ProfileListItem.TYPE.ACCOUNT) {
                    analytics.logEvent(
                        "view_user_profile",
                        bundleOf("origin" to "members")
                    )
                    navigateSafelyToDirectionsWithExtras(
                        MemberListFragmentDirections.toAccountFragment(
                            item.id
                        ),
                        extras
                    )
                } else {
                    analytics.logEvent(
                        "view_company_profile",
                        bundleOf("origin" to "members")
                    )
                    navigateSafelyToDirectionsWithExtras(
                        MemberListFragmentDirections.toCompanyFragment(
                            item.id
                        ),
                        extras
                    )
                }
            }
        }

    /**
     * Assigns the adapter field as well as returning it, because onViewCreated and the click and
     * refresh handlers read the field.
     */
    protected open fun setupAdapter(): ProfileListAdapter {
        adapter = ProfileListAdapter(requireContext(), itemListener)
        adapter.setTag(tag)
        return adapter
    }

    /**
     * The view model is scoped to the parent fragment, so sibling fragments under the same parent
     * share one instance; this throws if the fragment has no parent fragment.
     */
    protected open fun createViewModel(): VM {
        return ViewModelProvider(requireParentFragment(), requireParentFragment().defaultViewModelProviderFactory).get(viewModelClass)
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than per view, so paged data already loaded is kept when the
        // view is destroyed and recreated.
        setupAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter first stops the longer-lived adapter from keeping a reference to
        // the destroyed recycler view.
        recyclerView.adapter = null
        super.onDestroyView()
        bindingOrNull = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = createViewModel()

        val recyclerView = recyclerView
        val layoutManager =
            LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isVerticalFadingEdgeEnabled = true
        recyclerView.setHasFixedSize(false)

        // load profile contents when view model data changes
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest cancels an unfinished submitData call when a newer PagingData arrives,
            // so only the latest generation is shown.
            viewModel.pagingDataFlow().collectLatest { memberListData ->
                adapter.submitData(memberListData)
            }
        }

        // Pulling to refresh asks the adapter to reload from the paging source; the indicator is
        // then driven by the load-state collector below.
        swipeRefreshLayout?.setOnRefreshListener { adapter.refresh() }

        // toggle the refresh indicator, the list and the empty state with the load state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below CREATED and restarts if it
            // reaches CREATED again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    val isRefreshing = loadStates.refresh is LoadState.Loading
                    swipeRefreshLayout?.isRefreshing = isRefreshing
                    // While refreshing, the empty state is hidden but the list keeps its current
                    // visibility, so old rows stay visible until the refresh ends.
                    if (isRefreshing) {
                        emptyStateView?.hide()
                    } else if (adapter.isEmptyAndFinished(
                            loadStates.refresh,
                            loadStates.append
                        )
                    ) {
                        recyclerView.hide()
                        emptyStateView?.apply {
                            // Content is set again on every empty result, so a change to
                            // contentLambda is picked up the next time the list comes up empty.
                            setContent {
                                IxretecTheme {
                                    contentLambda?.let { it() }
                                }
                            }
                        }
                        emptyStateView?.show()
                    } else {
                        emptyStateView?.hide()
                        recyclerView.show()
                    }
                }
            }
        }
    }
}
