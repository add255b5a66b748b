/*
 * Shows one issue on a single screen: the issue view model loads it, a message adapter renders it,
 * and a paging adapter lists its replies under an activity tab and an internal tab. Issue, service
 * and account updates arrive through LiveData. They update the adapters and call
 * invalidateOptionsMenu, so onPrepareMenu recomputes which menu items the permissions allow.
 * Dialogs for transitions, quick replies, attachments and assignees report through
 * ReplyRefreshCallback objects, which show a message and then refresh the replies or reload the
 * issue. The enter transition is postponed in onCreate and started once data is drawn or an image
 * callback fires; replyAdapter is also built there, before onViewCreated reads it.
 */
package com.ixretec.ixretec.ui.quadero

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.ui.quadero.ReplyRefreshCallback
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.files.FileClickListener
import com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog
import com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog.QuickReplyAnswer
import com.ixretec.ixretec.ui.messages.IssueMessageListener
import com.ixretec.ixretec.ui.messages.MessageActionListener
import com.ixretec.ixretec.ui.messages.MessageAdapter
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.messages.ReplyPagingAdapter
import com.ixretec.ixretec.ui.messages.ReplyStatusViewModel
import com.ixretec.ixretec.util.MessageTypes
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentIssueBinding
import app.ixretec.compose.IxretecTheme
import androidx.compose.material.MaterialTheme
import designsystem.IconText
import designsystem.ReplyListHeader
import dev.chrisbanes.insetter.applyInsetter
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import images.ImageCallback
import app.quadero.EditAssigneesDialog
import app.quadero.IssueAddFileDialog
import app.quadero.WorkflowTransitionDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di.GlobalDirections
import app.auth.IssuePermissions
import app.replies.ReplyViewHandler
import viewextensions.hide
import views.setupToolbar
import viewextensions.show

@AndroidEntryPoint
class ViewIssueFragment : IssueListHiltBase<MessageAdapter, FragmentIssueBinding, Message>(R.layout.fragment_issue) {
	@Inject lateinit var analytics: FirebaseAnalytics
	@Inject lateinit var fileDownloader: FileDownloader
	private val issueViewModel: ViewIssueViewModel by viewModels()
	/**
	 * Scoped to the activity rather than this fragment, so reply state events sent from other
	 * screens in the same activity reach the collector in onViewCreated.
	 */
	private val replyViewModel: ReplyStatusViewModel by activityViewModels()
	private val argsLazy by navArgs<ViewIssueFragmentArgs>()
	/**
	 * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var replyAdapter: ReplyPagingAdapter
	private val messageListener: MessageActionListener = object: IssueMessageListener {
		override fun openEvent(msg: Event) {
		}

		override fun registerForEvent(msg: Event) {
		}

		override fun openEventWithExtras(msg: Event, extras: FragmentNavigator.Extras) {
		}

		override fun submitQuestion(msg: Question) {
		}

		override fun answerQuestionOption(msg: Question, answerIndex: Int) {
		}

		override fun replyToMessage(msg: Message) {
		}

		override fun markMessageAsRead(msg: Message) {
		}

		override fun cancelEventRegistration(msg: Event) {
		}

		override fun archiveMessage(msg: Message) {
		}

		override fun showMessageMenu(msg: Message, v: View) {
		}

		override fun changeIssueStatus(issue: Issue, newStatus: Status.StatusEnum) {
		}

		override fun deleteMessage(msg: Message) {
		}

		override fun openSurvey(msg: Question) {
		}

		override fun answerQuestion(msg: Question) {
		}

		override fun openAccountProfile(account: Account) {
			analytics.logEvent("view_user_profile", bundleOf(
				"origin" to "full_message"
			))
			findNavController().navigate(GlobalDirections.accountFragment(account.id))
		}

		// Goes to the profile of the message's company, not to the message, and logs it as a
		// company profile view.
		override fun openMessage(message: Message) {
			analytics.logEvent("view_company_profile", bundleOf(
				"origin" to "full_message"
			))
			findNavController().navigate(GlobalDirections.companyFragment(message.company.id))
		}

		// With a source view, the image screen opens with a shared element animation under the
		// name "image"; without one it starts plainly. The watermark extra is added only when
		// non-null, and item_id is logged as null while the issue is not loaded.
		override fun showFilePreview(file: File, view: View?, watermark: String?) {
			analytics.logEvent("open_image", bundleOf(
				"origin" to "full_message",
				"item_id" to issueViewModel.issue.value?.data?.id
			))
			if (view != null) {
				val intent = Intent(view.context, FullsizeImageActivity::class.java)
				intent.putExtra("file", file)
				watermark?.let { intent.putExtra("watermark", it) }
				val pairs = ArrayList<androidx.core.util.Pair<View, String>>()
				pairs.add(androidx.core.util.Pair.create(view, "image"))
				val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
					requireActivity(), *pairs.toTypedArray()
				)
				startActivity(intent, options.toBundle())
			} else {
				val intent = Intent(requireContext(), FullsizeImageActivity::class.java)
				intent.putExtra("file", file)
				watermark?.let { intent.putExtra("watermark", it) }
				startActivity(intent)
			}
		}

		// A successful transition shows a confirmation and refreshes only the reply list; the
		// issue itself is not reloaded here.
		override fun applyWorkflowTransition(issue: IssueV2, transition: WorkflowTransition) {
			val dialog = WorkflowTransitionDialog.newInstance(issue, transition)
			analytics.logEvent("issue_status_transition", bundleOf(
				"item_id" to issue.id,
			))
			dialog.setTransitionListener(object: ReplyRefreshCallback() {
				override fun onError(resource: Resource<*>) {
					showResourceError(resource)
				}

				override fun onLoading(resource: Resource<*>) {
				}

				override fun onSuccess(resource: Resource<*>) {
					showMessage(2132018280)
					replyAdapter.refresh()
				}
			} as ResourceObserver<Void>)

			dialog.show(childFragmentManager, "status_dialog")
		}

		override fun answerIssueQuickReply(issue: IssueV2, reason: QuickReplyAnswer) {
			showQuickReply(issue, reason)
		}

		override fun rateIssue(issue: IssueV2, rating: Int) {
			analytics.logEvent("issue_rate", bundleOf(
				"item_id" to issue.id
			))
			issueViewModel.rateIssue(issue, rating).observe(viewLifecycleOwner) {
			}
		}
	}

	/**
	 * Unlike the attachment and assignee dialogs, success here calls startLoading on the issue
	 * view model, so the whole issue reloads rather than just the replies.
	 */
	private fun showQuickReply(issue: IssueV2, reason: QuickReplyAnswer) {
		val dialog = QuickReplyDialog.newInstance(issue.id, reason)
		analytics.logEvent("issue_quick_reply", bundleOf(
			"item_id" to issue.id
		))
		dialog.resultCallback = (object : ReplyRefreshCallback() {
			override fun onError(resource: Resource<*>) {
				showResourceError(resource)
			}

			override fun onLoading(resource: Resource<*>) {
			}

			override fun onSuccess(resource: Resource<*>) {
				dialog.dismiss()
				showMessage(2132018169)
				issueViewModel.startLoading()
			}
		}) as ResourceObserver<Reply>

		dialog.show(childFragmentManager, "assignee_dialog")
	}

	/**
	 * Requires a loaded issue: the double !! throws NullPointerException if the issue resource or
	 * its data is null. Only isInternal == true counts as internal; null and false both log the
	 * regular attachment event.
	 */
	private fun showAttachmentDialog(isInternal: Boolean?) {
		val message = issueViewModel.issue.value!!.data!!
		val dialog = IssueAddFileDialog.newInstance(message.id, isInternal)
		if (isInternal == true) {
			analytics.logEvent("issue_add_internal_attachment", bundleOf(
				"item_id" to message.id
			))
		} else {
			analytics.logEvent("issue_add_attachment", bundleOf(
				"item_id" to message.id
			))
		}

		dialog.voidResult = (object : ReplyRefreshCallback() {
			override fun onError(resource: Resource<*>) {
				showResourceError(resource)
			}

			override fun onLoading(resource: Resource<*>) {
			}

			override fun onSuccess(resource: Resource<*>) {
				dialog.dismiss()
				showMessage(2132018295)
				replyAdapter.refresh()
			}
		}) as ResourceObserver<Void>

		dialog.show(childFragmentManager, "attachment_dialog")
	}

	/**
	 * Same precondition as showAttachmentDialog: the issue must be loaded, or the !! throws.
	 */
	private fun showAssigneeDialog() {
		val message = issueViewModel.issue.value!!.data!!
		val dialog = EditAssigneesDialog.newInstance(message.id)
		analytics.logEvent("issue_edit_assignee", bundleOf(
			"item_id" to message.id
		))
		dialog.voidResult = (object : ReplyRefreshCallback() {
			override fun onError(resource: Resource<*>) {
				showResourceError(resource)
			}

			override fun onLoading(resource: Resource<*>) {
			}

			override fun onSuccess(resource: Resource<*>) {
				dialog.dismiss()
				showMessage(2132018279)
				replyAdapter.refresh()
			}
		}) as ResourceObserver<Void>

		dialog.show(childFragmentManager, "assignee_dialog")
	}

	private fun openReply(reply: Reply) {
		// Without the delete permission, only one fixed account may go on
		if (!reply.permissions.contains("replyowner.delete.reply")) {
			val account = issueViewModel.account.value
			if (account?.email != "review@example.com") {
				return
			}
		}
		findNavController().navigate(GlobalDirections.replyActionsBottomSheet(reply.id))
	}

	/**
	 * The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
	 * re-added with the next view. onPrepareMenu reruns after each invalidateOptionsMenu call made
	 * by the resource, service, account and render handlers.
	 */
	private fun setupMenu() {
		(requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
			override fun onPrepareMenu(menu: Menu) {
				val issue = issueViewModel.issue.value?.data
				if (issue != null) {
					// Permission combines the current service, account and issue; service and
					// account may still be null while they load.
					val canAttach = IssuePermissions.isActionPermitted(
						IssueAction.ADD_ATTACHMENT,
						issueViewModel.service.value,
						issueViewModel.account.value,
						issue
					)
					val attachItem = menu.findItem(2131363245)
					attachItem.isVisible = canAttach
					attachItem.isEnabled = canAttach
					val canAssign = IssuePermissions.isActionPermitted(
						IssueAction.ASSIGN,
						issueViewModel.service.value,
						issueViewModel.account.value,
						issue
					)
					val assignItem = menu.findItem(2131363244)
					assignItem.isVisible = canAssign
					assignItem.isEnabled = canAssign
					// Both extra items appear only when the issue permissions contain the internal
					// attachment string; null permissions count as false. When no issue is loaded,
					// these two items keep their inflated visibility.
					menu.findItem(2131363257).isVisible =
						issue.permissions?.contains("issue.attachments.internal.add") ?: false
					menu.findItem(2131363256).isVisible =
						issue.permissions?.contains("issue.attachments.internal.add") ?: false
					return
				}
				// Before the issue loads, only the attach and assign items are hidden.
				menu.findItem(2131363245).isVisible = false
				menu.findItem(2131363244).isVisible = false
			}

			// Returning true marks the selection as consumed; false passes it on to other
			// handlers.
			override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
				when (menuItem.itemId) {
					2131363244 -> {
						showAssigneeDialog()
						return true
					}
					2131363245 -> {
						// With internal attachments allowed, leave the item to the default handling
						val permissions = issueViewModel.issue.value?.data?.permissions
						// The two extra items are shown under this same condition and cover both
						// internal and regular attachments, so this item opens the regular dialog
						// only when they are hidden.
						if (permissions != null && permissions.contains("issue.attachments.internal.add")) {
							return false
						}
						showAttachmentDialog(false)
						return true
					}
					2131363256 -> {
						showAttachmentDialog(false)
						return true
					}
					2131363257 -> {
						showAttachmentDialog(true)
						return true
					}
					else -> return false
				}
			}

			// Tints every icon with the theme's primary text color. mutate() keeps the tint from
			// spreading to other users of the same drawable, and with no context attached the
			// icons stay untinted.
			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
				menuInflater.inflate(2131689484, menu)
				for (i in 0 until menu.size()) {
					val item = menu.getItem(i)
					if (item.icon != null) {
						val currentContext = context
						if (currentContext != null) {
							val color = currentContext.resolveColor(android.R.attr.textColorPrimary)
							val drawable = item.icon?.mutate()
							if (drawable != null) {
								DrawableCompat.setTint(drawable, color)
							}
							item.icon = drawable
						}
					}
				}
			}
		}, viewLifecycleOwner)
	}

	/**
	 * Starts the postponed transition on both success and failure, so a failed image load does not
	 * leave the screen waiting for its enter animation.
	 */
	private val transitionListener = object: ImageCallback {
		override fun onImageLoaded() {
			startPostponedEnterTransition()
		}

		override fun onImageFailed() {
			startPostponedEnterTransition()
		}
	}

	/**
	 * Downloads the file asynchronously, then hands the local path to the downloader to open it. A
	 * missing handler app (ActivityNotFoundException) shows one message; an
	 * IllegalArgumentException and a download error share another.
	 */
	private val fileListener = object: FileClickListener {
		override fun openFile(file: File) {
			analytics.logEvent("open_attachment", bundleOf(
				"origin" to "full_message",
				"item_id" to issueViewModel.issue.value?.data?.id
			))
			fileDownloader.downloadAsync(file, object : FileDownloadCallback {
				override fun onDownloaded(filePath: String) {
					try {
						fileDownloader.openFile(filePath, file)
					} catch (e: ActivityNotFoundException) {
						showMessage(2132018287)
					} catch (e: IllegalArgumentException) {
						e.message
						showMessage(2132018288)
					}
				}

				override fun onError(e: Exception) {
					e.message
					showMessage(2132018288)
				}
			})
		}
		override fun openDirectory(dir: Directory) {
		}
	}

	/**
	 * Hooks read by the base class; both go through binding, so they are only valid while the view
	 * exists.
	 */
	override val refreshLayout: SwipeRefreshLayout
		get() = binding.swipeRefreshLayout

	override val recyclerView: RecyclerView
		get() = binding.recyclerView

	/**
	 * The container is not used; the binding is inflated without a parent.
	 */
	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIssueBinding {
		return FragmentIssueBinding.inflate(inflater!!)
	}

	override fun createAdapter(): MessageAdapter {
		// Wires the message, file and image-load listeners above into the adapter that renders the
		// issue.
		return MessageAdapter(requireContext(), messageListener, fileListener, transitionListener)
	}

	/**
	 * Data is rendered whenever present, even during LOADING or ERROR, so cached content shows at
	 * once. Example: LOADING with data renders it and keeps the spinner on. ERROR with null data
	 * skips rendering, hides the spinner, calls onError and then stopLoading. A null resource
	 * throws at the first !!.
	 */
	private fun onResourceChanged(resource: Resource<IssueV2>?) {
		if (resource!!.data != null) {
			activity?.invalidateOptionsMenu()
			renderData(resource.data)
		}
		refreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
		if (resource.status == Resource.Status.ERROR) {
			onError(resource)
		}
		if (resource.status == Resource.Status.SUCCESS) {
			onSuccess(resource)
		}
		if (resource.status != Resource.Status.LOADING) {
			issueViewModel.stopLoading()
		}
	}

	/**
	 * The adapter gets the service even when null, and the menu is recomputed because permissions
	 * depend on it.
	 */
	private fun onServiceChanged(service: Service?) {
		adapter.setService(service)
		activity?.invalidateOptionsMenu()
	}

	/**
	 * The adapter always receives the account, even null; the crash reporter user id and the reply
	 * adapter are updated only for a non-null account.
	 */
	private fun onAccountChanged(account: Account?) {
		adapter.setAccount(account)
		activity?.invalidateOptionsMenu()
		if (account != null) {
			FirebaseCrashlytics.getInstance().setUserId(account.id)
			replyAdapter.setCurrentAccount(account)
		}
	}

	/**
	 * Driven by the submitting LiveData: the tabs and their info button are shown while it is true
	 * and hidden otherwise.
	 */
	private fun updateTabVisibility(visible: Boolean) {
		if (visible) {
			binding.replyListWrapper.tabLayout.show()
			binding.replyListWrapper.infoRepliesTabIssue.show()
		} else {
			binding.replyListWrapper.tabLayout.hide()
			binding.replyListWrapper.infoRepliesTabIssue.hide()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar(binding.toolbar.toolbar)
		setupMenu()
		binding.toolbar.appBar.setStatusBarForeground(
			MaterialShapeDrawable.createWithElevationOverlay(context)
		)

		// Pads the reply box at the bottom by the keyboard and navigation bar insets, so it stays
		// above the keyboard.
		binding.replyBoxWrapper.root.applyInsetter {
			type(ime = true, navigationBars = true) {
				padding(bottom = true)
			}
		}

		val messageId = argsLazy.messageId
		// The container transform matches this view to a source view that has the same transition
		// name.
		ViewCompat.setTransitionName(binding.swipeRefreshLayout, "message_" + messageId)
		binding.replyListWrapper.replyListTitle.show()
		// The second argument is true only on first creation; after recreation with saved state it
		// is false.
		issueViewModel.refreshIssue(messageId, savedInstanceState == null)
		issueViewModel.issue.observe(viewLifecycleOwner) { onResourceChanged(it) }
		// Collected only while STARTED. A success event shows a message, reloads the issue and
		// replies through onRefresh, then calls stopLoading on the shared model.
		viewLifecycleOwner.lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				replyViewModel.stateFlow.collect { event ->
					if (event.isSuccess()) {
						showMessageText(getString(2132018168))
						onRefresh()
						replyViewModel.stopLoading()
					}
				}
			}
		}
		issueViewModel.service.observe(viewLifecycleOwner) { onServiceChanged(it) }
		issueViewModel.account.observe(viewLifecycleOwner) { onAccountChanged(it) }
		// Acts only when the reply list is empty and listEnabled is exactly false (null skips it).
		// The activity tab then shows the empty view with one hint; the internal tab hides it and
		// uses another hint.
		viewLifecycleOwner.lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				replyAdapter.loadStateFlow.collectLatest {
					if (replyAdapter.itemCount < 1 && issueViewModel.listEnabled.value == false) {
						if (issueViewModel.selectedTab.value == ReplyTab.ACTIVITY) {
							binding.replyListWrapper.replyListEmpty.show()
							binding.replyBoxWrapper.editTextReply.hint = getString(2132017671)
						} else {
							binding.replyListWrapper.replyListEmpty.hide()
							binding.replyBoxWrapper.editTextReply.hint = getString(2132017201)
						}
					}
				}
			}
		}
		// Shows or hides the tab bar and its info button as the submitting value changes.
		issueViewModel.submitting.observe(viewLifecycleOwner) { updateTabVisibility(it) }
		binding.replyListWrapper.infoRepliesTabIssue.setOnClickListener(fun(view: View) {
			findNavController().navigate(ViewIssueFragmentDirections.internalCommentsInfo())
			analytics.logEvent("view_internal_comments_info", null)
		})

		// Position 0 maps to ACTIVITY and 1 to INTERNAL. A null tab logs the internal event but
		// leaves selectedTab unchanged, because the when has no branch for null.
		binding.replyListWrapper.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				val evt = if (tab?.position == 0) {
					"view_comments"
				} else {
					"view_internal_comments"
				}

				analytics.logEvent(evt, null)
				when (tab?.position) {
					0 -> issueViewModel.selectedTab.value = ReplyTab.ACTIVITY
					1 -> issueViewModel.selectedTab.value = ReplyTab.INTERNAL
				}
			}
			override fun onTabUnselected(tab: TabLayout.Tab?) { }

			override fun onTabReselected(tab: TabLayout.Tab?) { }

		})
		// Restores the tab stored in the view model. TabLayout starts with tab 0 selected, so
		// selecting 0 counts as a reselect and does nothing. Selecting 1 runs onTabSelected, which
		// logs an event and writes INTERNAL back.
		val defaultTab = if (issueViewModel.selectedTab.value == ReplyTab.ACTIVITY) 0 else 1
		binding.replyListWrapper.tabLayout.getTabAt(defaultTab)?.select()

		// selectedTab is read with collectAsState inside the empty-state header, so the header
		// text recomposes whenever the tab changes.
		ReplyViewHandler(
			viewModel = issueViewModel,
			viewLifecycleOwner = viewLifecycleOwner,
			replyAdapter = replyAdapter,
			replyListBinding = binding.replyListWrapper,
			replyBoxBinding = binding.replyBoxWrapper,
			scrollView = binding.messageScrollView,
			onReplySave = {
				analytics.logEvent("save_reply", bundleOf(
					"item_id" to argsLazy.messageId
				))
			},
			emptyState = {
				ReplyListHeader {
					val selectedTab = issueViewModel.selectedTab.collectAsState().value
					val text = when (selectedTab) {
						ReplyTab.ACTIVITY -> stringResource(2132018023)
						else -> stringResource(2132018030)
					}
					IconText(2131231251, 24.dp, MaterialTheme.colors.secondary, null, text)
				}
			}
		)
	}

	override fun onDestroyView() {
		adapter.resumeVideos()
		super.onDestroyView()
	}

	/**
	 * data must be non-null. The postponed transition starts on the parent's next pre-draw, so the
	 * animation runs against laid-out content. With no parent, only the image callbacks start it.
	 * The cast requires an AppCompatActivity that has a support action bar.
	 */
	override fun renderData(data: Message?) {
		adapter.setMessage(data!!)
		(binding.root.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
		activity?.invalidateOptionsMenu()
		(activity as AppCompatActivity).supportActionBar!!.title = MessageTypes.messageLabel(
			requireContext(), data
		)
	}

	/**
	 * Pauses the adapter's videos whenever the fragment leaves the foreground.
	 */
	override fun onPause() {
		super.onPause()
		adapter.pauseVideos()
	}

	/**
	 * The dialog cannot be cancelled; OK goes back. FORBIDDEN with a non-empty allowedCompanies
	 * list offers those companies to switch to. FORBIDDEN without that list shows a plain
	 * no-access text. Other errors go to the base handler.
	 */
	override fun onError(resource: Resource<out Message?>) {
		val alert = MaterialAlertDialogBuilder(requireContext())
			.setCancelable(false)
			.setNegativeButton(R.string.button_ok) { dialog: DialogInterface, which: Int ->
				requireActivity().onBackPressed()
			}
			.create()

		if (resource.error!!.errorType == Resource.ErrorType.FORBIDDEN) {
			if (resource.error!!.errorBody != null && resource.error!!.errorBody.allowedCompanies != null && !resource.error!!.errorBody.allowedCompanies.isEmpty()) {
				val view = LayoutInflater.from(requireContext()).inflate(R.layout.list_all_companies, null)
				val switchProgress = view.findViewById<ProgressBar>(R.id.progressSwitchCompany)
				val companiesAdapter = ProfileListAdapter(requireContext(), object : ProfileItemClickListener {
					override fun onClick(item: ProfileListItem, sharedElement: View) {
						analytics.logEvent("switch_company", bundleOf(
							"origin" to "message"
						))
						// The progress bar tracks the switch request; on success the dialog closes
						// and onRefresh reloads the issue and its replies.
						issueViewModel.switchCompany(item.id).observe(viewLifecycleOwner) { switchResource ->
							switchProgress.visibility = if (switchResource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
							if (switchResource.status == Resource.Status.SUCCESS) {
								alert.dismiss()
								onRefresh()
							}
						}
					}
				})
				val infoCompanies = view.findViewById<TextView>(R.id.info_companies)
				switchProgress.visibility = View.GONE
				infoCompanies.setText(R.string.info_switch_to_another_company)
				val allCompanies = view.findViewById<RecyclerView>(R.id.companies)
				allCompanies.adapter = companiesAdapter
				val allProfileListItems = ArrayList<ProfileListItem>()
				for (company in resource.error!!.errorBody.allowedCompanies!!) {
					allProfileListItems.add(ProfileListItem.fromCompany(company))
				}

				companiesAdapter.setItems(allProfileListItems)
				alert.setView(view)
				alert.setTitle(R.string.title_page_not_loaded)
			} else {
				val message: String = getString(R.string.info_no_access_to_message)
				alert.setMessage(message)
			}

			alert.show()
			return
		}

		super.onError(resource)
	}

	/**
	 * The postponed enter transition is released by renderData or the image callbacks. Both
	 * transforms draw in the fragment container, exclude one view, use no scrim and the surface
	 * color for their containers.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		postponeEnterTransition()
		sharedElementEnterTransition = MaterialContainerTransform().apply {
			drawingViewId = R.id.fragment_container
			excludeTarget(2131364029, true)
			scrimColor = 0
			setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
		}

		sharedElementReturnTransition = MaterialContainerTransform().apply {
			drawingViewId = R.id.fragment_container
			excludeTarget(2131364029, true)
			scrimColor = 0
			setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
		}

		// The handlers run: likeReply opens the reply actions sheet through openReply, editReply
		// calls unlikeReply, deleteReply lists likes, and reportReply calls likeReply. Both
		// view-model calls are observed with this fragment as the owner, not viewLifecycleOwner.
		replyAdapter = ReplyPagingAdapter(
			object : ReplyActionListener {
				override fun openCompany(company: Company) {
					findNavController().navigate(GlobalDirections.companyFragment(company.id))
				}

				override fun showReplyWithFocus(reply: Reply, focusReplyField: Boolean) {
					findNavController().navigate(NestedReplyDirections.actionToNestedReplyIssue(reply.id, focusReplyField))
				}

				override fun openAccount(account: Account) {
					findNavController().navigate(GlobalDirections.accountFragment(account.id))
				}

				override fun likeReply(reply: Reply) {
					openReply(reply)
				}

				override fun editReply(reply: Reply) {
					issueViewModel.unlikeReply(reply).observe(this@ViewIssueFragment, object : ReplyRefreshCallback() {
						override fun onError(resource: Resource<*>) {
						}

						override fun onLoading(resource: Resource<*>) {
						}

						override fun onSuccess(resource: Resource<*>) {
						}
					})
				}

				override fun deleteReply(reply: Reply) {
					CompanyListDialogFragment.newReplyInstance(
						reply,
						CompanyListDialogFragment.ListType.LIKES
					).show(childFragmentManager, "fragment_interest_list")
				}

				override fun reportReply(reply: Reply) {
					issueViewModel.likeReply(reply).observe(this@ViewIssueFragment, object : ReplyRefreshCallback() {
						override fun onError(resource: Resource<*>) {
						}

						override fun onLoading(resource: Resource<*>) {
						}

						override fun onSuccess(resource: Resource<*>) {
						}
					})
				}
			}
		)
	}

	/**
	 * Reloads the issue and its replies together; called on reply success events and after a
	 * successful company switch.
	 */
	override fun onRefresh() {
		issueViewModel.startLoading()
		replyAdapter.refresh()
	}
}
