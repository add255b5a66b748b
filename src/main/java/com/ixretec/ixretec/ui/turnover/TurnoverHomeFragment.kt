/*
 * Drives the turnover home screen: a horizontally paging row of open-report cards with a page
 * indicator, a timeline of past reports, a company header and a row of authorised reporters. The
 * two adapters are built in onCreate. onViewCreated attaches them to the lists, wires the click
 * handlers and subscribes to the view models, whose emissions fill the views or trigger
 * navigation. The list and report view models are scoped to the turnover_dest navigation graph and
 * shared with the other screens in it, while the authentication view model is shared across the
 * whole activity.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.PagerSnapHelper
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportSheet
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.TurnoverHomeBinding
import app.di.GlobalDirections
import app.di.TurnoverDirections
import views.ViewUtils
import viewextensions.hide
import viewextensions.show
import app.ui.feedback.BaseRefreshFragment
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch

class TurnoverHomeFragment : BaseRefreshFragment<TurnoverHomeBinding>(R.layout.turnover_home) {

    /**
     * Both nav-graph-scoped view models resolve to the same instances for every destination inside
     * R.id.turnover_dest while that graph is on the back stack.
     */
    private val turnoverViewModel: TurnoverListViewModel by hiltNavGraphViewModels(R.id.turnover_dest)
    private val reportsViewModel: TurnoverReportViewModel by hiltNavGraphViewModels(R.id.turnover_dest)
    private val authViewModel: ServiceAuthenticationViewModel by activityViewModels()

    /**
     * Built in onCreate rather than onViewCreated, so they outlive view recreation; any access
     * before onCreate throws because they are lateinit.
     */
    private lateinit var openReportsAdapter: OpenTurnoverReportAdapter
    private lateinit var historyAdapter: TurnoverTimelineAdapter

    override val refreshLayout get() = binding.swipeRefreshLayout

    /**
     * Passing false for attachToParent leaves attaching to the fragment machinery, and the
     * container only supplies layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TurnoverHomeBinding =
            TurnoverHomeBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Card details open contact management with whatever contact the list view model currently
        // holds, which may still be null if it has not loaded.
        openReportsAdapter = OpenTurnoverReportAdapter(requireContext(), 0, actionListener = object : OpenTurnoverReportAdapter.OnReportActionListener {
            override fun onReportDetailsClicked(report: OpenTurnoverReport) {
                findNavController().navigate(
                        TurnoverDirections.contactManagement(
                                contact = turnoverViewModel.contact.value,
                                period = report.period,
                                scheme = report.scheme,
                                origin = "turnover_overview",
                        )
                )
            }

            // The card's main action opens report creation for that card's scheme and period, with
            // null as the first argument.
            override fun onReportActionClicked(report: OpenTurnoverReport) {
                findNavController().navigate(
                        TurnoverNavigationDirections.create(
                                null,
                                TurnoverIdentifier(report.scheme.id, report.period.id),
                                "turnover_overview"
                        )
                )
            }
        })
        historyAdapter = TurnoverTimelineAdapter(requireContext()) { report -> onReportOpened(report) }
    }

    /**
     * Routes a timeline tap. A report that is not FILLED_IN and whose deadline has passed goes to
     * contact management. Every other report opens by id, so a FILLED_IN report past its deadline
     * still opens the report screen.
     */
    private fun onReportOpened(report: TurnoverReport) {
        if (report.status != TurnoverReport.Status.FILLED_IN && report.isDeadlinePassed) {
            findNavController().navigate(
                    TurnoverDirections.contactManagement(
                            contact = turnoverViewModel.contact.value,
                            period = report.period,
                            scheme = report.scheme,
                            origin = "turnover_overview",
                    )
            )
        } else {
            val reportId = report.id
            // The !! throws if a report reaching this branch has a null id.
            findNavController().navigate(TurnoverDirections.turnoverReport(reportId!!, "turnover_overview"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupToolbar(this, binding.toolbarLayout.toolbar)
        binding.toolbarLayout.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        binding.root.applyInsetter { applyInsets(this) }
        // This fragment is the swipe listener, so a pull calls onRefresh below.
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.openCardsList.adapter = openReportsAdapter
        binding.turnoverHistoryList.adapter = historyAdapter
        // The snap helper stops the cards one per page, and the indicator gets the same helper so
        // it can tell which card is current.
        val snapHelper = PagerSnapHelper().apply { attachToRecyclerView(binding.openCardsList) }
        binding.openCardsIndicator.attachToRecyclerView(binding.openCardsList, snapHelper)
        // The indicator's observer is registered on the adapter so that added or removed cards
        // update the dots. Because the adapter outlives the view, it is unregistered when the view
        // lifecycle is destroyed; otherwise each view recreation would add one more observer tied
        // to a dead indicator.
        val indicatorObserver = binding.openCardsIndicator.adapterDataObserver
        openReportsAdapter.registerAdapterDataObserver(indicatorObserver)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                openReportsAdapter.unregisterAdapterDataObserver(indicatorObserver)
            }
        })

        binding.createReportButton.setOnClickListener { onCreateReportClick(it) }
        binding.newReportButton.setOnClickListener { onNewReportClick(it) }
        // The reporters text and the profile image both open the same history destination.
        binding.authorizedUsers.setOnClickListener { onHistoryClick(it) }
        binding.profileImage.setOnClickListener { onViewAllClick(it) }

        // Runs before the uiState collection below is launched.
        reportsViewModel.clearReport()

        // Observers are bound to viewLifecycleOwner so they detach when the view is destroyed
        // while the fragment and adapters stay alive.
        authViewModel.state.observe(viewLifecycleOwner, ::onAuthenticationStateChanged)

        turnoverViewModel.serviceName.observe(viewLifecycleOwner, ::setToolbarTitle)
        turnoverViewModel.company.observe(viewLifecycleOwner, ::bindCompany)
        turnoverViewModel.serviceWithCompany.observe(viewLifecycleOwner, ::navigateToService)
        turnoverViewModel.turnoverReporters.observe(viewLifecycleOwner, ::bindReporters)
        turnoverViewModel.hasContact.observe(viewLifecycleOwner, ::setAdaptersEditable)

        // Only this observer drives the refresh spinner: loading turns it on, and error or
        // completion turns it off.
        turnoverViewModel.openReports.observe(viewLifecycleOwner, object : ResourceObserver<Any?>() {
            override fun onLoading(resource: Resource<Any?>?) {
                binding.swipeRefreshLayout.isRefreshing = true
            }

            override fun onSuccess(resource: Resource<Any?>) {
                // The unchecked cast treats missing data as an empty list.
                val reports: List<OpenTurnoverReport> = (resource.data as List<OpenTurnoverReport>?) ?: emptyList()
                openReportsAdapter.setItems(reports)
                // The status check keeps the cards group visible, rather than the empty card, if
                // this runs while the resource is still LOADING.
                if (reports.isEmpty() && resource.status != Resource.Status.LOADING) {
                    binding.openCardsGroup.hide()
                    binding.emptyOpenReportsCard.root.show()
                } else {
                    binding.openCardsGroup.show()
                    binding.emptyOpenReportsCard.root.hide()
                }
                // Dots appear only when there is something to page through: one report hides them,
                // two or more show them.
                if (reports.size > 1) binding.openCardsIndicator.show()
                else binding.openCardsIndicator.hide()
            }

            override fun onError(resource: Resource<Any?>?) {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onComplete(resource: Resource<Any?>) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })

        // History loading never touches the spinner; the empty state is decided only once the
        // resource completes.
        turnoverViewModel.turnoverReports.observe(viewLifecycleOwner, object : ResourceObserver<Any?>() {
            override fun onSuccess(resource: Resource<Any?>) {
                val reports: List<TurnoverReport> = (resource.data as List<TurnoverReport>?) ?: emptyList()
                historyAdapter.setItems(reports)
            }

            override fun onError(resource: Resource<Any?>?) {}

            override fun onLoading(resource: Resource<Any?>?) {}

            override fun onComplete(resource: Resource<Any?>) {
                // Only data that is present and empty shows the empty state; null data falls to
                // the else branch and keeps the history group visible.
                if (resource != null && (resource.data as List<TurnoverReport>?)?.isEmpty() == true) {
                    binding.turnoverHistoryGroup.hide()
                    binding.emptyStateView.setContent { NoTurnoverEmptyState() }
                    binding.emptyStateView.show()
                } else {
                    binding.turnoverHistoryGroup.show()
                    binding.emptyStateView.hide()
                }
            }
        })

        // Show the reporting sheet for a ready report, then clear it
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view stops and restarts it on start,
            // so the sheet is never shown while the screen is not visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                reportsViewModel.uiState.collect { state ->
                    if (state.isSuccess()) {
                        // The sheet is shown in childFragmentManager under the tag "reporting",
                        // and the report is cleared right after showing it.
                        state.contentIfNotHandled()?.let { report ->
                            TurnoverReportSheet.newInstance(report).show(childFragmentManager, "reporting")
                            reportsViewModel.clearReport()
                        }
                    }
                }
            }
        }
    }

    /**
     * A refresh only hands the current time in milliseconds to the list view model; the spinner is
     * stopped by the openReports observer.
     */
    override fun onRefresh() = turnoverViewModel.updateReloadTime(System.currentTimeMillis())

    private fun onAuthenticationStateChanged(
            authenticationState: ServiceAuthenticationViewModel.AuthenticationState?
    ) {
        // AUTHENTICATED leaves the screen as is, UNAUTHENTICATED navigates to the global
        // authentication destination, and INVALID_AUTHENTICATION finishes the activity. A null
        // state throws, so any null emission crashes the screen.
        when (authenticationState) {
            ServiceAuthenticationViewModel.AuthenticationState.UNAUTHENTICATED -> {
                findNavController().navigate(R.id.global_action_to_authentication)
            }
            ServiceAuthenticationViewModel.AuthenticationState.AUTHENTICATED -> return
            ServiceAuthenticationViewModel.AuthenticationState.INVALID_AUTHENTICATION -> {
                requireActivity().finish()
            }
            null -> throw NoWhenBranchMatchedException()
        }
    }

    private fun setToolbarTitle(newToolbarTitle: String) {
        // The title passes through HtmlUtils.htmlWithBullets before reaching the toolbar.
        binding.toolbarLayout.toolbar.title = HtmlUtils.htmlWithBullets(newToolbarTitle)
    }

    private fun bindCompany(newCompany: Company?) {
        // A null company leaves whatever name, address and logo were bound before.
        if (newCompany != null) {
            binding.companyName.text = HtmlUtils.htmlWithBullets(newCompany.name)
            binding.companyAddress.text = HtmlUtils.htmlWithBullets(newCompany.addressLine)
            Profile.load(requireContext(), newCompany, binding.companyLogo, Profile.Size.MEDIUM)
        }
    }

    private fun navigateToService(value: Pair<Service, Boolean>?) {
        if (value != null) {
            // The Boolean in the pair is the offline flag; navigation happens only when it is
            // false.
            val (service, offline) = value
            if (!offline) {
                findNavController().navigate(
                        GlobalDirections.customServiceFragment(
                                serviceId = service.id,
                                communityId = service.communityId,
                                origin = "turnover_overview"
                        ),
                        navOptions { popUpTo(R.id.service_dest) { inclusive = true } }
                )
            }
        }
    }

    private fun bindReporters(reporters: TurnoverReporters) {
        // With no accounts, the image, the text and the badge are all hidden.
        if (reporters.accounts.isNullOrEmpty()) {
            binding.profileImage.hide()
            binding.authorizedUsers.hide()
            binding.authorizedUsersBadge.hide()
        } else {
            binding.profileImage.show()
            binding.authorizedUsers.show()
            // Only the first account's avatar is drawn; the rest are summarised by the badge.
            val first = reporters.accounts[0]
            Profile.load(requireContext(), ProfileListItem.fromMemberAccount(first, null), binding.profileImage, Profile.Size.SMALL)
            // The company is read once here rather than observed, so the text uses whatever
            // company is loaded at this moment, or null if none is.
            val company = turnoverViewModel.company.value
            val companyName = if (company != null) HtmlUtils.htmlWithBullets(company.name) else null
            // The plural form is chosen by reporters.count, not by the size of the accounts list.
            binding.authorizedUsers.text = resources.getQuantityString(R.plurals.turnover_reported, reporters.count, companyName)
            // The badge counts reporters beyond the first: a count of 3 shows "+2", and a count of
            // 1 hides it.
            if (reporters.count > 1) {
                binding.authorizedUsersBadge.show()
                binding.authorizedUsersBadge.text = "+${reporters.count - 1}"
            } else {
                binding.authorizedUsersBadge.hide()
            }
        }
    }

    private fun setAdaptersEditable(editable: Boolean?) {
        // hasContact decides whether open cards offer actions and whether the timeline uses short
        // labels. The !! throws if a null is emitted.
        openReportsAdapter.setActionsEnabled(editable!!)
        historyAdapter.setUseShortLabels(editable)
    }

    private fun applyInsets(insets: InsetterDsl) {
        // Pads the root by the navigation bar's bottom and horizontal insets so content is not
        // drawn under it.
        insets.type(navigationBars = true) {
            padding(
                bottom = true,
                horizontal = true,
            )
        }
    }

    private fun onCreateReportClick(view: View) =
            findNavController().navigate(TurnoverDirections.create())

    private fun onNewReportClick(view: View) =
            findNavController().navigate(TurnoverDirections.newReport())

    private fun onHistoryClick(view: View) =
            findNavController().navigate(TurnoverDirections.history("turnover_overview"))

    private fun onViewAllClick(view: View) =
            findNavController().navigate(TurnoverDirections.history("turnover_overview"))
}
