/*
 * Binds a list of Reply items to two row layouts in a RecyclerView and forwards taps to a
 * ReplyActionListener. getItemViewType picks the layout, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder hands the item to the holder's bind. ReplyViewHolder wires its
 * fixed buttons once in init and looks the reply up by bindingAdapterPosition when tapped. The
 * like button's listener is replaced on every bind so that it captures the current reply.
 * SystemReplyViewHolder shows only converted HTML, a timestamp and an icon.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import app.datetime.DateTimeHelper
import app.messages.compose.ReplyHeader
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.databinding.ReplyBinding
import com.ixretec.ixretec.databinding.SystemReplyBinding
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import dateformat.DateFormatter
import androidx.appcompat.content.res.AppCompatResources as ContextDrawables
import views.ViewUtils

/**
 * Items whose isSystemReply is true use SystemReplyViewHolder; all others use ReplyViewHolder.
 */
class FakeReplyAdapter(
    context: Context, private val replyListener: ReplyActionListener,
    showAccounts: Boolean
) :
    BaseListAdapter<Reply, FakeReplyAdapter.BaseReplyViewHolder>(context) {
    private val showAccounts: Boolean

    init {
        this.showAccounts = showAccounts
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReplyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // View type 0 means a normal reply and any other value means a system reply, matching the
        // values returned by getItemViewType.
        return if (viewType == 0) {
            val binding: ReplyBinding = ReplyBinding.inflate(inflater, parent, false)
            ReplyViewHolder(binding)
        } else {
            val binding: SystemReplyBinding = SystemReplyBinding.inflate(inflater, parent, false)
            SystemReplyViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseReplyViewHolder, position: Int) {
        val reply = getItem(position)
        // When getItem returns null, the holder is left unchanged.
        if (reply != null) holder.bind(reply)
    }

    // System replies use their own layout (view type 1).
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isSystemReply) 1 else 0
    }

    /**
     * A shared base lets the adapter bind either row type through one abstract bind call.
     */
    abstract inner class BaseReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(reply: Reply)
    }


    inner class ReplyViewHolder(private val binding: ReplyBinding) :
        BaseReplyViewHolder(binding.getRoot()) {
        /**
         * These listeners are set once per holder rather than on each bind. Each one reads the
         * item at tap time, so a recycled holder acts on the reply it currently shows.
         */
        init {
            binding.userLogo.getRoot()
                .setOnClickListener { v: View -> onCompanyClick(v) }
            binding.buttonReplyAction.setOnClickListener { v: View ->
                onReplyClick(
                    v
                )
            }
            binding.buttonViewReplies.setOnClickListener { v: View ->
                onViewRepliesClick(
                    v
                )
            }
            binding.buttonLikesCount.setOnClickListener { v: View ->
                onLikesCountClick(
                    v
                )
            }
        }

        private fun onCompanyClick(view: View) {
            val reply = getItem(bindingAdapterPosition)
            if (reply != null) {
                replyListener.openCompany(reply.company)
            }
        }

        private fun onReplyClick(view: View) {
            val reply = getItem(bindingAdapterPosition)
            if (reply != null) {
                // The reply button and the view-replies button call the same listener method and
                // differ only in this flag: true here, false for view replies.
                replyListener.showReplyWithFocus(reply, true)
            }
        }

        /**
         * Tapping the view-replies button asks the listener to show this reply's replies.
         */
        private fun onViewRepliesClick(view: View) {
            val reply = getItem(bindingAdapterPosition)
            if (reply != null) {
                replyListener.showReplyWithFocus(reply, false)
            }
        }

        /**
         * Tapping the likes-count button asks the listener to show who liked this reply; the
         * listeners do that in deleteReply.
         */
        private fun onLikesCountClick(view: View) {
            val reply = getItem(bindingAdapterPosition)
            if (reply != null) {
                replyListener.deleteReply(reply)
            }
        }

        private fun onAccountClick(reply: Reply, view: View) {
            // Called from the click lambda attached to the account-name link built in bind.
            replyListener.openAccount(reply.account)
        }

        private fun onInterestClick(reply: Reply, view: View) {
            // A null isInterested counts as not interested and leads to reportReply.
            if (reply.isInterested == true) {
                replyListener.editReply(reply)
            } else {
                replyListener.reportReply(reply)
                binding.buttonLikeAction.isSelected()
            }
        }


        /**
         * Most views are rebound from the reply so that a recycled holder does not show stale
         * data. The exceptions are the replies and likes buttons, which keep their previous
         * visibility and text when the matching count is null.
         */
        override fun bind(reply: Reply) {
            val replyContent = HtmlUtils.trimTrailingWhitespace(
                HtmlUtils.htmlWithBullets(reply.content)
            )
            binding.content.setText(replyContent)
            Profile.show(binding.userLogo, reply.account, reply.company, Profile.Size.SMALL)
            // A non-blank account name becomes a link whose tap goes to onAccountClick. Otherwise
            // the company name is used, so a blank account name passes the company name to the
            // header twice.
            val accountName: CharSequence =
                if (!reply.account.name.isBlank()) ClickableSpanHelper.link(
                    HtmlUtils.htmlWithBullets(
                        reply.account.name
                    )
                ) { v: View -> this.onAccountClick(reply, v) } else HtmlUtils.htmlWithBullets(
                    reply.company.name
                )
            val date: CharSequence = DateFormatter()
                .format(reply.createdAt)
            val companyName: CharSequence = HtmlUtils.htmlWithBullets(reply.company.name)

            val returnText = binding.date
            returnText.setText(date)
            binding.content.setMovementMethod(LinkMovementMethod.getInstance())
            // The like button is hidden on every bind, yet it still gets a fresh listener that
            // captures this reply.
            ViewUtils.hide(binding.buttonLikeAction)
            binding.buttonLikeAction.setOnClickListener { v: View ->
                onInterestClick(
                    reply,
                    v
                )
            }
            val replyCount = reply.replyCount
            if (replyCount != null) {
                // For example, a count of 3 selects the replies_plural quantity text for 3 and
                // shows the button. A count of 0 or less hides the button. The raw replyCount is
                // passed as the format argument.
                if (replyCount.toInt() > 0) {
                    val pluralString: String =
                        binding.getRoot().getContext().getResources().getQuantityString(
                            R.plurals.replies_plural,
                            replyCount.toInt(),
                            reply.replyCount
                        )
                    ViewUtils.show(binding.buttonViewReplies)
                    binding.buttonViewReplies.setText(pluralString)
                } else {
                    ViewUtils.hide(binding.buttonViewReplies)
                }
            }
            val interestCount = reply.interestCount
            if (interestCount != null) {
                // Works the same way as the replies count: a positive count shows likes_plural
                // text, and zero or less hides the button.
                if (interestCount.toInt() > 0) {
                    ViewUtils.show(binding.buttonLikesCount)
                    val pluralString: String =
                        binding.getRoot().getContext().getResources().getQuantityString(
                            R.plurals.likes_plural, interestCount.toInt(),
                            reply.interestCount
                        )
                    binding.buttonLikesCount.setText(pluralString)
                } else {
                    ViewUtils.hide(binding.buttonLikesCount)
                }
            }
            // The button is shown only when the permissions contain the exact string
            // "replyowner.post.reply". GONE also removes the button's layout space.
            binding.buttonReplyAction.setVisibility(
                if (reply.permissions.contains("replyowner.post.reply")) View.VISIBLE else View.GONE
            )

            // The Compose header receives plain strings, and a null labels list is treated as
            // empty.
            binding.composeView.setContent {
                IxretecTheme {
                    ReplyHeader(
                        accountName.toString(),
                        companyName.toString(),
                        reply.labels.orEmpty())
                }
            }

        }
    }

    inner class SystemReplyViewHolder(private val binding: SystemReplyBinding) :
        BaseReplyViewHolder(binding.getRoot()) {
        override fun bind(reply: Reply) {
            // Null content becomes an empty string. Strong tags are then rewritten to b before
            // parsing, so "<strong>Hi</strong>" becomes "<b>Hi</b>".
            var content = reply.content.orEmpty()
            content = content.replace("<strong>", "<b>")
            content = content.replace("</strong>", "</b>")
            val text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.parseHtml(context, content))

            binding.content.setText(text)
            // System replies use a fixed pattern of hour:minute followed by day-month-year,
            // instead of the DateFormatter used for normal replies.
            binding.date.setText(
                DateTimeHelper.createDateFormat("HH:mm dd-MM-yyyy").format(reply.createdAt)
            )
            // The icon comes from the reply's iconRes resource and is resolved through
            // AppCompatResources against the adapter's context.
            val iconDrawable = ContextDrawables.getDrawable(context, reply.iconRes)
            binding.icon.setImageDrawable(iconDrawable)
        }
    }
}
