/*
 * Shows a paged list of replies in a RecyclerView, with each item shown either as a regular reply
 * row or as a system reply row. Paging diffs items with the Reply's own id, content and payload
 * comparisons. A Bundle payload carrying "liked" refreshes only the like button and count; other
 * updates rebind the whole row. Regular rows set their click listeners once and look up their
 * reply from the adapter when clicked, then pass each action to the ReplyActionListener.
 * currentAccount stays null until setCurrentAccount is called, and while it is null a like never
 * opens the confirmation dialog.
 */
package com.ixretec.ixretec.ui.messages

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.clickable
import app.messages.compose.ReplyHeader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixretec.ixretec.databinding.ReplyBinding
import com.ixretec.ixretec.databinding.SystemReplyBinding
import app.datetime.DateTimeHelper
import androidx.appcompat.content.res.AppCompatResources
import org.ocpsoft.prettytime.PrettyTime
import androidx.paging.DiffingChangePayload
import app.ixretec.compose.IxretecTheme
import viewextensions.hide
import viewextensions.show

class ReplyPagingAdapter(
    private val replyListener: ReplyActionListener,
    private val showAccounts: Boolean = false
) : PagingDataAdapter<Reply, ReplyPagingAdapter.BaseReplyViewHolder>(object : DiffUtil.ItemCallback<Reply>() {
    /**
     * Identity decides whether a row is moved or replaced. Content equality decides whether it is
     * rebound at all.
     */
    override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean {
        return oldItem.areIdsEqual(newItem)
    }

    override fun areContentsTheSame(oldItem: Reply, newItem: Reply): Boolean {
        return oldItem.areContentsEqual(newItem)
    }

    /**
     * Whatever this returns arrives in the three-argument onBindViewHolder. A Bundle with "liked"
     * and "likeCount" is the shape handled there.
     */
    override fun getChangePayload(oldItem: Reply, newItem: Reply): Any? {
        return oldItem.getChangePayload(newItem)
    }
}) {
    // Only onLikeClick reads this, to decide whether a like needs confirming first.
    private var currentAccount: Account? = null

    override fun onBindViewHolder(holder: BaseReplyViewHolder, position: Int) {
        // getItem yields null for a not-yet-loaded placeholder. That holder is left showing
        // whatever it was last bound to.
        val reply: Reply? = getItem(position)
        if (reply != null) {
            holder.bind(reply)
        }
    }

    override fun onBindViewHolder(
        holder: BaseReplyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. An empty list or a DiffingChangePayload gets a full bind. Any
        // other payload must be a Bundle or the cast throws, and a Bundle without "liked" changes
        // nothing.
        if (payloads.isNotEmpty() && payloads[0] !is DiffingChangePayload) {
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("liked")) {
                // System rows have no like controls, so the payload is dropped for them.
                if (holder is ReplyViewHolder) {
                    val liked = bundle.getBoolean("liked")
                    // Bundle.getInt returns 0 when "likeCount" is absent, and updateLikes then
                    // hides the count button.
                    val likeCount = bundle.getInt("likeCount")
                    holder.updateLikes(liked, likeCount)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReplyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These numbers must match getItemViewType: 0 builds a regular row, 1 builds a system row.
        when (viewType) {
            0 -> {
                val binding = ReplyBinding.inflate(inflater, parent, false)
                return ReplyViewHolder(binding)
            }
            1 -> {
                val systemBinding = SystemReplyBinding.inflate(inflater, parent, false)
                return SystemReplyViewHolder(systemBinding)
            }
            else -> {
                throw Exception("Invalid view type")
            }
        }
    }

    fun setCurrentAccount(account: Account?) {
        this.currentAccount = account
    }

    override fun getItemViewType(position: Int): Int {
        val reply: Reply? = getItem(position)
        // A null placeholder gets type 0, so it is inflated as a regular row.
        return if (reply != null && reply.isSystemReply) {
            1
        } else {
            0
        }
    }

    inner abstract class BaseReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(reply: Reply)
    }

    inner class ReplyViewHolder(private val binding: ReplyBinding) :
        BaseReplyViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder, not once per bind, so each handler fetches the
         * current reply at click time instead of capturing one.
         */
        init {
            binding.userLogo.root.setOnClickListener({ onReplyClick(it) })
            binding.buttonReplyAction.setOnClickListener({ onReplyButtonClick(it) })
            binding.buttonViewReplies.setOnClickListener({ onViewRepliesClick(it) })
            binding.buttonLikesCount.setOnClickListener({ onMoreClick(it) })
            binding.buttonLike.setOnClickListener({ onLikeClick(it) })
            binding.root.setOnLongClickListener({ onReplyLongClick(it) })
        }

        private fun onReplyClick(v: View?) {
            // The position is NO_POSITION while the holder is being removed or the data is
            // changing, and the click is then ignored.
            val reply: Reply? = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (reply != null) {
                replyListener.openAccount(reply.account)
            }
        }

        fun dismissDialog(dialog: DialogInterface, whichButton: Int) {
            dialog.dismiss()
        }
        fun confirmInterest(reply: Reply, dialog: DialogInterface, whichButton: Int) {
            dialog.dismiss()
            // A null interestCount counts as 0. The count is raised on screen before the listener
            // is told, for example 4 shown as 5.
            updateLikes(true, reply.interestCount!! + 1)
            binding.buttonLike.playLikeAnimation()
            replyListener.reportReply(reply)
        }

        private fun onLikeClick(v: View?) {
            val reply: Reply = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) } ?: return
            // Three outcomes. A reply already marked interested goes to editReply. A viewer with a
            // PRIVATE account gets a confirmation dialog first. Anyone else gets the like applied
            // at once.
            if (reply.isInterested!!) {
                replyListener.editReply(reply)
            } else if (currentAccount?.visibility == Account.Visibility.PRIVATE) {
                // Private accounts confirm before their interest becomes visible
                MaterialAlertDialogBuilder(binding.buttonLike.context)
                    .setMessage(R.string.dialog_interest_confirmation)
                    .setPositiveButton(
                        R.string.send
                    ) { dialog: DialogInterface, which: Int ->
                        confirmInterest(reply, dialog, which)
                    }
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel, ::dismissDialog)
                    .show()
            } else {
                // The new count is shown before the listener hears of it. A null interestCount
                // gives 0 + 1, so the button reads one interest.
                updateLikes(true, (reply.interestCount ?: 0) + 1)
                binding.buttonLike.playLikeAnimation()
                replyListener.reportReply(reply)
            }
        }

        /**
         * Returning true consumes the long press, so no ordinary click fires after it.
         */
        private fun onReplyLongClick(v: View?): Boolean {
            val reply = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (reply != null) {
                replyListener.likeReply(reply)
            }
            return true
        }

        private fun onReplyButtonClick(v: View?) {
            val reply = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (reply != null) {
                replyListener.showReplyWithFocus(reply, true)
            }
        }

        private fun onViewRepliesClick(v: View?) {
            val reply: Reply? = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (reply != null) {
                replyListener.showReplyWithFocus(reply, false)
            }
        }

        /**
         * Tapping the likes-count button hands the reply to deleteReply.
         */
        private fun onMoreClick(v: View?) {
            val reply: Reply? = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (reply != null) {
                replyListener.deleteReply(reply)
            }
        }

        /**
         * Only reached through the clickable span built in bind, which happens only when the
         * account has a non-blank name.
         */
        private fun onNameClick(reply: Reply, v: View?) {
            replyListener.openAccount(reply.account)
        }

        override fun bind(reply: Reply) {
            // The content passes through htmlWithBullets first, and the trailing whitespace is
            // trimmed from that result.
            val sanitizedHtml = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(reply.content))
            binding.textContent.text = sanitizedHtml
            Profile.show(
                binding.userLogo,
                reply.account,
                reply.company,
                Profile.Size.SMALL
            )
            val name: CharSequence
            // A blank account name falls back to the company name, and that text gets no click
            // handler.
            if (reply.account.name.isBlank()) {
                name = HtmlUtils.htmlWithBullets(reply.company.name)
            } else {
                val originalName = HtmlUtils.htmlWithBullets(reply.account.name)
                name = originalName.clickable {
                    onNameClick(reply, it)
                }
            }
            // A new PrettyTime is created on every bind, and createdAt is formatted relative to
            // the current moment.
            val time: CharSequence = PrettyTime().format(reply.createdAt)
            val company: Spanned = HtmlUtils.htmlWithBullets(reply.company.name)
            binding.textDate.text = time
            binding.textContent.movementMethod = LinkMovementMethod.getInstance()
            val replyCount = reply.replyCount
            if (replyCount != null) {
                // The count picks the plural form and also fills the placeholder. For example, 3
                // selects the "other" form with 3 in the text.
                if (replyCount.toInt() > 0) {
                    val text = binding.root.context.resources
                        .getQuantityString(
                            R.plurals.view_replies,
                            reply.replyCount.toInt(),
                            reply.replyCount
                        )
                    binding.buttonViewReplies.show()
                    binding.buttonViewReplies.text = text
                } else {
                    binding.buttonViewReplies.hide()
                }
            }
            // Null flags bind as not interested with a count of 0, which hides the count button.
            updateLikes(reply.isInterested ?: false, reply.interestCount ?: 0)
            // The reply button is shown only when the permissions contain this exact string.
            binding.buttonReplyAction.visibility =
                if (reply.permissions.contains("replyowner.post.reply")) View.VISIBLE else View.GONE
            // The header takes plain strings, so the name's spans, including any click span, are
            // not passed into it.
            binding.composeHeader.setContent {
                IxretecTheme {
                    ReplyHeader(
                        name.toString(),
                        company.toString(),
                        reply.labels.orEmpty()
                    )
                }
            }
        }

        /**
         * Shared by bind, the payload path and both like paths, so the count text and checked
         * state always change together.
         */
        fun updateLikes(isInterested: Boolean, interestCount: Int) {
            // Zero or a negative count hides the count button. For example, 1 shows the singular
            // plural form with 1 in it.
            if (interestCount > 0) {
                binding.buttonLikesCount.show()
                binding.buttonLikesCount.text = binding.root.context.resources
                    .getQuantityString(
                        R.plurals.interest_button,
                        interestCount,
                        interestCount
                    )
            } else {
                binding.buttonLikesCount.hide()
            }

            binding.buttonLike.isChecked = isInterested
        }
    }

    inner class SystemReplyViewHolder(private val binding: SystemReplyBinding) :
        BaseReplyViewHolder(binding.root) {

        override fun bind(reply: Reply) {
            // A null content becomes an empty string. Strong tags are turned into b tags before
            // the content is parsed.
            val htmlContent = reply.content.orEmpty().replace("<strong>", "<b>").replace("</strong>", "</b>")
            val content = HtmlUtils.trimTrailingWhitespace(
                HtmlUtils.parseHtml(
                    itemView.context,
                    htmlContent
                )
            )

            binding.textContent.text = content
            // A fixed pattern is used here, with hours and minutes before the day, month and year,
            // unlike the relative time on regular rows.
            binding.textDate.text = DateTimeHelper.createDateFormat("HH:mm dd-MM-yyyy").format(reply.createdAt)

            // Setup links and action icon
            binding.textContent.movementMethod = LinkMovementMethod.getInstance()
            // The icon drawable is chosen by the reply's own iconRes and loaded through
            // AppCompatResources.
            binding.imageIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    reply.iconRes
                )
            )
        }
    }
}
