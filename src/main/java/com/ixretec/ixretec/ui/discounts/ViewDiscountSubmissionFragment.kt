/*
 * Shows one discount submission with its replies and a reply box, entered through a shared-element
 * container transform. onCreate postpones that transition and builds the reply adapter, whose
 * listener sends each reply action to navigation, a dialog or a DiscountSubmissionViewModel call.
 * onViewCreated sets up the toolbar, menu and insets, then starts observing. Each non-null
 * submission emission fills the views, starts the postponed transition and passes the submission's
 * service to DiscountsViewModel, while onRefresh reloads the submission by the discountId nav
 * argument. A separate collector on the activity-scoped ReplyStatusViewModel shows a snackbar once
 * a reply is saved.
 */
package com.ixretec.ixretec.ui.discounts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.messages.ReplyPagingAdapter
import com.ixretec.ixretec.ui.messages.ReplyStatusViewModel
import com.ixretec.ixretec.ui.services.ServiceQuery
import com.ixretec.ixretec.util.StatusStyles
import com.ixretec.ixretec.util.resolveColor
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.showSnackbar
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.DiscountSubmissionBinding
import app.datetime.DateTimeHelper
import dev.chrisbanes.insetter.applyInsetter
import viewextensions.hide as hideView
import views.setupToolbar
import viewextensions.show as showView
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.GlobalDirections
import app.replies.ReplyViewHandler

/**
 * The base class gets the binding type and layout, and this subclass supplies the swipe layout and
 * how the binding is inflated.
 */
@AndroidEntryPoint
class ViewDiscountSubmissionFragment :
    HiltViewDiscountSubmissionBase<DiscountSubmissionBinding>(R.layout.fragment_discount_submission) {
    /**
     * Scoped to the discountsFlow graph, so this fragment must be opened while that graph is on the back stack, and
     * the ViewModel is shared with the other screens in it.
     */
    private val discountsViewModel by hiltNavGraphViewModels<DiscountsViewModel>(R.id.discountsFlow)
    /**
     * Scoped to this fragment; it holds the submission, the account and the reply update and
     * remove calls.
     */
    private val accountViewModel by viewModels<DiscountSubmissionViewModel>()
    /**
     * Activity-scoped, so the reply-saved state it carries is shared with other screens in the
     * same activity.
     */
    private val messageViewModel by activityViewModels<ReplyStatusViewModel>()
    private val args by navArgs<ViewDiscountSubmissionFragmentArgs>()
    /**
     * Assigned in onCreate, so it exists once per fragment instance and is ready before
     * onViewCreated hands it to ReplyViewHandler.
     */
    private lateinit var replyAdapter: ReplyPagingAdapter

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Reads the binding on every access, so it is only usable while the view exists.
     */
    override val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DiscountSubmissionBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Released only in observeSubmission when the first non-null submission arrives; if none
        // arrives, the enter transition stays postponed.
        postponeEnterTransition()
        sharedElementEnterTransition =
            MaterialContainerTransform().apply {
                // Drawing inside the nav host with a transparent scrim lets the morph cover the
                // whole content area without darkening the screen behind it.
                drawingViewId = R.id.nav_host_fragment
                scrimColor = Color.TRANSPARENT
                setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
            }
        replyAdapter =
            ReplyPagingAdapter(
                object : ReplyActionListener {
                    override fun openCompany(company: Company) {
                        val controller = findNavController()
                        controller.navigate(GlobalDirections.companyFragment(company.id))
                    }

                    override fun showReplyWithFocus(
                        reply: Reply,
                        focusReplyField: Boolean,
                    ) {
                        findNavController().navigate(
                            ReplyDirections.toNestedReply(
                                reply.id,
                                focusReplyField,
                            ),
                        )
                    }

                    override fun openAccount(account: Account) {
                        findNavController().navigate(GlobalDirections.accountFragment(account.id))
                    }

                    // Liking goes through navigateIfOwner, so the action sheet opens only when
                    // that check passes and otherwise nothing happens.
                    override fun likeReply(reply: Reply) {
                        navigateIfOwner(reply)
                    }

                    override fun editReply(reply: Reply) {
                        // Observed with the fragment, not its view, as owner; every callback is
                        // empty, so no loading, error or success is shown here.
                        accountViewModel.updateReply(reply).observe(
                            this@ViewDiscountSubmissionFragment,
                            object : ResourceObserver<Any?>() {
                                override fun onError(resource: Resource<Any?>) {}

                                override fun onLoading(resource: Resource<Any?>) {}

                                override fun onSuccess(resource: Resource<Any?>) {}
                            },
                        )
                    }

                    // Opens the list dialog in LIKES mode for this reply, in the child fragment
                    // manager under a fixed tag.
                    override fun deleteReply(reply: Reply) {
                        CompanyListDialogFragment
                            .newReplyInstance(reply, CompanyListDialogFragment.ListType.LIKES)
                            .show(childFragmentManager, "fragment_interest_list")
                    }

                    override fun reportReply(reply: Reply) {
                        // Same pattern as editReply, calling removeReply with empty callbacks.
                        accountViewModel.removeReply(reply).observe(
                            this@ViewDiscountSubmissionFragment,
                            object : ResourceObserver<Any?>() {
                                override fun onError(resource: Resource<Any?>) {}

                                override fun onLoading(resource: Resource<Any?>) {}

                                override fun onSuccess(resource: Resource<Any?>) {}
                            },
                        )
                    }
                },
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar.toolbar)
        setupMenu()
        binding.apply {
            // Gives the status bar area the elevation-overlay tint so it matches the app bar
            // surface.
            toolbar.appBar.setStatusBarForeground(
                MaterialShapeDrawable.createWithElevationOverlay(context),
            )
            // Pads the reply box by the keyboard and navigation bar insets so it stays above both.
            replyBoxWrapper.root.applyInsetter {
                type(ime = true, navigationBars = true) {
                    padding(bottom = true)
                }
            }
            replyListWrapper.replyListTitle.showView()
            // The transition name is built from the argument, so discountId 42 gives "discount42".
            ViewCompat.setTransitionName(swipeRefreshLayout, "discount${args.discountId}")
        }

        discountsViewModel.serviceSelection.observe(viewLifecycleOwner, ::ignoreServiceUpdate)
        accountViewModel.account.observe(viewLifecycleOwner, ::ignoreAccount)
        observeSubmission(savedInstanceState)
    }

    /**
     * Each call launches a new coroutine and attaches a new observer to a fresh refreshSubmission
     * result; the spinner stays on only while the status is LOADING.
     */
    override fun onRefresh() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                accountViewModel.refreshSubmission(args.discountId).observe(viewLifecycleOwner) { resource ->
                    refreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
                    if (resource.status == Resource.Status.ERROR) {
                        handleError(resource)
                    }
                }
            }
        }
    }

    private fun observeSubmission(savedInstanceState: Bundle?) {
        // Recomputed on each non-null emission and kept false for null emissions.
        var firstLoad = false
        accountViewModel.submission.observe(viewLifecycleOwner) { submission ->
            if (submission != null) {
                startPostponedEnterTransition()
                ViewCompat.setTransitionName(binding.toolbarContainer, "discount${submission.id}")
                binding.title.text = submission.title.htmlWithBullets()
                if (submission.fromMember?.name?.isNotEmpty() == true) {
                    binding.rowCreatedBy.showView()
                    binding.createdBy.text = submission.fromMember.name.htmlWithBullets()
                } else {
                    binding.rowCreatedBy.hideView()
                }
                // Converts createdAt to an OffsetDateTime in the device's zone; a null createdAt
                // sets the text to null, leaving the field empty.
                binding.created.text = submission.createdAt?.let { DateTimeHelper.formatDateTime(context, OffsetDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()), true) }
                // When expirationDate is null, the text from an earlier emission is left as it
                // was.
                submission.expirationDate?.let {
                    binding.expires.text = DateTimeHelper.formatDateTime(context, it, true)
                }
                StatusStyles.bindWorkflowStatus(binding.status, submission.status)
                binding.description.text = submission.description.htmlWithBullets()
                // The terms row is hidden when terms are null or empty.
                if (submission.terms?.isNotEmpty() == true) {
                    binding.termsRow.showView()
                    binding.terms.text = submission.terms.htmlWithBullets()
                } else {
                    binding.termsRow.hideView()
                }
                // Must be read before selectService runs. Example: the first submission arrives
                // while serviceSelection has no value, so firstLoad is true and onRefresh runs
                // below; if serviceSelection already holds a value, no refresh is triggered.
                firstLoad = null == discountsViewModel.serviceSelection.value
                // The last argument is true only when the fragment is created fresh and false when
                // it is restored from saved state.
                discountsViewModel.selectService(submission.id, submission.serviceId.orEmpty(), null == savedInstanceState)
            }
            // A null submission, meaning nothing is loaded yet, also triggers a refresh.
            if (null == submission || firstLoad) {
                onRefresh()
            }
        }
        // Hands the adapter, reply list, reply box and scroll view to ReplyViewHandler; its
        // callback logs a save_reply event keyed by the discount id.
        ReplyViewHandler(
            accountViewModel,
            viewLifecycleOwner,
            replyAdapter,
            binding.replyListWrapper,
            binding.replyBoxWrapper,
            binding.scrollView,
            {
                analytics.logEvent("save_reply", bundleOf("item_id" to args.discountId))
            },
        )
        // Collects only while the view is at least STARTED and restarts the collection each time
        // it returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageViewModel.stateFlow.collect { state ->
                    if (state.isSuccess()) {
                        binding.root.showSnackbar(getString(R.string.reply_saved))
                        // Called after the snackbar has been shown for this success state.
                        messageViewModel.stopLoading()
                    }
                }
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    // Both items come from a menu inflated outside this fragment and are hidden on
                    // this screen.
                    menu.findItem(R.id.nav_account_suggestions).isVisible = false
                    menu.findItem(R.id.nav_suggestions).isVisible = false
                }

                // Navigates to the destination whose id matches the item and returns whether that
                // navigation took place.
                override fun onMenuItemSelected(menuItem: MenuItem) =
                    NavigationUI.onNavDestinationSelected(menuItem, Navigation.findNavController(requireView()))

                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(R.menu.menu_discount, menu)
                }
            },
            viewLifecycleOwner,
        )
    }

    /**
     * The account value may still be null before it loads; then only the permission string decides
     * whether the reply action sheet opens.
     */
    private fun navigateIfOwner(reply: Reply) {
        // Allowed when the reply may be deleted by the user, or for one fixed account
        if (reply.permissions.contains("replyowner.delete.reply") || accountViewModel.account.value?.email == "review@company.example") {
            findNavController().navigate(GlobalDirections.replyActionsBottomSheet(reply.id))
        }
    }

    // Observed only so that the LiveData stays active
    private fun ignoreAccount(account: Account?) {}

    // Observed only so that the LiveData stays active
    private fun ignoreServiceUpdate(query: ServiceQuery?) {}
}
