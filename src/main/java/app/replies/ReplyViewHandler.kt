/*
 * Wires a paged reply list and a reply input box to a ReplyViewModel for the lifetime of a view.
 * The init block feeds paged replies to the adapter, ties LiveData to the visibility of the empty,
 * disabled, avatar and box views, and hooks up the send button. A send goes through
 * confirmBeforeSend and then submitReply, which validates the text and calls sendReply.
 * handleSendResult turns the result into snackbars and progress state. A successful send stores
 * the new reply's id in replyId. ReplyAdapterObserver reads it on the next single-item insert,
 * scrolls down once and clears it.
 */
package app.replies

import com.afollestad.vvalidator.field.input.InputField
import com.afollestad.vvalidator.form.Form
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.ReplyPagingAdapter
import com.ixretec.ixretec.util.Profile
import com.google.android.material.snackbar.Snackbar
import databinding.LayoutReplyBoxBinding
import databinding.ReplyListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewextensions.hide
import viewextensions.show

class ReplyViewHandler(
    private val viewModel: ReplyViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    replyAdapter: ReplyPagingAdapter,
    private val replyListBinding: ReplyListBinding,
    private val replyBoxBinding: LayoutReplyBoxBinding,
    private val scrollView: NestedScrollView,
    private val onReplySave: (() -> Unit)? = null,
    emptyState: (@Composable () -> Unit)?    = null,
    disabledState: (@Composable () -> Unit)? = null,
) {

    val context: Context
        get() = replyBoxBinding.root.context

    val lifecycle: Lifecycle
        get() = viewLifecycleOwner.lifecycle

    /**
     * Registered on the adapter as the last step of init, it links a finished send to a one-time
     * scroll to the bottom.
     */
    private inner class ReplyAdapterObserver : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {

            super.onItemRangeInserted(positionStart, itemCount)

            // A single new item after sending a reply: scroll to it once.
            if (itemCount == 1 && viewModel.replyId.value != null) {
                // post defers the scroll until after the pending layout pass, so the inserted row
                // has been measured and the bottom includes it.
                scrollView.post { scrollToBottom() }
                viewModel.replyId.value = null
            }
        }

        private fun scrollToBottom() {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    init {
        replyListBinding.replyList.adapter = replyAdapter
        // With PREVENT_WHEN_EMPTY the RecyclerView waits for the adapter to have items before it
        // restores saved scroll state. The state is then not spent on the empty list before the
        // first page arrives.
        replyAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a newer PagingData is emitted,
            // so only the latest stream feeds the adapter.
            viewModel.replyFlow.collectLatest {
                replyAdapter.submitData(it)
            }
        }
        replyListBinding.replyListDisabled.setContent(
            disabledState ?: ReplyComposables.buttonContent
        )
        viewModel.listEnabled
            .observe(viewLifecycleOwner) { updateDisabledState(it) }
        replyListBinding.replyListEmpty.setContent(
            emptyState ?: ReplyComposables.bodyContent
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            replyAdapter.loadStateFlow.collectLatest {
                // This is re-checked on each load state change. The empty view shows only with
                // zero items and listEnabled exactly false. For example, 0 items with listEnabled
                // null or true hides it, and 3 items with false hides it too.
                val isEmpty = replyAdapter.itemCount < 1 && viewModel.listEnabled.value == false
                if (isEmpty) {
                    replyListBinding.replyListEmpty.show()
                } else {
                    replyListBinding.replyListEmpty.hide()
                }
            }
        }
        viewModel.account.observe(viewLifecycleOwner) { bindAccount(it) }
        viewModel.submitting.observe(viewLifecycleOwner) { setReplyBoxVisibility(it) }
        viewModel.confirmRequired.observe(viewLifecycleOwner) { noOpFlagObserver(it) }
        replyBoxBinding.replySubmitBtn.setOnClickListener { onSendClicked(it) }
        viewModel.replyId.observe(viewLifecycleOwner) { ignoreReplyId(it) }
        replyAdapter.registerAdapterDataObserver(ReplyAdapterObserver())
    }

    /**
     * Runs for every emission of the LiveData returned by sendReply, so one send can pass through
     * LOADING before reaching SUCCESS or ERROR.
     */
    private fun handleSendResult(resource: Resource<Reply>) {
        if (resource.status == Resource.Status.SUCCESS) {
            replyBoxBinding.editTextReply.setText("")
            replyBoxBinding.editTextReply.clearFocus()
            Snackbar.make(
                replyBoxBinding.root,
                R.string.reply_sent,
                Snackbar.LENGTH_SHORT
            ).show()
            // Requires data to be present on SUCCESS. Setting replyId arms the adapter observer to
            // scroll once the new reply is inserted.
            viewModel.replyId.value = resource.data!!.id
        }

        if (resource.status == Resource.Status.ERROR) {
            Snackbar.make(
                replyBoxBinding.root,
                R.string.reply_send_error,
                Snackbar.LENGTH_SHORT
            ).show()
        }

        // Any status other than LOADING restores the send button, so the box returns to its idle
        // state after both success and error.
        if (resource.status == Resource.Status.LOADING) {
            replyBoxBinding.progressBarSendReply.show()
            replyBoxBinding.replySubmitBtn.hide()
        } else {
            replyBoxBinding.progressBarSendReply.hide()
            replyBoxBinding.replySubmitBtn.show()
        }
    }

    private fun buildReplyForm(form: Form) {

        form.input(
            replyBoxBinding.editTextReply
        ) { configureReplyInput(this) }

    }

    /**
     * Two rules apply: the text must not be empty, and it may have at most 5000 characters. A
     * 5001-character reply fails validation and nothing is sent.
     */
    private fun configureReplyInput(input: InputField) {
        input
            .isNotEmpty()
            .description(R.string.reply_required)

        input.length()
            .atMost(5000)
            .description(R.string.reply_length)
    }

    private fun updateDisabledState(enabled: Boolean) {
        if (enabled) {
            replyListBinding.replyListDisabled.show()
            replyListBinding.replyListEmpty.hide()
        } else {
            replyListBinding.replyListDisabled.hide()
        }
    }

    private fun bindAccount(account: Account?) {
        if (account != null) {
            replyBoxBinding.imageViewProfile.root.show()
            // The avatar shows the account's active company, found with getCompany, and this call
            // requires that lookup to return non-null.
            Profile.bind(
                replyBoxBinding.imageViewProfile,
                account,
                account.getCompany(account.activeCompany)!!,
                Profile.Size.SMALL
            )
        } else {
            replyBoxBinding.imageViewProfile.root.hide()
        }
    }

    private fun setReplyBoxVisibility(visible: Boolean) {

        val parent = replyBoxBinding.root

        if (visible) {
            parent.show()
        } else {
            parent.hide()
        }
    }

    private fun noOpFlagObserver(
        flag: Boolean
    ) {
        // Intentionally empty.
    }

    private fun onSendClicked(view: View) {
        confirmBeforeSend(view.context)
    }

    private fun ignoreReplyId(
        id: String?
    ) {
        // Intentionally empty.
    }

    private fun confirmBeforeSend(context: Context) {
         // Only an exact true asks for confirmation. False, or a value not yet set (null), sends
         // at once.
         if (viewModel.confirmRequired.value == true) {

            val message = viewModel.confirmMessage

            // The dialog is cancelable, so back or an outside tap closes it like the cancel
            // button, without sending.
            com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(
                    R.string.generic_continue
                ) { dialogInterface: DialogInterface, i: Int ->
                    onConfirmPositive(dialogInterface, i)
                }.setCancelable(true)
                 .setNegativeButton(
                     R.string.generic_cancel
                 ) { dialogInterface, i -> onConfirmNegative(dialogInterface, i) }
                .show()
         } else {
            submitReply()
         }
    }

    private fun onConfirmPositive(
        dialogInterface: DialogInterface,
        i: Int
    ) {
        dialogInterface.dismiss()
        submitReply()
    }

    private fun onConfirmNegative(
        dialogInterface: DialogInterface,
        i: Int
    ) {
        dialogInterface.dismiss()
    }

    private fun submitReply() {

        // The keyboard is hidden before validation, so it closes even when the text is rejected.
        val imm = replyBoxBinding
            .root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(replyBoxBinding.root.windowToken, 0)

        // The text is read before the form is built, and this same string is what sendReply
        // receives once validation passes.
        val replyResult =
            replyBoxBinding.editTextReply.text.toString()

        // A new form is built and started on every send, and validate applies the rules from
        // configureReplyInput to the current input.
        val form = replyForm { buildReplyForm(this) }

        if (form.validate().success()) {
            // onReplySave runs only after validation passes, and it runs before sendReply is
            // called.
            onReplySave?.invoke()
            viewModel.sendReply(replyResult).observe(viewLifecycleOwner) { handleSendResult(it) }
        }
    }
}
