/*
 * Shows one reply's thread. ReplyViewHandler ties the view model to a paging list, the reply box
 * and the scroll view, and a collector writes the content of the reply that getReplies emits into
 * the content text. Row taps arrive through replyActions, which navigates, logs analytics events,
 * calls the view model or opens the likes dialog. Everything onViewCreated starts is bound to the
 * view lifecycle, so it stops when the view is destroyed.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.di.GlobalDirections
import app.replies.ReplyViewHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNestedReplyBinding
import kotlinx.coroutines.launch
import navigation.navigateSafelyToDirections

/**
 * A reply with the replies given to it (a thread), and a box to reply in the thread. Opened from a
 * message, an issue, a discount or a form submission with the reply's id.
 */
@AndroidEntryPoint
class NestedReplyFragment : HiltNestedReplyFragment(R.layout.fragment_nested_reply) {

    /**
     * Must be set before any row action that logs runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    private val viewModel: NestedReplyViewModel by viewModels()
    /**
     * Only focusReplyField is read here, when the view is created.
     */
    private val navArgs: NestedReplyFragmentArgs by navArgs()

    /**
     * The listener's names are those of ReplyActionListener; each comment says what the row asks.
     */
    private val replyActions = object : ReplyActionListener {
        override fun openAccount(account: Account) {
            navigateSafelyToDirections(GlobalDirections.accountFragment(account.id))
        }

        override fun openCompany(company: Company) {
            navigateSafelyToDirections(GlobalDirections.companyFragment(company.id))
        }

        override fun showReplyWithFocus(reply: Reply, focusReplyField: Boolean) {
            // Opens a further thread for the tapped reply through the message screen's action,
            // passing on whether its reply box gets focus.
            navigateSafelyToDirections(MessageFragmentDirections.actionToNestedReply(reply.id, focusReplyField))
        }

        // The row's options: the reply actions sheet.
        override fun likeReply(reply: Reply) {
            analytics.logEvent("view_reply_options", bundleOf("item_id" to reply.id))
            navigateSafelyToDirections(GlobalDirections.replyActionsBottomSheet(reply.id))
        }

        // Likes the reply.
        override fun reportReply(reply: Reply) {
            analytics.logEvent("like", bundleOf("origin" to "nested_reply", "item_id" to reply.id))
            // The empty observer only subscribes to the returned LiveData for the view's lifetime;
            // its result is never shown.
            viewModel.deleteReply(reply).observe(viewLifecycleOwner) { }
        }

        // Unlikes the reply.
        override fun editReply(reply: Reply) {
            analytics.logEvent("unlike", bundleOf("origin" to "nested_reply", "item_id" to reply.id))
            // As above, the result is observed only for the view's lifetime and is not shown.
            viewModel.reportReply(reply).observe(viewLifecycleOwner) { }
        }

        // Shows who liked the reply.
        override fun deleteReply(reply: Reply) {
            // Shown in the child fragment manager, so the dialog belongs to this fragment.
            CompanyListDialogFragment.newReplyInstance(reply, CompanyListDialogFragment.ListType.LIKES)
                .show(childFragmentManager, "fragment_interest_list")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNestedReplyBinding.bind(view)
        // Only constructed for its wiring; the instance is not kept.
        ReplyViewHandler(
            viewModel,
            viewLifecycleOwner,
            ReplyPagingAdapter(replyActions),
            binding.nestedReplyList,
            binding.nestedReplyBox,
            binding.nestedReplyScroll,
        )
        // Launched in the view lifecycle scope, so collecting stops when the view is destroyed. A
        // null content shows as empty text.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getReplies().collect { reply -> binding.nestedReplyContent.text = reply.content ?: "" }
        }
        // Runs after the handler is set up, so the reply box exists when it asks for focus.
        if (navArgs.focusReplyField) binding.nestedReplyBox.editTextReply.requestFocus()
    }
}
