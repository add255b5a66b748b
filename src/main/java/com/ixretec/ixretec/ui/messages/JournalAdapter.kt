/*
 * Binds a list of Message items into RecyclerView rows: getItemViewType picks a row kind from the
 * message subtype, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills a
 * shared header and then subtype extras (event, issue, poll or survey, supply, alert) into the
 * row's extra content frame. Image, video and YouTube attachments go into a ViewPager whose
 * adapters are cached per message id in pagerAdapters, so every cached adapter can be paused or
 * released together. Clicks are forwarded to MessageOptionsListener and FileClickListener. The
 * current account gates voting, surveys and event registration, and setAccount rebinds every row.
 * Payload binds update only attachments or interest state.
 */
package com.ixretec.ixretec.ui.messages

import app.attachments.AttachmentPagerAdapter
import app.attachments.BaseListAdapter
import app.ixretec.compose.AttachmentList
import databinding.ProfileBinding
import app.datetime.DateTimeHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.content.res.AppCompatResources as ContextDrawables
import eventcard.EventCardListener
import payload.RebindPayload
import app.survey.ui.SurveyListener
import app.survey.ui.SurveyView
import dateformat.DateFormatter
import views.ViewUtils
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ixretec.ixretec.api.model.Alert
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.ui.files.FileClickListener
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.util.resolveColor
import com.ixretec.ixretec.view.FavoriteButton
import com.ixretec.ixretec.view.NoticeView
import com.ixretec.ixretec.view.event.EventCardBinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import me.relex.circleindicator.CircleIndicator

/**
 * A single MessageViewHolder type serves every row kind, so view lookups may come back null for
 * layouts that lack a view, and each binder guards or asserts the views it touches.
 */
class JournalAdapter(
    context: Context,
    private val actionListener: MessageOptionsListener,
    private val resourceActionListener: FileClickListener
) : BaseListAdapter<Message, JournalAdapter.MessageViewHolder>(context) {
    /**
     * Keyed by message id and only ever added to, never removed, so a message keeps the same pager
     * adapter, with its playback state, across rebinds and recycling. The insertion order also
     * fixes the order in which pause and release loops visit adapters.
     */
    private val pagerAdapters: MutableMap<String, AttachmentPagerAdapter> = LinkedHashMap<String, AttachmentPagerAdapter>()

    /**
     * Null until setAccount is called. While it is null, bindSurvey binds nothing, and the
     * permission checks and attachment pagers receive null.
     */
    private var account: Account? = null

    /**
     * Reaches every cached pager adapter, including those whose rows are off screen or recycled,
     * not just the visible rows.
     */
    fun pauseAttachments() {
        for (pagerAdapter in pagerAdapters.values) {
            pagerAdapter.pauseAll()
        }
    }

    fun resumeAttachments() {
        for (pagerAdapter in pagerAdapters.values) {
            pagerAdapter.releaseAll()
        }
    }

    /**
     * A full data-set change is needed because the account is read only at bind time, by the
     * permission checks, the survey binding and new pager adapters. Rows already on screen would
     * otherwise keep the old account's buttons.
     */
    fun setAccount(account: Account?) {
        this.account = account
        notifyDataSetChanged()
    }

    /**
     * A count above zero shows the count button with the number, for example 3 shows "3". Zero or
     * a negative count hides it. The checked state is set separately, so a checked button with no
     * count is possible.
     */
    private fun updateInterest(isInterested: Boolean, interestCount: Int, holder: MessageViewHolder) {
        if (interestCount > 0) {
            holder.interestCountButton?.let { ViewUtils.show(it) }
            holder.interestCountButton?.setText(interestCount.toString())
        } else {
            holder.interestCountButton?.let { ViewUtils.hide(it) }
        }
        holder.interestButton?.setChecked(isInterested)
    }


    /**
     * The holder parameter is the inflated poll layout, not the row. Answer rows are rebuilt from
     * scratch on every bind. The first answer is lettered A, the second B, and so on. The user's
     * own choice is highlighted. After a vote, the other answers are disabled.
     */
    private fun bindPoll(question: Question, holder: View, poll: Poll?) {
        val pollContainer = holder.findViewById<LinearLayout>(2131363092)
        if (poll != null) {
            pollContainer.setVisibility(View.VISIBLE)
            val answers = poll.answers
            pollContainer.removeAllViews()
            var i = 0
            // The answer count is read once, so the loop runs over the list as it was at bind
            // time.
            val count = answers.size
            while (i < count) {
                // Inflated without a parent, so the root's XML layout params are dropped and
                // addView later gives the row default LinearLayout params. The minimum height is
                // in pixels.
                val container = LayoutInflater.from(context).inflate(2131559015, null)
                container.minimumHeight = 100
                val answerTextView = container.findViewById<TextView>(2131363926)
                val answerLetterView: TextView = container.findViewById<Button>(2131362224)
                // toLetter returns null past the 26th answer, which leaves that letter empty.
                answerLetterView.setText(toLetter(i + 1))
                // Both isMyChoice and hasVoted must be non-null here, or the !! assertion throws
                // while binding.
                if (answers.get(i).isMyChoice()!!) {
                    answerTextView.setTextColor(ContextCompat.getColor(context, 2131102251))
                    answerLetterView.setTextColor(ContextCompat.getColor(context, 2131102251))
                    container.findViewById<View>(2131363100).setBackgroundResource(2131231189)
                } else if (poll.hasVoted!!) {
                    val itemContent: View = container.findViewById<View>(2131363100)
                    itemContent.setEnabled(false)
                }
                // With a label "Yes" and voteCount 4, the text becomes "Yes" followed by two
                // spaces and "(4)", because a space is joined before a string that already starts
                // with one.
                val voteCount = " (" + answers.get(i).voteCount + ")"
                answerTextView.setText(HtmlUtils.htmlWithBullets(answers.get(i).getLabel()).toString() + " " + voteCount)
                pollContainer.addView(container)
                // Rows get a click listener only while the account may vote and the poll has no
                // vote yet. After voting, every answer row is inert.
                val mayVote = Permissions.canPerformOnMessage(Permissions.MessageAction.VOTE, question, account)
                if (mayVote && !question.getPoll().getHasVoted()) {
                    // Copied into a val so that each listener keeps its own index. For example,
                    // the third row always reports 2 even after the loop counter moves on.
                    val answerIndex = i
                    container.setOnClickListener(View.OnClickListener { v: View? ->
                        this.onPollAnswerClicked(
                            question,
                            answerIndex,
                            v
                        )
                    })
                }
                i++
            }
        } else {
            pollContainer.setVisibility(View.GONE)
            pollContainer.removeAllViews()
        }
    }

    /**
     * Forwards the zero-based answer index, not the displayed letter.
     */
    private fun onPollAnswerClicked(question: Question, which: Int, view: View?) {
        actionListener.answerQuestionOption(question, which)
    }

    /**
     * Binds nothing when no account is set. The SurveyView is not kept. Its listener sends an
     * answer to submitQuestion and a request for results to openSurvey.
     */
    private fun bindSurvey(question: Question, holder: MessageViewHolder) {
        if (account != null) {
            val firstClickAction: SurveyListener = object : SurveyListener {
                public override fun onAnswer() {
                    actionListener.submitQuestion(question)
                }

                public override fun onResults() {
                    actionListener.openSurvey(question)
                }
            }
            SurveyView(question, holder.extraContentFrame!!, context, account!!, firstClickAction)
        }
    }

    /**
     * bindMessageHeader hides the alert container at the start of every header bind, so only alert
     * rows and issue-alert rows end with it visible.
     */
    private fun bindAlert(alert: Alert, holder: MessageViewHolder) {
        holder.alertContainer!!.setVisibility(View.VISIBLE)
        holder.imageView!!.setImageResource(2131231309)
    }

    /**
     * Splits the message's media between three places. Images and videos, plus a YouTube first
     * embed, go to the ViewPager. Other files go to the Compose attachment list. A non-YouTube
     * first embed becomes a link card, but only when there is no image or video. Only the first
     * embed is ever used.
     */
    private fun loadAttachments(message: Message, holder: MessageViewHolder, v: View) {
        val attachments = message.attachments
        val embeds = message.embeds

        var urgent = false
        // Urgency is true for any Alert, or for an Issue whose type is flagged as an alert. It is
        // passed only when the pager adapter is first created, so a cached adapter keeps the
        // urgency it started with.
        if (message is Alert) {
            urgent = true
        } else if (message is Issue) {
            urgent = (message as Issue).getType().getIsAlert()!!
        }

        // Looking up the adapter by id first reuses the existing adapter whenever a message is
        // rebound, whether in the same holder or in another one.
        var pagerAdapter = pagerAdapters.get(message.getId())
        if (pagerAdapter == null) {
            pagerAdapter = AttachmentPagerAdapter(
                context,
                urgent,
                account,
                true
            ) { file: File, view: View, caption: String? ->
                this@JournalAdapter.onAttachmentClicked(holder, file, view, caption)
            }
            pagerAdapters.put(message.getId(), pagerAdapter)
        }
        // The adapter is attached before its list is set. The container stays hidden until the
        // count checks at the end decide its visibility.
        holder.attachmentPager!!.setAdapter(pagerAdapter)
        holder.attachmentsContainer!!.setVisibility(View.GONE)

        val normalAttachments: MutableList<File> = ArrayList<File>()
        val hrefAttachments: MutableList<Any> = ArrayList<Any>()
        // Image and video files feed the pager. Every other attachment type goes into
        // normalAttachments for the Compose list.
        if (attachments.size > 0) {
            for (attachment in attachments) {
                if (attachment.isImage() || attachment.isVideo()) {
                    hrefAttachments.add(attachment)
                } else {
                    normalAttachments.add(attachment)
                }
            }
            // The Compose view is shown whenever the message has any attachment, even if every one
            // of them went to the pager. Taps in the list open the file through
            // resourceActionListener.
            if (holder.composeView != null) {
                ViewUtils.show(holder.composeView)
            }
            if (holder.composeView != null) {
                holder.composeView.setContent {
                    AttachmentList(
                        normalAttachments,
                        { file: File ->
                            this@JournalAdapter.resourceActionListener.openFile(
                                file
                            )
                        }
                    )
                }
            }

        } else if (holder.composeView != null) {
            ViewUtils.hide(holder.composeView)
        }

        // The container is emptied before the embed decision so that a recycled row never keeps
        // another message's card.
        if (holder.embedContainer != null) holder.embedContainer.removeAllViews()
        if (embeds.size > 0) {
            // The provider name must be non-null. Lowercasing with Locale.ROOT makes the prefix
            // test independent of the device locale. For example, "YouTube Music" becomes "youtube
            // music" and matches.
            val source: String? = embeds.get(0).getProviderName()
            val providerName: String = source!!.lowercase(Locale.ROOT)
            if (providerName.startsWith("youtube")) {
                if (holder.embedContainer != null) {
                    ViewUtils.hide(holder.embedContainer)
                }
                // Appended after the images and videos, so a YouTube embed is always the pager's
                // last page.
                hrefAttachments.add(embeds.get(0))
            } else if (hrefAttachments.isEmpty()) {
                if (holder.embedContainer != null) {
                    holder.embedContainer.removeAllViews()
                    ViewUtils.show(holder.embedContainer)
                    val inflater = LayoutInflater.from(holder.embedContainer.getContext())
                    // With a non-null root, inflate attaches the layout and returns the root
                    // itself. bindEmbed therefore searches inside embedContainer and sets its
                    // click listener on the whole container.
                    val embedWrapper = inflater.inflate(2131558570, holder.embedContainer)
                    bindEmbed(embeds.get(0), embedWrapper)
                }
            }
        } else {
            if (holder.embedContainer != null) {
                ViewUtils.hide(holder.embedContainer)
            }
        }

        // The count checks below read the pager adapter after this call.
        pagerAdapter.setAttachments(hrefAttachments)

        // The arrow listeners are set again on every bind so that they always act on this holder's
        // pager.
        holder.prevAttachmentButton!!.setOnClickListener(View.OnClickListener { v: View? ->
            this.onPrevAttachmentClicked(
                holder,
                v
            )
        })
        holder.nextAttachmentButton!!.setOnClickListener(View.OnClickListener { v: View? ->
            this.onNextAttachmentClicked(
                holder,
                v
            )
        })

        // With no pager items, the whole block stays hidden. With one item, it is shown without
        // arrows or dots. With two or more, the arrows and the circle indicator appear, and the
        // indicator is linked to this pager.
        if (pagerAdapter.getCount() == 0) {
            holder.attachmentsContainer.setVisibility(View.GONE)
        } else {
            holder.attachmentsContainer.setVisibility(View.VISIBLE)

            val indicator = holder.itemView.findViewById<CircleIndicator>(2131362114)
            if (pagerAdapter.getCount() > 1) {
                holder.prevAttachmentButton.setVisibility(View.VISIBLE)
                holder.nextAttachmentButton.setVisibility(View.VISIBLE)
                indicator.setVisibility(View.VISIBLE)
                indicator.setViewPager(holder.attachmentPager)
            } else {
                holder.prevAttachmentButton.setVisibility(View.GONE)
                holder.nextAttachmentButton.setVisibility(View.GONE)
                indicator.setVisibility(View.GONE)
            }
        }
    }

    private fun onAttachmentClicked(holder: MessageViewHolder, file: File, view: View, caption: String?) {
        // The holder is no longer bound to an adapter position
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return

        val message = getItem(holder.bindingAdapterPosition) as Message
        // The file opens through the same listener as the Compose list, so pager and list taps
        // behave alike.
        resourceActionListener.openFile(file)
    }

    /**
     * Moves back one page. On the first page, the position stays at 0.
     */
    private fun onPrevAttachmentClicked(holder: MessageViewHolder, view: View?) {
        val position = holder.attachmentPager!!.getCurrentItem()
        if (position > 0) {
            holder.attachmentPager.setCurrentItem(position - 1)
        } else if (position == 0) {
            holder.attachmentPager.setCurrentItem(position)
        }
    }

    /**
     * ViewPager clamps the requested page to the last item, so pressing next on the final page
     * leaves the pager where it is.
     */
    private fun onNextAttachmentClicked(holder: MessageViewHolder, view: View?) {
        val position = holder.attachmentPager!!.getCurrentItem()
        holder.attachmentPager.setCurrentItem(position + 1)
    }

    /**
     * Runs first for every row kind that has a header. It clears and hides the extra content frame
     * and the alert container, because a recycled row may still hold another type's extras, and
     * the subtype binders that run afterward add their own.
     */
    private fun bindMessageHeader(message: Message, holder: MessageViewHolder, position: Int) {
        val profileBinding = ProfileBinding.bind(holder.messageLayout!!)
        holder.extraContentFrame!!.removeAllViews()
        holder.extraContentFrame.setVisibility(View.GONE)
        holder.alertContainer!!.setVisibility(View.GONE)
        // For household companies, the author line shows the account and the subtitle ends with
        // the company name. Otherwise the two are swapped. The channel name is coloured in both
        // cases.
        if (message.getCompany().getEntityType() == EntityType.HOUSEHOLD) {
            holder.authorView!!.setText(HtmlUtils.htmlWithBullets(message.getAccount().name))
            val createdAt = DateFormatter().format(message.getCreatedAt())
            var personalChannel: CharSequence = HtmlUtils.htmlWithBullets(message.getChannel().name)
            personalChannel = ClickableSpanHelper.colorize(
                personalChannel,
                resolveColor(context, 2130968856)
            )
            val household: CharSequence = HtmlUtils.htmlWithBullets(message.getCompany().getName())
            // Produces "<time> | <channel> | <household>". For a message that is not private, a
            // further " | " and the coloured public label are appended.
            var subtitle: CharSequence = TextUtils.concat(createdAt, " | ", personalChannel, " | ", household)
            if (!message.getIsPrivate()) {
                val publicInsert = context.getString(2132017914)
                subtitle = TextUtils.concat(
                    subtitle, " | ", ClickableSpanHelper.colorize(
                        publicInsert,
                        resolveColor(context, 2130968916)
                    )
                )
            }
            holder.timestampView!!.setText(subtitle)
            Profile.bindProfileWithCompany(
                profileBinding, message.getAccount(),
                message.getCompany(), Profile.Size.SMALL
            )
        } else {
            holder.authorView!!.setText(HtmlUtils.htmlWithBullets(message.getCompany().getName()))
            val createdAt = DateFormatter().format(message.getCreatedAt())
            var personalChannel: CharSequence = HtmlUtils.htmlWithBullets(message.getChannel().name)
            personalChannel = ClickableSpanHelper.colorize(
                personalChannel,
                resolveColor(context, 2130968856)
            )
            val account: CharSequence = HtmlUtils.htmlWithBullets(message.getAccount().name)
            var subtitle: CharSequence? = TextUtils.concat(createdAt, " | ", personalChannel, " | ", account)
            if (!message.getIsPrivate()) {
                val publicInsert = context.getString(2132017914)
                subtitle = TextUtils.concat(
                    subtitle, " | ", ClickableSpanHelper.colorize(
                        publicInsert,
                        resolveColor(context, 2130968916)
                    )
                )
            }
            holder.timestampView!!.setText(subtitle)
            Profile.bindProfile(
                profileBinding, message.getAccount(),
                message.getCompany(), Profile.Size.SMALL
            )
        }

        // titleView is a non-null field, so every row layout must contain that view.
        holder.titleView.setText(HtmlUtils.htmlWithBullets(message.getTitle()))

        // Append an empty paragraph when the content has neither a paragraph nor a list.
        var content = message.getContent()!!
        // For example, "Hi" becomes "Hi<p></p>", while "<p>Hi</p>" or content holding a list is
        // left as is.
        if (!content.contains("</p>")) {
            if (!content.contains("</ul>")) content += "<p></p>"
        }
        val formattedContent = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(content))
        holder.contentView!!.setText(formattedContent)

        // Attachments are bound before the body click listener is set, and they reuse the cached
        // pager adapter for this message.
        loadAttachments(message, holder, holder.bodyContainer!!)
        holder.bodyContainer.setId(position)
        holder.bodyContainer.setOnClickListener(View.OnClickListener { v: View? ->
            this.onMessageClicked(
                holder,
                v
            )
        })

        // Reply counts above zero show the count button and hide the reply button. At zero, the
        // reply button appears only if the permissions list includes the reply-post entry.
        // Otherwise the reply count, reply button and divider are all hidden.
        val repliesAllowed = (message.getReplyCount() != null
                && message.getReplyCount() == 0)
        // The permissions list must be non-null, or the !! assertion throws.
        val canUserReply = message.getPermissions()!!.contains("replyowner.post.reply")
        if (message.getReplyCount() > 0) {
            if (holder.replyCountButton != null) ViewUtils.show(holder.replyCountButton)
            if (holder.replyDivider != null) ViewUtils.show(holder.replyDivider)
            holder.replyCountButton?.setText(message.getReplyCount().toString())
            if (holder.replyButton != null) ViewUtils.hide(holder.replyButton)
        } else {
            if (repliesAllowed && canUserReply) {
                if (holder.replyDivider != null) ViewUtils.show(holder.replyDivider)
                if (holder.replyCountButton != null) ViewUtils.hide(holder.replyCountButton)
                if (holder.replyButton != null) ViewUtils.show(holder.replyButton)
                val repliesLabel = context.getResources().getString(2132017290)
                holder.replyButton?.setText(repliesLabel)
            } else {
                if (holder.replyCountButton != null) ViewUtils.hide(holder.replyCountButton)
                if (holder.replyButton != null) ViewUtils.hide(holder.replyButton)
                if (holder.replyDivider != null) ViewUtils.hide(holder.replyDivider)
            }
        }

        // Missing interest values fall back to not interested and a count of zero, so the count
        // button is hidden.
        val isInterested = if (message.getIsInterested() != null) message.getIsInterested() else false
        val interestCount = if (message.getInterestCount() != null) message.getInterestCount() else 0
        updateInterest(isInterested, interestCount, holder)
        holder.interestButton?.setText(context.getResources().getString(2132017750))

        holder.interestButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onInterestClicked(
                holder,
                v
            )
        })
        holder.interestCountButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onMoreClicked(
                holder,
                v
            )
        })
        holder.replyCountButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onCommentClicked(
                holder,
                v
            )
        })
        // The same condition as repliesAllowed, and the reply button is only shown under it. A
        // visible reply button therefore always opens the editor with the keyboard.
        val showKeyboard = message.getReplyCount() != null && message.getReplyCount() == 0
        holder.replyButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onRepliesClicked(
                holder,
                showKeyboard,
                v
            )
        })

        // Only the first entry of the latest replies is shown, with its author's avatar and
        // trimmed HTML content.
        if (!message.getLatestReplies().isEmpty()) {
            ViewUtils.show(holder.latestReplyGroup)
            val latestReply = message.getLatestReplies().first()
            val replierAccount = latestReply.account
            Profile.load(context, replierAccount, holder.replierAvatar!!, Profile.Size.SMALL)
            val replyContent = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(latestReply.content))
            holder.latestReplyText!!.setText(replyContent)
            holder.latestReplyText.setOnClickListener(View.OnClickListener { v: View? ->
                this.onLatestReplyClicked(
                    holder,
                    v
                )
            })
        } else {
            ViewUtils.hide(holder.latestReplyGroup)
        }

        // The notice appears only for scheduled posts that have a scheduled time. The range is
        // formatted with no end, so it shows a single time.
        if (holder.noticeView != null) {
            val isScheduledPost =
                message.getPublishStatus() === PublishStatus.SCHEDULED && message.getScheduledAt() != null
            if (isScheduledPost) {
                val publishTimeStr: String?
                publishTimeStr =
                    DateTimeHelper.formatNullableRange(context, message.getScheduledAt(), null)

                val noticeText = ThemeUtils.getFormattedText(
                    context, 2132018223,
                    publishTimeStr
                )
                val messageTxt: TextView = holder.noticeView.findViewById<TextView>(2131363654)
                messageTxt.setText(noticeText)

                ViewUtils.show(holder.noticeView)
            } else {
                ViewUtils.hide(holder.noticeView)
            }
        }
    }

    /**
     * The position is read at click time, not at bind time, so list changes since the bind are
     * taken into account.
     */
    private fun onMessageClicked(holder: MessageViewHolder, view: View?) {
        val message = getItem(holder.bindingAdapterPosition) as Message
        actionListener.showMessageOptions(message, holder.itemView)
    }

    private fun onRepliesClicked(holder: MessageViewHolder, showKeyboard: Boolean, view: View?) {
        // The message is null-checked here, unlike in the click handlers that cast directly.
        val message: Message? = getItem(holder.bindingAdapterPosition)
        if (message != null) {
            actionListener.openReplyEditor(message, holder.itemView, showKeyboard)
        }
    }

    private fun onLatestReplyClicked(holder: MessageViewHolder, view: View?) {
        val message = getItem(holder.bindingAdapterPosition) as Message
        actionListener.openReplyEditor(message, holder.itemView, false)
    }

    /**
     * The interest count shown is changed locally, using the message's own count plus or minus
     * one, before the listener is called. The message's fields are not changed, so a later full
     * rebind shows its stored values again.
     */
    private fun onInterestClicked(holder: MessageViewHolder, view: View?) {
        val message: Message? = getItem(holder.bindingAdapterPosition)
        if (message == null) return

        if (message.getIsInterested()) {
            updateInterest(false, message.getInterestCount() - 1, holder)
            actionListener.replyToMessage(message)
            return
        }

        // A private-visibility account must first confirm in a dialog. Other accounts, and a null
        // account, take the immediate path.
        val private = account != null && account!!.getVisibility() === Account.Visibility.PRIVATE
        if (private) {
            MaterialAlertDialogBuilder(context)
                .setMessage(2132018060)
                .setPositiveButton(
                    2132018073,
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        this.onInterestConfirmed(
                            message,
                            holder,
                            dialog,
                            which
                        )
                    })
                .setCancelable(true)
                .setNegativeButton(
                    2132017326,
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        this.onInterestCancelled(
                            dialog,
                            which
                        )
                    })
                .show()
        } else {
            // For example, a stored count of 4 shows 5 and checks the button, and the icon
            // animation plays only because the button is now checked.
            updateInterest(true, message.getInterestCount() + 1, holder)
            holder.interestButton!!.playIconAnimationIfChecked()
            actionListener.markMessageAsRead(message)
        }
    }

    /**
     * Does the same work as the immediate path in onInterestClicked, run only after the dialog's
     * positive button.
     */
    private fun onInterestConfirmed(message: Message, holder: MessageViewHolder, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val interestCount = message.getInterestCount() + 1
        updateInterest(true, interestCount, holder)
        holder.interestButton!!.playIconAnimationIfChecked()
        actionListener.markMessageAsRead(message)
    }

    private fun onInterestCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onMoreClicked(holder: MessageViewHolder, view: View?) {
        val message: Message? = getItem(holder.bindingAdapterPosition)
        if (message != null) {
            actionListener.archiveMessage(message)
        }
    }

    private fun onCommentClicked(holder: MessageViewHolder, view: View?) {
        val message: Message? = getItem(holder.bindingAdapterPosition)
        if (message != null) {
            actionListener.showMessageMenu(message, holder.itemView)
        }
    }

    /**
     * The layout is inflated straight into the extra content frame. The schedule uses the start
     * and end dates. Tags are joined with ", ", so the tags "milk" and "eggs" show as "milk,
     * eggs", and an empty tag list hides the products line.
     */
    private fun bindDynamicSupply(dynamicSupply: DynamicSupply, holder: MessageViewHolder) {
        ViewUtils.show(holder.extraContentFrame!!)
        val contentView: View = LayoutInflater.from(context).inflate(2131558716, holder.extraContentFrame)
        val scheduleTextView = contentView.findViewById<TextView>(2131363935)
        val productsTextView = contentView.findViewById<TextView>(2131363947)
        ViewUtils.show(scheduleTextView)

        val schedule: String = DateTimeHelper.formatNullableRange(context, dynamicSupply.startDate, dynamicSupply.endDate)
        scheduleTextView.setText(schedule)

        val tags = dynamicSupply.getTags()
        if (tags.isEmpty()) {
            ViewUtils.hide(productsTextView)
        } else {
            ViewUtils.show(productsTextView)
            val productsStr = tags.joinToString(", ")
            productsTextView.setText(HtmlUtils.htmlWithBullets(productsStr))
        }

        holder.imageView!!.setImageResource(2131231349)
    }

    /**
     * The wrapper is the embed container itself, into which the card layout was just inflated. It
     * was emptied first, so a description hidden here never has to be shown again for a later
     * embed.
     */
    private fun bindEmbed(embed: EmbedItem, wrapper: View) {
        val imageView = wrapper.findViewById<ImageView>(2131362690)
        val titleView = wrapper.findViewById<TextView>(2131362691)
        val authorView = wrapper.findViewById<TextView>(2131362689)
        val textView = wrapper.findViewById<TextView>(2131362688)

        titleView.setText(embed.getTitle())

        var authorName: String? = ""
        // Ixretec embeds show the provider name as HTML. Others show the provider domain as plain
        // text.
        if (embed.isProviderIxretec()) {
            authorName = embed.getProviderName()
            authorView.setText(HtmlUtils.htmlWithBullets(authorName))
        } else {
            authorName = embed.getProviderDomain()
            // The provider domain is preferred. When it is null, the provider URL is shown
            // instead.
            if (authorName == null) authorName = embed.getProviderUrl()
            authorView.setText(authorName)
        }

        val embedDescription = embed.getDescription()
        if (embedDescription != null) {
            textView.setText(HtmlUtils.htmlWithBullets(embedDescription))
        } else {
            ViewUtils.hide(textView)
        }

        // The thumbnail loads asynchronously, and the fallback drawable shows if loading fails.
        Glide.with(context).load(embed.getThumbnailUrl())
            .error(2131231356).into(imageView)

        wrapper.setOnClickListener(View.OnClickListener { v: View? ->
            this.openEmbedUrl(
                embed,
                v
            )
        })
    }

    /**
     * Opens the embed URL with an ACTION_VIEW intent, leaving the choice of app to the system.
     */
    private fun openEmbedUrl(embed: EmbedItem, view: View?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(embed.getUrl()))
        context.startActivity(intent)
    }

    /**
     * Inflates the event layout into the extra content frame after the header has cleared it. Time
     * of day appears in the schedule only when the event is not full-day, because the flag passed
     * is the negation of isFullDayEvent. The place, the video link, the attendee limit and the
     * price each hide when their value is missing.
     */
    private fun bindEvent(event: Event, holder: MessageViewHolder, position: Int) {
        holder.extraContentFrame!!.setVisibility(View.VISIBLE)
        val contentView: View = LayoutInflater.from(context).inflate(2131558711, holder.extraContentFrame)

        val eventPlace = contentView.findViewById<TextView>(2131363950)
        val videoConf = contentView.findViewById<TextView>(2131363974)
        val scheduleText = contentView.findViewById<TextView>(2131363935)
        val maxAttendees = contentView.findViewById<TextView>(2131363952)
        val price = contentView.findViewById<TextView>(2131363940)

        val startDateTime = event.startDateTime
        val endDateTime = event.endDateTime
        val eventScheduleString: String? = DateTimeHelper.formatOffsetRange(
            context, startDateTime, endDateTime,
            !event.isFullDayEvent
        )
        scheduleText.setText(eventScheduleString)

        scheduleText.setText(eventScheduleString)

        if (event.place.isNullOrEmpty()) {
            ViewUtils.hide(eventPlace)
        } else {
            ViewUtils.show(eventPlace)
            eventPlace.setText(HtmlUtils.htmlWithBullets(event.place))
        }

        if (event.getVideoUrl().isNullOrEmpty()) {
            ViewUtils.hide(videoConf)
        } else {
            ViewUtils.show(videoConf)
            // A video URL u becomes <a href="u">label</a>, rendered through the HTML helper so
            // that the label is a link.
            val videoConfHtml = "<a href=\"" +
                    event.getVideoUrl() + "\">" + context.getString(2132018820) + "</a>"
            videoConf.setText(HtmlUtils.htmlWithBullets(videoConfHtml))
        }

        holder.imageView!!.setImageResource(2131231239)

        if (event.getMaxAttendees() != null) {
            ViewUtils.show(maxAttendees)
            maxAttendees.setText(context.getString(2132017866, event.getMaxAttendees()))
        } else {
            ViewUtils.hide(maxAttendees)
        }

        val pricePerUnit = event.getPricing().pricePerUnit
        if (pricePerUnit != null) {
            ViewUtils.show(price)
            price.setText(pricePerUnit.formattedValue)
        } else {
            ViewUtils.hide(price)
        }

        // The registration card is built only when the account may register. Its callbacks re-read
        // the item at the position captured while binding.
        val mayRegister = Permissions.canPerformOnMessage(
            Permissions.MessageAction.REGISTER_FOR_EVENT, event,
            account
        )
        if (mayRegister) {
            EventCardBinder(event, account, contentView.findViewById<ViewGroup>(2131362886), context, false, object : EventCardListener {
                public override fun openEvent(event: Event) {
                    val e = getItem(position) as Event
                    actionListener.openEvent(e)
                }

                public override fun registerForEvent(event: Event) {
                    val e = getItem(position) as Event
                    actionListener.registerForEvent(e)
                }

                public override fun openEventWithExtras(event: Event, extras: FragmentNavigator.Extras) {
                    val e = getItem(position) as Event
                    actionListener.openEventWithExtras(e, extras)
                }
            })
        }

        // The present button is shown only for a positive present count and carries that count as
        // its text.
        if (event.presentCount > 0) {
            if (holder.presentButton != null) ViewUtils.show(holder.presentButton)
            holder.presentButton?.setIcon(ContextDrawables.getDrawable(context, 2131231239))
            holder.presentButton?.setText(event.presentCount.toString())
            holder.presentButton?.setOnClickListener(View.OnClickListener { v: View? ->
                this.onEventPresentersClicked(
                    event,
                    v
                )
            })
        } else {
            if (holder.presentButton != null) ViewUtils.hide(holder.presentButton)
        }
    }

    private fun onEventPresentersClicked(event: Event, view: View?) {
        actionListener.cancelEventRegistration(event)
    }

    /**
     * Runs after the header and replaces the header title with "<type name> | <category>". It also
     * shows the alert container, the location when there is one, and the issue time formatted as a
     * single time with no end.
     */
    private fun bindIssueAlert(issue: Issue, holder: MessageViewHolder) {
        holder.extraContentFrame!!.setVisibility(View.VISIBLE)
        holder.alertContainer!!.setVisibility(View.VISIBLE)
        val contentView: View = LayoutInflater.from(context).inflate(2131558713, holder.extraContentFrame)
        holder.titleView.setText(HtmlUtils.htmlWithBullets(issue.getType().name + " | " + issue.getType().category))

        holder.imageView!!.setImageResource(2131231309)

        val locationTextView = contentView.findViewById<TextView>(2131363950)
        val scheduledTextView = contentView.findViewById<TextView>(2131363935)

        if (issue.getLocationString() != null) {
            locationTextView.setVisibility(View.VISIBLE)
            locationTextView.setText(HtmlUtils.htmlWithBullets(issue.getLocationString()))
        } else {
            locationTextView.setVisibility(View.GONE)
        }

        if (issue.getIssueTime() != null) {
            ViewUtils.show(scheduledTextView)
            val scheduleString: String = DateTimeHelper.formatNullableRange(context, issue.getIssueTime(), null)
            scheduledTextView.setText(scheduleString)
        } else {
            ViewUtils.hide(scheduledTextView)
        }
    }

    /**
     * The poll layout and the survey may both be added to the same frame. The poll is inflated and
     * attached first, then bound.
     */
    private fun bindQuestion(question: Question, holder: MessageViewHolder) {
        holder.extraContentFrame!!.setVisibility(View.VISIBLE)

        if (question.getPoll() != null) {
            val pollView: View = LayoutInflater.from(context).inflate(2131558715, holder.extraContentFrame)
            bindPoll(question, pollView, question.getPoll())
        }

        if (question.getSurvey() != null) {
            bindSurvey(question, holder)
        }

        holder.imageView!!.setImageResource(2131231267)

        // A survey with at least one submission shows the count on the present button, and tapping
        // the button forwards to answerQuestion.
        if (question.getSurvey() != null) {
            val count = question.getSurvey().submissionCount
            if (count > 0) {
                if (holder.presentButton != null) ViewUtils.show(holder.presentButton)
                holder.presentButton?.setIcon(ContextDrawables.getDrawable(context, 2131231268))
                holder.presentButton?.setText(count.toString())
                holder.presentButton?.setOnClickListener(View.OnClickListener { v: View? ->
                    this.onSurveyClicked(
                        question,
                        v
                    )
                })
            }
        }
    }

    private fun onSurveyClicked(question: Question, view: View?) {
        actionListener.answerQuestion(question)
    }

    /**
     * Calendar-only events skip the header entirely. The weekday and the day-month text are
     * formatted with the default locale, then upper-cased with root rules.
     */
    private fun bindCalendarEvent(event: Event, holder: MessageViewHolder) {
        val startDate = event.startDateTime

        val weekDayFormat = SimpleDateFormat("E")
        val dayMonthFormat = SimpleDateFormat("dd MMM")

        val weekDay = startDate.format(DateTimeFormatter.ofPattern("E")).uppercase(Locale.ROOT)
        val dayMonth = startDate.format(DateTimeFormatter.ofPattern("dd MMM")).uppercase(Locale.ROOT)

        holder.weekdayView!!.setText(weekDay)
        holder.dayOfMonthView!!.setText(dayMonth)
        holder.titleView.setText(HtmlUtils.htmlWithBullets(event.getTitle()))

        // Calendar rows are tapped through their clickable root, not the body container, but go to
        // the same options handler as other rows.
        holder.clickableRoot!!.setOnClickListener(View.OnClickListener { v: View? ->
            this.onCalendarItemClicked(
                holder,
                v
            )
        })
    }

    private fun onCalendarItemClicked(holder: MessageViewHolder, view: View?) {
        val message = getItem(holder.bindingAdapterPosition) as Message
        actionListener.showMessageOptions(message, holder.itemView)
    }

    /**
     * Plain issue rows show the type name and, when present, the location. The root's id holds the
     * position for onIssueClicked.
     */
    private fun bindIssue(issue: Issue, holder: MessageViewHolder, position: Int) {
        holder.titleView.setText(HtmlUtils.htmlWithBullets(issue.getType().name))
        if (issue.getLocationString() != null) {
            holder.locationView!!.setText(HtmlUtils.htmlWithBullets(issue.getLocationString()))
        }
        holder.clickableRoot!!.setId(position)

        holder.clickableRoot.setOnClickListener(View.OnClickListener { v: View? ->
            this.onIssueClicked(
                holder,
                v
            )
        })
    }

    private fun onIssueClicked(holder: MessageViewHolder, view: View?) {
        // The view id holds the adapter position set while binding
        val message = getItem(view!!.getId()) as Message
        actionListener.showMessageOptions(message, holder.itemView)
    }

    /**
     * All lookups run once, when the holder is created. Each field is null when its row layout
     * lacks that view, except titleView, whose non-null type makes construction throw if the view
     * is absent.
     */
    class MessageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView: TextView = v.findViewById(2131363972)
        val contentView: TextView? = v.findViewById(2131363930)
        val authorView: TextView? = v.findViewById(2131363929)
        val timestampView: TextView? = v.findViewById(2131363931)
        val locationView: TextView? = v.findViewById(2131363950)
        val weekdayView: TextView? = v.findViewById(2131363936)
        val dayOfMonthView: TextView? = v.findViewById(2131363932)
        val clickableRoot: LinearLayout? = v.findViewById(2131363101)
        val imageView: ImageView? = v.findViewById(2131361801)
        val attachmentsContainer: ConstraintLayout? = v.findViewById(2131361799)
        val alertContainer: View? = v.findViewById(2131362058)
        val noticeView: NoticeView? = v.findViewById(2131363653)
        val messageLayout: ConstraintLayout? = v.findViewById(2131362975)
        val bodyContainer: LinearLayout? = v.findViewById(2131363088)
        val latestReplyGroup = v.findViewById<Group>(2131363066)
        val replierAvatar: ImageView? = v.findViewById(2131362977)
        val latestReplyText: TextView? = v.findViewById(2131363948)
        val replyDivider: View? = v.findViewById(2131364135)
        val interestButton: FavoriteButton? = v.findViewById(2131362235)
        val interestCountButton: MaterialButton? = v.findViewById(2131362219)
        val replyCountButton: MaterialButton? = v.findViewById(2131362221)
        val presentButton: MaterialButton? = v.findViewById(2131362218)
        val replyButton: Button? = v.findViewById(2131362217)
        val attachmentPager: ViewPager? = v.findViewById(2131362113)
        val embedContainer: FrameLayout? = v.findViewById(2131363284)
        val prevAttachmentButton: ImageButton? = v.findViewById(2131363077)
        val nextAttachmentButton: ImageButton? = v.findViewById(2131363619)
        val extraContentFrame: FrameLayout? = v.findViewById(2131363261)
        val composeView: ComposeView? = v.findViewById(2131362120)
    }

    /**
     * The branch is chosen by msgType, and items are cast to the matching subclass, so a msgType
     * that disagrees with the item's class throws while casting. Calendar events and plain issues
     * get no header. Alert-type issues and other events get the header plus their extras. Any
     * other message gets the header, and alert, question and supply rows then add their own
     * extras.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position) as Message
        // A transition name unique per message, for example "message_42" for id "42", lets
        // shared-element transitions find this row.
        ViewCompat.setTransitionName(holder.itemView, "message_" + message.getId())

        if (message.getMsgType() === MsgTypeEnum.EVENT) {
            val event = getItem(position) as Event
            if (event.getCalendarOnly()!!) {
                bindCalendarEvent(event, holder)
            } else {
                bindMessageHeader(message, holder, position)
                bindEvent(getItem(position) as Event, holder, position)
            }
        } else if (message.getMsgType() === MsgTypeEnum.ISSUE) {
            val issue = message as Issue
            val type = issue.getType().getIsAlert()
            if (type!!) {
                bindMessageHeader(message, holder, position)
                bindIssueAlert(issue, holder)
            } else {
                bindIssue(issue, holder, position)
            }
        } else {
            bindMessageHeader(message, holder, position)
        }

        if (message.getMsgType() === MsgTypeEnum.ALERT) {
            bindAlert(getItem(position) as Alert, holder)
        }
        if (message.getMsgType() === MsgTypeEnum.QUESTION) {
            bindQuestion(getItem(position) as Question, holder)
        }
        if (message.getMsgType() === MsgTypeEnum.DYNAMICSUPPLY) {
            bindDynamicSupply(getItem(position) as DynamicSupply, holder)
        }

        // A new elevation-overlay background is created on every full bind.
        val elevatedBackground = MaterialShapeDrawable.createWithElevationOverlay(context, 4.0f)
        holder.itemView.setBackground(elevatedBackground)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is checked for RebindPayload. If it matches, or there are no
        // payloads, the whole row is rebound and the rest of the list is ignored.
        if (payloads.isEmpty() || payloads.get(0) is RebindPayload) {
            onBindViewHolder(holder, position)
            return
        }

        val message = getItem(position) as Message

        // Payload 0 reloads the attachments, a Bundle carries a changed interest state
        for (payload in payloads) {
            if (payload is Int) {
                if (payload == 0) {
                    loadAttachments(message, holder, holder.itemView)
                }
            } else if (payload is Bundle) {
                if (payload.containsKey("changed_liked")) {
                    val liked = payload.getBoolean("changed_liked")
                    // Bundle.getInt returns 0 when the key is missing, which hides the count. For
                    // example, the values true and 3 check the button and show "3".
                    val likeCount = payload.getInt("changed_likedCount")
                    updateInterest(liked, likeCount, holder)
                }
            }
        }
    }

    /**
     * View type 5 is a calendar-only event and 6 a non-alert issue, each with its own layout.
     * Every other type, and any unknown one, uses the shared message layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        when (viewType) {
            0, 1, 2, 3, 4 -> return createViewHolder(2131558729, parent)
            5 -> return createViewHolder(2131558717, parent)
            6 -> return createViewHolder(2131558726, parent)
            7 -> return createViewHolder(2131558729, parent)
        }

        return createViewHolder(2131558729, parent)
    }

    override fun onViewRecycled(holder: MessageViewHolder) {
        super.onViewRecycled(holder)

        // Holders that are no longer bound report -1, which is RecyclerView.NO_POSITION, and are
        // skipped. The cached adapter is released but stays in the map for the next bind.
        if (holder.bindingAdapterPosition > -1) {
            val message = getItem(holder.bindingAdapterPosition) as Message
            val adapter = pagerAdapters.get(message.getId())
            if (adapter != null) adapter.releaseAll()
        }
    }

    /**
     * Alert returns 0, Event returns 5 if calendar-only and 2 otherwise, DynamicSupply returns 3,
     * Question returns 4, Issue returns 7 for alert types and 6 otherwise, and any other message
     * returns 1. The checks run in that order, so the first matching class wins.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position) as Message
        if (message is Alert) {
            return 0
        } else if (message is Event) {
            if (message.getCalendarOnly()!!) {
                return 5
            }
            return 2
        } else if (message is DynamicSupply) {
            return 3
        } else if (message is Question) {
            return 4
        } else if (message is Issue) {
            if (message.getType().getIsAlert()!!) {
                return 7
            }
            return 6
        }
        return 1
    }

    companion object {
        // Maps 1..26 to the letters A..Z
        private fun toLetter(i: Int): String? {
            // For example, 1 gives "A" and 3 gives "C", while 0 or 27 gives null.
            if (0 < i && i < 27) {
                var c: Char = ('A'.code + (i - 1)).toChar()
                return c.toString()
            }
            return null
        }

        fun createViewHolder(layout: Int, parent: ViewGroup): MessageViewHolder {
            val currentContext = parent.getContext()
            val inflater = LayoutInflater.from(currentContext)
            // Inflated against the parent without attaching, so the RecyclerView's layout params
            // apply and the RecyclerView adds the view itself.
            val view = inflater.inflate(layout, parent, false)
            return MessageViewHolder(view)
        }
    }
}
