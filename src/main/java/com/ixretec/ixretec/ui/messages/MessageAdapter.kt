/*
 * Renders feed messages in a RecyclerView. Every row gets a shared header and attachment area,
 * then a body for its type: alerts, events, questions, dynamic supplies or one of two issue kinds.
 * onBindViewHolder runs bindHeader and bindAttachments, then a per-type bind method that inflates
 * its layout into the holder's cleared container. User actions go to MessageActionListener, and
 * issue-specific actions run only when that listener is also an IssueMessageListener. The account
 * and service set on the adapter feed the permission checks, and one attachment pager adapter is
 * cached per message id so videos can be paused or released across rows.
 */
package com.ixretec.ixretec.ui.messages

import app.attachments.AttachmentPagerAdapter
import app.attachments.BaseListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Alert
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.RatingState
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.getValueOfCustomField
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.ui.files.FileClickListener
import com.ixretec.ixretec.ui.quadero.AssigneePagerAdapter
import com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog
import com.ixretec.ixretec.util.DirectoryViews
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.StatusStyles
import com.ixretec.ixretec.util.clickable
import com.ixretec.ixretec.util.colorize
import com.ixretec.ixretec.util.getFormattedText
import com.ixretec.ixretec.util.showSnackbar
import com.ixretec.ixretec.util.resolveColor
import com.ixretec.ixretec.view.FavoriteButton
import com.ixretec.ixretec.view.NoticeView
import com.ixretec.ixretec.view.event.EventCardBinder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.shape.MaterialShapeDrawable
import databinding.AvatarBinding
import databinding.ListItemQuickReplyBinding
import app.datetime.DateTimeHelper
import eventcard.EventCardListener
import images.ImageCallback
import java.util.Arrays
import me.relex.circleindicator.CircleIndicator
import payload.RebindPayload
import app.auth.IssuePermissions
import app.survey.ui.SurveyListener
import app.survey.ui.SurveyView
import viewextensions.hide
import views.messageSummaryLine
import viewextensions.show

/**
 * Items come from BaseListAdapter, and getItem may return null. The bind paths either force it
 * with !! or return early. The view type from getItemViewType decides both the layout and the
 * holder class, and bindIssueV2 depends on that pairing.
 */
class MessageAdapter(
        context: Context,
        internal val messageActionListener: MessageActionListener,
        internal val resourceActionListener: FileClickListener,
        private val imageCallback: ImageCallback
) : BaseListAdapter<Message, MessageAdapter.MessageViewHolder>(context) {
    /**
     * Pager adapters are keyed by string. bindAttachments keeps one per message, keyed by its id.
     */
    private val attachmentAdapters = mutableMapOf<String, AttachmentPagerAdapter>()
    /**
     * The signed-in account, read by permission checks, the survey binder, the status spinner and
     * newly created pager adapters. Replace it only through setAccount so that every row is
     * rebound.
     */
    private var account: Account? = null
    /**
     * Read only by the external-issue permission check in bindIssueV2, and set through setService.
     */
    private var service: Service? = null

    /**
     * Replaces the whole list with this one message, so a single message is shown through the same
     * bind paths as the feed.
     */
    fun setMessage(msg: Message) {
        setItems(listOf(msg))
    }

    /**
     * Only view type 8 (ISSUEV2) gets an IssueViewHolder, and every other type shares the plain
     * holder. bindIssueV2 casts to IssueViewHolder, so this mapping, onCreateViewHolder and
     * getItemViewType must change together.
     */
    private fun createViewHolder(layoutResource: Int, parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
        return when (viewType) {
            8 -> IssueViewHolder(context, view)
            else -> MessageViewHolder(view)
        }
    }

    // 1 -> "A" ... 26 -> "Z"
    private fun indexToLetter(index: Int): String? = if (index in 1..26) (index + 64).toChar().toString() else null

    /**
     * Full bind. Holders are recycled, so the shared container, action area and status chip are
     * cleared and hidden first. Each type binder then inflates into an empty container instead of
     * stacking on the previous row's views. Header and attachments are bound for every type before
     * the body, and MESSAGE has no body binder. A null item throws at the !! below.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.containerView.removeAllViews()
        holder.containerView.hide()
        holder.statusView.hide()
        holder.actionContainer.removeAllViews()
        val message: Message? = getItem(position)
        // A new elevation-overlay background is made on each bind, so rows never share one
        // drawable instance.
        val background = MaterialShapeDrawable.createWithElevationOverlay(context, 4.0f)
        holder.itemView.background = background
        bindHeader(message!!, holder)
        bindAttachments(message, holder)
        if (message.msgType == MsgTypeEnum.ALERT) {
            bindAlert(holder)
        } else if (message.msgType == MsgTypeEnum.EVENT) {
            bindEvent(holder, position)
        } else if (message.msgType == MsgTypeEnum.QUESTION) {
            bindQuestion(holder, position)
        } else if (message.msgType == MsgTypeEnum.DYNAMICSUPPLY) {
            bindDynamicSupply(holder, position)
        } else if (message.msgType == MsgTypeEnum.ISSUE) {
            bindIssue(holder, position)
        } else if (message.msgType == MsgTypeEnum.ISSUEV2) {
            bindIssueV2(holder, position)
        }
        // Called after every full bind, whether or not the row actually loaded an image.
        imageCallback.onImageLoaded()
    }

    /**
     * Partial bind. An empty payload list, or a RebindPayload in first place, falls back to a full
     * bind. Otherwise each payload is handled alone: Int 0 rebinds only the attachment area. A
     * Bundle holding changed_liked updates the interest buttons from changed_liked and
     * changed_likedCount, with 0 if the count key is missing. Payloads of any other shape are
     * ignored and leave the row as it is.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads[0] !is RebindPayload) {
            payloads.forEach { payload ->
                when {
                    payload is Int && payload == 0 -> getItem(position)?.let { msg -> bindAttachments(msg, holder) }
                    payload is Bundle && payload.containsKey("changed_liked") -> updateInterest(payload.getBoolean("changed_liked"), payload.getInt("changed_likedCount"), holder)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Uses the same split as createViewHolder: type 8 gets its own layout, and all other types
     * share one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return when (viewType) {
            8 -> createViewHolder(2131558721, parent, viewType)
            else -> createViewHolder(2131558722, parent, viewType)
        }
    }

    /**
     * The when is used as an expression, so it must cover every MsgTypeEnum value, and a new value
     * will not compile until it gets a code here. A null item or a null msgType throws.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position) as Message
        return when (message.msgType!!) {
            MsgTypeEnum.ALERT -> 0
            MsgTypeEnum.MESSAGE -> 1
            MsgTypeEnum.EVENT -> 2
            MsgTypeEnum.DYNAMICSUPPLY -> 3
            MsgTypeEnum.QUESTION -> 4
            MsgTypeEnum.ISSUE -> 7
            MsgTypeEnum.ISSUEV2 -> 8
        }
    }

    /**
     * bindingAdapterPosition is -1 (NO_POSITION) once the item has left the adapter. In that case
     * the message can't be looked up and its pager adapter is left alone. Otherwise releaseAll is
     * called on that message's cached adapter, which stays in the map for reuse.
     */
    override fun onViewRecycled(holder: MessageViewHolder) {
        super.onViewRecycled(holder)
        if (holder.bindingAdapterPosition > -1) {
            val message = getItem(holder.bindingAdapterPosition) as Message
            attachmentAdapters[message.id.toString()]?.releaseAll()
        }
    }

    /**
     * Reaches every pager adapter created so far, not only those of visible rows, because entries
     * stay in the map after their rows are recycled.
     */
    fun pauseVideos() {
        attachmentAdapters.forEach { (mId, adapter) -> adapter.pauseAll() }
    }

    fun resumeVideos() {
        attachmentAdapters.forEach { (mId, adapter) -> adapter.releaseAll() }
    }

    /**
     * A count above zero shows the number on the interest button, so 3 shows as "3"; zero or less
     * hides it. The favorite button's checked state always follows isInterested. Both buttons are
     * optional in the layout, and a missing one is skipped.
     */
    private fun updateInterest(isInterested: Boolean, interestCount: Int, holder: MessageViewHolder) {
        if (interestCount > 0) {
            holder.interestButton?.show()
            holder.interestButton?.text = interestCount.toString()
        } else {
            holder.interestButton?.hide()
        }
        holder.favoriteButton?.isChecked = isInterested
    }

    /**
     * Media files (image, audio, video) go to the pager; other files go to the attachment list.
     * IssueV2 lists all attachments, so its media appear in both places. Each message's pager
     * adapter takes hasAlert and account when it is first created, and later binds reuse it as is.
     */
    private fun bindAttachments(message: Message, holder: MessageViewHolder) {
        val attachments = message.attachments
        val embeds = message.embeds
        // isAlert!! throws for an Issue whose type has no alert flag. The value is used only when
        // this message's pager adapter is first created.
        val hasAlert = message is Alert || (message is Issue && message.type.isAlert!!)

        // A pager adapter is kept per message, keyed by its id
        val attachmentKey = message.id.toString()
        // Reusing the cached adapter keeps its state across rebinds of the same message, including
        // partial binds from payload 0.
        var attachmentAdapter = attachmentAdapters[attachmentKey]
        if (attachmentAdapter == null) {
            attachmentAdapter = AttachmentPagerAdapter(context, hasAlert, account, false) { f: File, v: View, s: String? ->
                messageActionListener.showFilePreview(f, v, s)
            }
            attachmentAdapter.setImageCallback(imageCallback)
            attachmentAdapters[attachmentKey] = attachmentAdapter
        }

        holder.attachmentPager.adapter = attachmentAdapter

        // Hidden first, and shown again below only if the pager has at least one page.
        holder.contentContainer.hide()

        // Images, audio and video are shown in the pager
        val mediaFiles = message.attachments.filter { file ->
            file.isImage || file.isAudio || file.isVideo
        }.toMutableList<Any>()

        // All other files are shown in the attachment list
        val filteredAttachments = if (message is IssueV2) {
            // IssueV2 keeps every file in the list, including media that also appear in the pager.
            message.attachments
        } else {
            message.attachments.filter { file ->
                !(file.isImage || file.isAudio || file.isVideo)
            }
        }

        // Internal attachments are hidden by default. They are shown only for IssueV2 with a
        // non-empty internal list and the issue.attachments.internal.view permission.
        holder.attachmentsCompose?.hide()

        if (message is IssueV2) {
            val attachmentsInternal = message.attachmentsInternal
            if (attachmentsInternal != null && attachmentsInternal.isNotEmpty() && message.permissions?.contains("issue.attachments.internal.view") == true) {
                holder.attachmentsCompose?.show()
                holder.attachmentsCompose?.setContent {
                    AttachmentsComposable(message, this@MessageAdapter).renderAttachments()
                }
            }
        }

        // The list area is visible only when at least one file is listed, but its content is set
        // in both cases.
        holder.attachmentsFrame?.isVisible = filteredAttachments!!.isNotEmpty()
        holder.attachmentsFrame?.setContent {
            AttachmentListComposable(filteredAttachments, this@MessageAdapter, message).renderAttachmentList()
        }

        // Only the first embed is considered. A provider name starting with "youtube", in any
        // letter case, joins the pager as an extra page. Any other embed becomes a card in
        // embedFrame, but only when there is no media, so a message with one image and a
        // non-YouTube link shows no card.
        holder.embedFrame.removeAllViews()
        holder.embedFrame.hide()
        if (embeds.size > 0) {
            if (embeds[0].providerName.lowercase().startsWith("youtube")) {
                mediaFiles.add(embeds[0])
            } else if (mediaFiles.isEmpty()) {
                val frame = holder.embedFrame
                frame.removeAllViews()
                frame.show()
                // Inflating with a root attaches the card to the frame and returns the frame.
                // bindEmbed therefore searches the frame, which holds only this card after
                // removeAllViews.
                val embedView = LayoutInflater.from(frame.context).inflate(2131558570, frame)
                bindEmbed(embeds[0], embedView)
            }
        } else {
            holder.embedFrame.hide()
        }

        // Decided after the embed step, so a YouTube embed alone is enough to show the pager.
        holder.contentContainer.visibility = if (mediaFiles.isEmpty()) View.GONE else View.VISIBLE

        // mediaFiles is a list of Any, so its pages can be File or EmbedItem.
        attachmentAdapter.setAttachments(mediaFiles)

        // Listeners are set again on every bind, so they always act on this holder's pager.
        holder.previousButton.setOnClickListener { onPreviousImageClicked(holder, it) }
        holder.nextButton.setOnClickListener { onNextImageClicked(holder, it) }

        val indicator = holder.itemView.findViewById<CircleIndicator>(2131362114)

        // Arrows and the page indicator appear only with two or more pages, and a YouTube page
        // counts toward that. A single page shows neither.
        if (attachmentAdapter.count > 1) {
            holder.previousButton.show()
            holder.nextButton.show()
            indicator.show()
            indicator.setViewPager(holder.attachmentPager)
        } else {
            holder.previousButton.hide()
            holder.nextButton.hide()
            indicator.hide()
        }
    }

    /**
     * There is no upper bound check here because ViewPager clamps an index past the last page to
     * the last page.
     */
    private fun onNextImageClicked(holder: MessageViewHolder, v: View) {
        holder.attachmentPager.currentItem = holder.attachmentPager.currentItem + 1
    }

    /**
     * Steps back one page; on the first page nothing moves.
     */
    private fun onPreviousImageClicked(holder: MessageViewHolder, v: View) {
        if (holder.attachmentPager.currentItem > 0) {
            holder.attachmentPager.currentItem = holder.attachmentPager.currentItem - 1
        } else if (holder.attachmentPager.currentItem == 0) {
            holder.attachmentPager.currentItem = holder.attachmentPager.currentItem
        }
    }

    /**
     * For households, the person's name goes on the name line and the household name below it. For
     * companies, the company name goes on the name line and its address line below it. For IssueV2
     * the summary line and the comment and interest buttons are skipped entirely.
     */
    private fun bindHeader(message: Message, holder: MessageViewHolder) {
        val avatarBinding = AvatarBinding.bind(holder.profileImageContainer)
        if (message.company.entityType == EntityType.HOUSEHOLD) {
            Profile.bindHousehold(avatarBinding, message.account, message.company, Profile.Size.SMALL)
            holder.accountNameView.text = HtmlUtils.htmlWithBullets(message.account.name)
            holder.addressView.text = HtmlUtils.htmlWithBullets(message.company.name)
        } else {
            Profile.bindCompany(avatarBinding, message.account, message.company, Profile.Size.SMALL)
            holder.addressView.text = HtmlUtils.htmlWithBullets(message.company.addressLine)
            holder.accountNameView.text = HtmlUtils.htmlWithBullets(message.company.name)
        }
        holder.titleView.text = HtmlUtils.htmlWithBullets(message.title)
        if (message !is IssueV2) {
            // The targets text is made clickable, and its click calls deleteMessage. The
            // LinkMovementMethod set below is what lets that span receive taps.
            var targetsLine: CharSequence = DirectoryViews.listTitle(context, account, message.targets, message.company.id)
            targetsLine = targetsLine.clickable { messageActionListener.deleteMessage(message) }

            // Builds the one-line summary from the date, the author, the channel (colored from a
            // theme attribute) and the targets.
            var summary: CharSequence = messageSummaryLine {
                date { message.createdAt }
                author { HtmlUtils.htmlWithBullets(message.account.name) }
                channel { HtmlUtils.htmlWithBullets(message.channel.name).colorize(context.resolveColor(2130968856)) }
                targets { targetsLine }
            }

            // A message that is not private gets an extra colored label appended after a " | "
            // separator.
            if (!message.isPrivate) {
                summary = TextUtils.concat(summary, " | ", context.getString(2132017914).colorize(context.resolveColor(2130968916)))
            }

            holder.summaryText.movementMethod = LinkMovementMethod.getInstance()
            holder.summaryText.text = summary
            holder.headerIcon?.hide()
            holder.headerLabel?.hide()
            holder.actionsLayout?.hide()
            holder.actionButton?.hide()

            // A reply count above zero is shown on the comment button; otherwise the button is
            // hidden.
            if (message.replyCount.toInt() > 0) {
                holder.commentButton?.show()
                holder.commentButton?.text = message.replyCount.toString()
            } else {
                holder.commentButton?.hide()
            }

            // Missing interest values fall back to not interested with a count of 0, which hides
            // the interest button.
            updateInterest(message.isInterested ?: false, message.interestCount ?: 0, holder)
            holder.favoriteButton?.setText(context.resources.getString(2132017750))
            // The three buttons go to onInterestClicked, onForwardClicked and onReplyClicked.
            // Those handlers look up the message again by adapter position at click time.
            holder.favoriteButton?.setOnClickListener { onInterestClicked(holder, it) }
            holder.interestButton?.setOnClickListener { onForwardClicked(holder, it) }
            holder.commentButton?.setOnClickListener { onReplyClicked(holder, it) }
        }

        // content!! throws for a message with no body. Text with no closing paragraph or list tag
        // gets an empty paragraph appended, so "Hello" becomes "Hello<p></p>" before HTML
        // conversion, and trailing whitespace is trimmed afterwards.
        var content = message.content!!
        if (!content.contains("</p>") && !content.contains("</ul>")) {
            content = "$content<p></p>"
        }
        holder.extraTextView.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(content))
        holder.extraTextView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the avatar area goes through onMessageClicked, while tapping the image itself
        // always opens the author's profile.
        holder.profileImageContainer.setOnClickListener { onMessageClicked(message) }
        Profile.load(context, message.account, holder.profileImage, Profile.Size.SMALL)
        holder.profileImage.setOnClickListener { onAccountClicked(message) }
        // The notice view is optional in the layout. It is shown only for scheduled messages that
        // have a scheduledAt time, formatted as a range with no end.
        if (holder.noticeView != null) {
            if (message.publishStatus == PublishStatus.SCHEDULED && message.scheduledAt != null) {
                val dateString = DateTimeHelper.formatNullableRange(context, message.scheduledAt, null)
                holder.noticeView!!.findViewById<TextView>(2131363654).text = context.getFormattedText(2132018223, dateString)
                holder.noticeView!!.show()
            } else {
                holder.noticeView!!.hide()
            }
        }
    }

    /**
     * Fills a card that was just inflated, so nothing from an earlier row carries over.
     */
    private fun bindEmbed(embed: EmbedItem, wrapper: View) {
        val image = wrapper.findViewById<ImageView>(2131362690)
        val title = wrapper.findViewById<TextView>(2131362691)
        val providerName = wrapper.findViewById<TextView>(2131362689)
        val description = wrapper.findViewById<TextView>(2131362688)
        title.text = embed.title
        // When isProviderIxretec is set, the provider line shows the provider name. Otherwise it
        // shows the domain, or the URL when the domain is null.
        if (embed.isProviderIxretec) {
            providerName.text = HtmlUtils.htmlWithBullets(embed.providerName)
        } else {
            providerName.text = embed.providerDomain ?: embed.providerUrl
        }
        // A null description hides its view. The card is new on each bind, so the hide never needs
        // undoing.
        embed.description?.let {
            description.text = HtmlUtils.htmlWithBullets(it)
        } ?: description.hide()

        // Glide shows an error drawable if the thumbnail fails to load.
        Glide.with(context).load(embed.thumbnailUrl)
            .error(2131231356)
            .into(image)

        // Tapping the card sends ACTION_VIEW with the embed URL.
        wrapper.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(embed.url))
            context.startActivity(intent)
        }
    }

    /**
     * The buttons change before the listener is called, and the message object is left unchanged.
     * isInterested and interestCount therefore stay as loaded until the data is replaced. If
     * already interested, the shown count drops by one and replyToMessage is called. A PRIVATE
     * account must first confirm in a dialog. Otherwise the count rises by one at once and
     * markMessageAsRead is called. isInterested and interestCount are forced with !!, so a missing
     * value throws.
     */
    private fun onInterestClicked(holder: MessageViewHolder, v: View) {
        val message = getItem(holder.bindingAdapterPosition) ?: return
        if (message.isInterested!!) {
            updateInterest(false, message.interestCount!!.minus(1), holder)
            messageActionListener.replyToMessage(message)
        } else if (account?.visibility == Account.Visibility.PRIVATE) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setMessage(2132018060)
                .setPositiveButton(2132018073) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    // Runs only for the positive button. The negative button and cancelling just
                    // close the dialog and leave the count unchanged.
                    updateInterest(true, message.interestCount!! + 1, holder)
                    holder.favoriteButton!!.playIconAnimationIfChecked()
                    messageActionListener.markMessageAsRead(message)
                }
                .setCancelable(true)
                .setNegativeButton(2132017326) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
                .show()
        } else {
            updateInterest(true, message.interestCount!! + 1, holder)
            holder.favoriteButton!!.playIconAnimationIfChecked()
            messageActionListener.markMessageAsRead(message)
        }
    }

    /**
     * Bound to the interest button; it passes the message to archiveMessage.
     */
    private fun onForwardClicked(holder: MessageViewHolder, v: View) {
        val message = getItem(holder.bindingAdapterPosition) ?: return
        messageActionListener.archiveMessage(message)
    }

    /**
     * Bound to the comment button; the row's view is passed to showMessageMenu along with the
     * message.
     */
    private fun onReplyClicked(holder: MessageViewHolder, v: View) {
        val message = getItem(holder.bindingAdapterPosition) ?: return
        messageActionListener.showMessageMenu(message, holder.itemView)
    }

    /**
     * A household sender opens the account profile instead of the message.
     */
    private fun onMessageClicked(message: Message) {
        if (message.company.entityType != EntityType.HOUSEHOLD) {
            messageActionListener.openMessage(message)
        } else {
            val account = message.account
            messageActionListener.openAccountProfile(account)
        }
    }

    private fun onAccountClicked(message: Message) {
        val account = message.account
        messageActionListener.openAccountProfile(account)
    }

    /**
     * Alerts change only the type icon; their content comes from the shared header and
     * attachments.
     */
    private fun bindAlert(holder: MessageViewHolder) {
        holder.typeIcon.setImageResource(2131231309)
    }

    /**
     * Inflates the event body into the cleared container. The callbacks in the event card look up
     * the event again by position when they fire, rather than using the event argument they
     * receive.
     */
    private fun bindEvent(holder: MessageViewHolder, position: Int) {
        holder.containerView.show()
        val parent = LayoutInflater.from(context).inflate(2131558712, holder.containerView)
        val address = parent.findViewById<TextView>(2131363950)
        val play = parent.findViewById<ViewGroup>(2131364129)
        val openButton = parent.findViewById<Button>(2131362223)
        val dateTime = parent.findViewById<TextView>(2131363935)
        val attendeeCount = parent.findViewById<TextView>(2131363952)
        val price = parent.findViewById<TextView>(2131363940)
        // The cast assumes every EVENT row holds an Event instance.
        val event = getItem(position) as Event
        // The last argument is true only for events that are not full-day.
        dateTime.text = HtmlUtils.htmlWithBullets(DateTimeHelper.formatOffsetRange(context, event.startDateTime, event.endDateTime, !event.isFullDayEvent))
        if (!event.place.isNullOrEmpty()) {
            address.text = HtmlUtils.htmlWithBullets(event.place)
            address.show()
        } else {
            address.hide()
        }
        // The play area is shown, and its button bound, only when videoUrl is non-empty. The
        // button opens the URL with ACTION_VIEW.
        if (!event.videoUrl.isNullOrEmpty()) {
            openButton.setOnClickListener { v: View? ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.videoUrl))
                context.startActivity(intent)
            }
            play.show()
        } else {
            play.hide()
        }
        holder.typeIcon.setImageResource(2131231239)
        // maxAttendees fills a format string, and a null limit hides the line. The price below
        // works the same way with pricePerUnit.
        if (event.maxAttendees != null) {
            attendeeCount.show()
            attendeeCount.text = context.getString(2132017866, event.maxAttendees)
        } else {
            attendeeCount.hide()
        }
        if (event.pricing.pricePerUnit != null) {
            price.show()
            price.text = event.pricing.pricePerUnit!!.formattedValue
        } else {
            price.hide()
        }
        // The event card is bound only when the account may register for this event.
        if (Permissions.canPerformOnMessage(Permissions.MessageAction.REGISTER_FOR_EVENT, event, account)) {
            val eventView = parent.findViewById<ViewGroup>(2131362886)
            EventCardBinder(event, account, eventView, context, true, object : EventCardListener {
                override fun registerForEvent(event: Event) {
                    messageActionListener.registerForEvent(getItem(position) as Event)
                }

                override fun openEvent(event: Event) {
                    messageActionListener.openEvent(getItem(position) as Event)
                }

                override fun openEventWithExtras(event: Event, extras: FragmentNavigator.Extras) {
                    messageActionListener.openEventWithExtras(getItem(position) as Event, extras)
                }
            })
        }
        // A presentCount above zero shows the count with the event icon on the present button. Its
        // click calls cancelEventRegistration.
        if (event.presentCount.toInt() > 0) {
            holder.presentButton?.show()
            holder.presentButton?.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131231239)
            holder.presentButton?.text = event.presentCount.toString()
            holder.presentButton?.setOnClickListener { onEventPresentClicked(event, it) }
        } else {
            holder.presentButton?.hide()
        }
    }

    private fun onEventPresentClicked(event: Event, v: View) {
        messageActionListener.cancelEventRegistration(event)
    }

    /**
     * Shows the supply's date range and its tags joined with ", ", so tags a and b read "a, b". An
     * empty tag list hides the line.
     */
    private fun bindDynamicSupply(holder: MessageViewHolder, position: Int) {
        holder.containerView.show()
        val parent = LayoutInflater.from(context).inflate(2131558716, holder.containerView)
        val dateTime = parent.findViewById<TextView>(2131363935)
        val tags = parent.findViewById<TextView>(2131363947)
        val supply = getItem(position) as DynamicSupply
        dateTime.show()
        dateTime.text = DateTimeHelper.formatNullableRange(context, supply.startDate, supply.endDate)
        if (supply.tags.isEmpty()) {
            tags.hide()
        } else {
            tags.text = HtmlUtils.htmlWithBullets(supply.tags.joinToString(", "))
        }
        holder.typeIcon.setImageResource(2131231349)
    }

    /**
     * Rebinds every row because the service feeds a permission check during binding.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setService(service: Service?) {
        this.service = service
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row because most bind paths read the account. Pager adapters already cached
     * keep the account they were created with.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAccount(account: Account?) {
        this.account = account
        notifyDataSetChanged()
    }

    /**
     * Body for ISSUE messages. The title is replaced with the type name and category joined by " |
     * ".
     */
    private fun bindIssue(holder: MessageViewHolder, position: Int) {
        holder.containerView.show()
        val parent = LayoutInflater.from(context).inflate(2131558713, holder.containerView)
        val issue = getItem(position) as Issue
        holder.titleView.text = HtmlUtils.htmlWithBullets("${issue.type.name} | ${issue.type.category}")
        // statusEnabled!! throws when the flag is null. The chip gets a label, a text color, and a
        // fill and 1px stroke in one shared color.
        if (issue.type.statusEnabled!!) {
            holder.statusView.show()
            holder.statusView.text = StatusStyles.statusLabel(context, issue.status)
            holder.statusView.setTextColor(StatusStyles.statusColor(context, issue.status, false))
            // mutate() gives this view its own drawable state, so recoloring it doesn't change
            // other views built from the same background resource.
            val background = holder.statusView.background.mutate() as GradientDrawable
            val color = StatusStyles.statusColor(context, issue.status, true)
            background.setColor(color)
            background.setStroke(1, color)
            holder.statusView.background = background
        } else {
            holder.statusView.hide()
        }
        // The alert indicator follows the type's alert flag, and isAlert!! throws on null.
        if (issue.type.isAlert!!) {
            holder.alertIndicatorView.show()
        } else {
            holder.alertIndicatorView.hide()
        }
        holder.typeIcon.setImageResource(2131231309)
        val address = parent.findViewById<TextView>(2131363950)
        val dateTime = parent.findViewById<TextView>(2131363935)
        // A missing time or location leaves the inflated layout's text in place.
        if (issue.issueTime != null) {
            dateTime.text = DateTimeHelper.formatNullableRange(context, issue.issueTime, null)
        }
        if (issue.locationString != null) {
            address.text = HtmlUtils.htmlWithBullets(issue.locationString)
        }
        // The status actions are inflated into the cleared action area for every issue, and then
        // shown or hidden.
        val actionParent =
            LayoutInflater.from(context).inflate(2131558849, holder.actionContainer)
        // The status can only be changed by the issue's company or one of its targets
        if (issue.type.statusEnabled!! && account != null && (account!!.activeCompany == issue.company.id || issue.type.targets?.hasCompany(
                account!!.activeCompany
            ) == true)) {
            // Reached only when status is enabled, an account is set, and its active company owns
            // the issue or is among the type's targets. A null targets list counts as not
            // targeted.
            actionParent.show()
            val statusSpinner = actionParent.findViewById<Spinner>(2131363817)
            val list = ArrayList(
                Arrays.asList(
                    *context.resources.getStringArray(2130903051)
                )
            )
            // The first string of the array is dropped. The remaining positions 0, 1 and 2 match
            // OPEN, PENDING and CLOSED, both here and in StatusSpinnerListener.
            list.removeAt(0)
            statusSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, list)
            when (issue.status!!) {
                Status.StatusEnum.OPEN -> statusSpinner.setSelection(0)
                Status.StatusEnum.PENDING -> statusSpinner.setSelection(1)
                Status.StatusEnum.CLOSED -> statusSpinner.setSelection(2)
            }
            // The listener is attached after setSelection. If the spinner later reports the bound
            // position, StatusSpinnerListener sees the same status and does nothing.
            statusSpinner.onItemSelectedListener = StatusSpinnerListener(issue, this)
        } else {
            actionParent.hide()
        }
    }

    /**
     * Body for ISSUEV2 messages. It relies on view type 8 having created an IssueViewHolder, and
     * the cast throws otherwise. It hides the generic summary, avatar, type icon, subtitle and
     * action area. It then fills the issue layout: status, rating, number, date, location and map,
     * external number, reporter contact, assignees, resolve prompt, custom fields and workflow
     * buttons.
     */
    private fun bindIssueV2(holder: MessageViewHolder, position: Int) {
        val issueHolder = holder as IssueViewHolder

        issueHolder.actionBarBackground.background = null

        issueHolder.actionBarBackground.setBackgroundColor(ContextCompat.getColor(context, 2131099837))

        holder.containerView.visibility = View.VISIBLE
        holder.summaryText.hide()
        holder.profileImage.hide()

        val inflater = LayoutInflater.from(context)
        val parent = inflater.inflate(2131558714, holder.containerView)
        val issue = getItem(position) as IssueV2

        holder.titleView.text = HtmlUtils.htmlWithBullets(issue.title)
        // The address line shows the company address and drops any compound drawables set by the
        // layout.
        holder.addressView.text = issue.company.addressLine

        holder.addressView.setCompoundDrawables(null, null, null, null)

        // Chip styling is the same as in bindIssue, but it depends on the category's hasStatus and
        // uses the issue status label and colors.
        if (issue.category.hasStatus) {
            holder.statusView.visibility = View.VISIBLE
            holder.statusView.text = StatusStyles.issueStatusLabel(context, issue.status)
            holder.statusView.setTextColor(StatusStyles.issueStatusColor(context, issue.status, false))

            val background = holder.statusView.background.mutate() as GradientDrawable
            val color = StatusStyles.issueStatusColor(context, issue.status, true)
            background.setColor(color)
            background.setStroke(1, color)

            holder.statusView.background = background
        } else {
            holder.statusView.visibility = View.GONE
        }

        holder.alertIndicatorView.hide()
        holder.typeIcon.hide()
        holder.subtitleView.hide()
        holder.actionContainer.hide()

        val locationView = parent.findViewById<TextView>(2131363950)
        val locationLabelView = parent.findViewById<TextView>(2131363951)
        val issueCreateDateView = parent.findViewById<TextView>(2131363935)
        val issueNumberView = parent.findViewById<TextView>(2131363946)
        val externalIssueNumberView = parent.findViewById<TextView>(2131363942)
        val externalIssueNumberViewLabel = parent.findViewById<TextView>(2131363943)

        // permissions!! is forced here and in several checks below, so an IssueV2 without a
        // permissions list throws.
        val ratingLayout = parent.findViewById<RelativeLayout>(2131363542)
        val ratingBar = parent.findViewById<RatingBar>(2131362629)
        val ratingLabel = parent.findViewById<TextView>(2131363543)
        // Check permissions and hide/show the layouts accordingly
        if (!issue.permissions!!.contains("issue.rating.view")) {
            ratingLabel.hide()
            ratingLayout.hide()
        } else {
            // The label gets a bold separator appended. A null rating leaves the bar as inflated.
            // Otherwise any fraction is dropped, so 3.7 shows as 3 stars.
            ratingLabel.text = TextUtils.concat(context.getString(2132018144), HtmlUtils.htmlWithBullets("<b>&nbsp;&nbsp;|</b>"))
            issue.rating?.let {
                ratingBar.rating = it.toInt().toFloat()
            }
        }

        // Every detail line starts with a bold bar separator.
        issueNumberView.text = HtmlUtils.htmlWithBullets("<b>| </b>${issue.fullIssueNumber}")

        // The creation time uses the pattern "MMM dd HH:mm", giving for example "Mar 05 14:30".
        issueCreateDateView.text = HtmlUtils.htmlWithBullets("<b>| </b>${DateTimeHelper.createDateFormat("MMM dd HH:mm").format(issue.createdAt)}")

        // COMPANY and OTHER locations show as plain text, and GPS locations get an icon in front.
        // Any other type, or a null location, hides the label and leaves the text view as
        // inflated.
        if ((issue.locationType == IssueLocationType.COMPANY || issue.locationType == IssueLocationType.OTHER) && issue.location != null) {
            locationView.text = HtmlUtils.htmlWithBullets("<b>| </b>${issue.location}")
        } else if (issue.locationType == IssueLocationType.GPS && issue.location != null) {
            // The leading "g" is replaced by a location icon
            val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131231400)
            // The icon is scaled to 70% of its size and truncated, so a 24x24 drawable becomes
            // 16x16.
            drawable!!.setBounds(0, 0, (drawable.intrinsicWidth * 0.7).toInt(), (drawable.intrinsicHeight * 0.7).toInt())
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            val htmlSpan = HtmlUtils.htmlWithBullets("g  ${issue.location}")
            val spannableStringBuilder = SpannableStringBuilder(htmlSpan)
            // The span covers only index 0, the placeholder "g", which the icon replaces. The two
            // spaces keep a gap before the text.
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            locationView.text = TextUtils.concat(HtmlUtils.htmlWithBullets("<b>| </b>"), spannableStringBuilder)
        } else {
            locationLabelView.hide()
        }

        // The map is shown for any coordinates unless the type is OTHER. Coordinates come
        // longitude first, so [13.4, 52.5] gives latitude 52.5 and longitude 13.4.
        if (issue.locationCoordinates != null && issue.locationType != IssueLocationType.OTHER) {
            issueHolder.mapView?.visibility = View.VISIBLE
            val coordinates = issue.locationCoordinates.coordinates
            // setMapLocation also handles the case where the map isn't ready yet.
            issueHolder.setMapLocation(LatLng(coordinates[1], coordinates[0]))
        } else {
            issueHolder.mapView!!.visibility = View.GONE
        }

        // The external number needs VIEW_EXTERNAL for this service, account and issue, and a
        // non-empty value. A null value also hides both the number and its label.
        if (IssuePermissions.isActionPermitted(IssueAction.VIEW_EXTERNAL, service, account, issue) && issue.externalIssue?.isEmpty() == false) {
            externalIssueNumberView.text = HtmlUtils.htmlWithBullets("<b>| </b>${issue.externalIssue}")
        } else {
            externalIssueNumberView.hide()
            externalIssueNumberViewLabel.hide()
        }

        // Reporter block: avatar and name, plus email and phone, each of which is hidden when
        // null.
        Profile.load(context, issue.account, issueHolder.profileImageView, Profile.Size.MEDIUM)

        issueHolder.accountNameAltView.text = HtmlUtils.htmlWithBullets(issue.account.name)

        if (issue.account.contact?.email != null) {
            issueHolder.emailView.visibility = View.VISIBLE
            issueHolder.emailView.text = HtmlUtils.htmlWithBullets(issue.account.contact!!.email!!)
        } else {
            issueHolder.emailView.visibility = View.GONE
        }

        if (issue.account.contact?.phone != null) {
            issueHolder.phoneView.visibility = View.VISIBLE
            issueHolder.phoneView.text = HtmlUtils.htmlWithBullets(issue.account.contact!!.phone!!)
        } else {
            issueHolder.phoneView.visibility = View.GONE
        }

        // Tapping the reporter block opens the reporter's profile.
        issueHolder.actionContainerView.setOnClickListener {
            messageActionListener.openAccountProfile(issue.account)
        }

        // Builds an assignee pager where each assignee tap opens that profile. The indicator is
        // attached in every case, but it is shown here only for two or more assignees.
        if (issue.assignees != null && issue.assignees.isNotEmpty()) {
            issueHolder.assigneesLayout.visibility = View.VISIBLE
            val pagerAdapter = AssigneePagerAdapter(context, issue.assignees) { account ->
                messageActionListener.openAccountProfile(account)
            }
            issueHolder.assigneesPager.adapter = pagerAdapter
            val assigneeIndicator = holder.itemView.findViewById<CircleIndicator>(2131362103)
            assigneeIndicator.setViewPager(issueHolder.assigneesPager)
            if (issue.assignees.size > 1) {
                assigneeIndicator.show()
            }
        } else {
            issueHolder.assigneesLayout.hide()
        }

        // A transition with id "resolve", if present, changes what notResolvedButton does below.
        val resolveTransition = issue.transitions.firstOrNull { transition -> transition.id == "resolve" }

        // True when the signed-in account reported this issue; with no account it is false.
        val showUserActions = issue.account.id == account?.id

        // The resolve prompt appears for an issue that is inactive and unresolved, to its reporter
        // or to anyone holding issue.status.resolve.
        if (issue.isInactive && issue.isUnresolved && (showUserActions || issue.permissions!!.contains("issue.status.resolve"))) {

            issueHolder.resolvedNoticeView.show()

            // Without a resolve transition, notResolvedButton gets a different icon and label.
            if (resolveTransition == null) {
                issueHolder.notResolvedButton.setIconResource(2131231250)
                issueHolder.notResolvedButton.text = context.resources.getString(2132018848)
            }

            // resolvedButton answers NOT_RESOLVED. As with every issue action here, the click does
            // nothing unless the listener is also an IssueMessageListener.
            issueHolder.resolvedButton.setOnClickListener {
                messageActionListener.let { listener ->
                    if (listener is IssueMessageListener) {
                        listener.answerIssueQuickReply(issue, QuickReplyDialog.QuickReplyAnswer.NOT_RESOLVED)
                    }
                }
            }

            // notResolvedButton applies the resolve transition when one exists, and otherwise
            // answers RESOLVED through the quick reply.
            issueHolder.notResolvedButton.setOnClickListener {
                messageActionListener.let { listener ->
                    if (listener is IssueMessageListener) {
                        if (resolveTransition == null) {
                            listener.answerIssueQuickReply(issue, QuickReplyDialog.QuickReplyAnswer.RESOLVED)
                        } else {
                            listener.applyWorkflowTransition(issue, resolveTransition)
                        }
                    }
                }
            }
        } else {
            issueHolder.resolvedNoticeView.hide()
        }
        // RATED shows the submitted view and disables the button. SUBMITTING shows progress,
        // disables the button and leaves the rating container as it is. Null or NONE shows the
        // container only with issue.rating.rate and enables the button.
        when (issue.ratingState) {
            RatingState.RATED -> {
                issueHolder.ratingContainer?.hide()
                issueHolder.progressIndicator?.hide()
                issueHolder.ratingSubmittedContainer?.show()
                issueHolder.rateButton?.isEnabled = false
            }

            RatingState.SUBMITTING -> {
                issueHolder.progressIndicator?.show()
                issueHolder.ratingSubmittedContainer?.hide()
                issueHolder.rateButton?.isEnabled = false
            }
            null, RatingState.NONE -> {
                issueHolder.progressIndicator?.hide()
                issueHolder.ratingSubmittedContainer?.hide()
                issueHolder.ratingContainer?.isVisible = issue.permissions!!.contains("issue.rating.rate")
                issueHolder.rateButton?.isEnabled = true
            }
        }

        // The rating is sent as whole stars and must be at least 1. A value of 0.5 truncates to 0
        // and shows a snackbar instead of calling rateIssue.
        issueHolder.rateButton?.setOnClickListener {
            messageActionListener.let { listener ->
                if (listener is IssueMessageListener) {
                    val rating = issueHolder.ratingBar?.rating
                    if (rating!!.toInt() > 0) {
                        listener.rateIssue(issue, issueHolder.ratingBar!!.rating.toInt())
                    } else {
                        issueHolder.ratingContainer?.showSnackbar(context.getString(2132017520))
                    }
                }
            }
        }

        val customFieldEntries = issue.customFieldEntries

        // Custom field rows are rebuilt from scratch on every bind.
        val issueFieldsLayout = holder.containerView.findViewById<LinearLayout>(2131362469)
        issueFieldsLayout.removeAllViews()

        if (customFieldEntries != null) {
            for (customFieldEntry in customFieldEntries) {
                // Only show the field if the value is not blank
                if (!customFieldEntry.value.isBlank()) {
                    // Inflated without a parent, so addView gives it the LinearLayout's default
                    // params. Each row is the bold field name and separator, then the value
                    // formatted by getValueOfCustomField.
                    val fieldView = inflater.inflate(2131558642, null) as TextView
                    val fieldTitle = customFieldEntry.definition.name
                    val fieldValue = customFieldEntry.getValueOfCustomField(context)

                    fieldView.text = HtmlUtils.htmlWithBullets("<b>" + fieldTitle + " | </b> " + fieldValue)

                    issueFieldsLayout.addView(fieldView)
                }
            }
        }

        // Only transitions that change status get quick reply buttons, and if there are none the
        // whole section is hidden.
        val transitions = issue.transitions.filter { it.isStatusChange }

        if (transitions.isEmpty()) {
            issueHolder.quickReplyLayout.hide()
        } else {

            // Only MaterialButton children are removed, so the Flow helper stays in the container.
            issueHolder.quickReplyLayout.show()

            // Remove the buttons of a previous bind
            issueHolder.quickReplyContainer.children
                .filter { it is MaterialButton }
                .toList()
                .forEach { issueHolder.quickReplyContainer.removeView(it) }

            // Collects the ids of the new buttons for the Flow.
            val referencedIds = mutableListOf<Int>()

            // Add new buttons for each transition
            transitions.forEach { transition ->
                val binding = ListItemQuickReplyBinding.inflate(inflater, issueHolder.quickReplyContainer, false)
                // Each button applies its own transition through applyWorkflowTransition.
                binding.root.text = transition.label
                binding.root.setOnClickListener {
                    messageActionListener.let { listener ->
                        if (listener is IssueMessageListener) {
                            listener.applyWorkflowTransition(issue, transition)
                        }
                    }
                }
                // The Flow widget references the buttons by id
                val buttonId = View.generateViewId()
                // Each bind creates fresh ids, and the referencedIds array below is replaced as a
                // whole, so the Flow never refers to a removed button.
                binding.root.id = buttonId
                binding.root.tag = "transition_button"

                issueHolder.quickReplyContainer.addView(binding.root)

                referencedIds.add(buttonId)
            }

            issueHolder.quickReplyFlow.referencedIds = referencedIds.toIntArray()
            issueHolder.quickReplyFlow.invalidate()
        }
    }

    /**
     * Body for QUESTION messages. A poll and a survey are bound independently, so a question with
     * both shows both. If a survey has at least one submission, the count goes on the present
     * button, and its click calls answerQuestion.
     */
    private fun bindQuestion(holder: MessageViewHolder, position: Int) {
        holder.containerView.show()
        val parent = LayoutInflater.from(context).inflate(2131558715, holder.containerView)
        val question = getItem(position) as Question
        if (question.poll != null) {
            bindPoll(question, parent, question.poll)
        }
        if (question.survey != null) {
            bindSurvey(question, holder)
        }
        holder.typeIcon.setImageResource(2131231267)
        if (question.survey != null) {
            val submissionCount = question.survey!!.submissionCount
            if (submissionCount > 0) {
                holder.presentButton?.show()
                holder.presentButton?.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131231268)
                holder.presentButton?.text = submissionCount.toString()
                holder.presentButton?.setOnClickListener { onSubmissionsClicked(question, it) }
            }
        }
    }

    /**
     * The property is copied to a local val so Kotlin can smart-cast it to non-null, since a var
     * property could change between the check and its use. With no account, the survey isn't
     * bound.
     */
    private fun bindSurvey(question: Question, holder: MessageViewHolder) {
        val account = account
        if (account != null) {
            SurveyView(question, holder.containerView, context, account, object : SurveyListener {
                override fun onAnswer() {
                    messageActionListener.submitQuestion(question)
                }

                override fun onResults() {
                    messageActionListener.openSurvey(question)
                }
            })
        }
    }

    private fun onSubmissionsClicked(question: Question, v: View) {
        messageActionListener.answerQuestion(question)
    }

    /**
     * Rebuilds the answer rows. Each row gets a letter from its 1-based index (the third answer: 3
     * + 64 = 67, "C") and shows its label with the vote count in parentheses. Rows are clickable
     * only when the account may vote. A click passes the 0-based index, so the third answer sends
     * 2.
     */
    private fun bindPoll(message: Question, holder: View, poll: Poll?) {
        val parent = holder.findViewById<LinearLayout>(2131363092)
        if (poll != null) {
            val answers = poll.answers
            parent.removeAllViews()
            for (i in answers.indices) {
                val answer = LayoutInflater.from(context).inflate(2131559015, null)
                val label = answer.findViewById<TextView>(2131363926)
                val prefix = answer.findViewById<Button>(2131362224)
                val index = i + 1
                // Beyond 26 answers, indexToLetter returns null and the prefix shows empty.
                prefix.text = indexToLetter(index)
                // The voter's own choice is highlighted. Once the user has voted, all other rows
                // are disabled. isMyChoice!! and hasVoted!! throw on null.
                if (answers[i].isMyChoice!!) {
                    label.setTextColor(ContextCompat.getColor(context, 2131102251))
                    prefix.setTextColor(ContextCompat.getColor(context, 2131102251))
                    answer.findViewById<View>(2131363100).setBackgroundResource(2131231189)
                } else if (poll.hasVoted!!) {
                    answer.findViewById<View>(2131363100).isEnabled = false
                }
                label.text =
                    "${HtmlUtils.htmlWithBullets(answers[i].label)} (${answers[i].voteCount})"
                parent.addView(answer)
                if (Permissions.canPerformOnMessage(Permissions.MessageAction.VOTE, message, account)) {
                    val finalI = i
                    answer.setOnClickListener { v: View ->
                        messageActionListener.answerQuestionOption(
                            message,
                            finalI
                        )
                    }
                }
            }
        }
    }

    /**
     * Holder for ISSUEV2 rows, adding reporter, assignee, rating, quick reply and map views. The
     * map loads asynchronously, and a location set before it is ready is stored and applied in
     * onMapReady. setMapLocation and onMapReady may therefore arrive in either order.
     */
    class IssueViewHolder(private val context: Context, v: View) : MessageViewHolder(v), OnMapReadyCallback {
        /**
         * Stays null until onMapReady runs.
         */
        private var mapHandle: GoogleMap? = null
        /**
         * The last requested location, kept so it can be applied once the map is ready.
         */
        private var mapLocation: LatLng? = null

        val mapView: MapView? = v.findViewById(2131363128)
        val actionContainerView: ViewGroup = v.findViewById(2131363043)
        val profileImageView: ImageView = v.findViewById(2131362976)
        val accountNameAltView: TextView = v.findViewById(2131363960)
        val phoneView: TextView = v.findViewById(2131363961)
        val emailView: TextView = v.findViewById(2131363959)
        val assigneesLayout: LinearLayout = v.findViewById(2131362104)
        val assigneesPager: ViewPager = v.findViewById(2131362102)
        val actionBarBackground: LinearLayout = v.findViewById(2131363088)
        val quickReplyLayout: LinearLayout = v.findViewById(2131362302)
        val quickReplyContainer: ConstraintLayout = v.findViewById(2131364044)
        val quickReplyFlow: Flow = v.findViewById(2131364045)
        val resolvedNoticeView: NoticeView = v.findViewById(2131363072)
        val resolvedButton: MaterialButton = v.findViewById(2131362233)
        val notResolvedButton: MaterialButton = v.findViewById(2131362234)

        /**
         * The rating views are nullable so layouts without them still bind, and bindIssueV2
         * reaches them through ?.
         */
        val ratingContainer: ConstraintLayout? = v.findViewById(2131363035)
        val ratingSubmittedContainer: ConstraintLayout? = v.findViewById(2131363036)
        val rateButton: MaterialButton? = v.findViewById(2131362002)
        val ratingBar: RatingBar? = v.findViewById(2131363544)
        val progressIndicator: LinearProgressIndicator? = v.findViewById(2131363523)

        /**
         * Moves the MapView to created and resumed once, with no saved state, then requests the
         * map with this holder as the callback.
         */
        init {
            if (mapView != null) {
                mapView.onCreate(null)
                mapView.onResume()
                mapView.getMapAsync(this)
            }
        }

        /**
         * Clears any marker from the previous row, adds one at the stored location and animates
         * the camera there at zoom 15. It must run only after onMapReady, because mapHandle is
         * forced with !!.
         */
        private fun updateMapLocation() {
            mapHandle!!.clear()
            mapLocation?.let {
                mapHandle!!.addMarker(
                    MarkerOptions().position(it).icon(
                        BitmapDescriptorFactory.fromResource(2131231062)
                    )
                )
                mapHandle!!.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        }

        /**
         * Until the map is ready, the location is only stored.
         */
        fun setMapLocation(mapLocation: LatLng) {
            this.mapLocation = mapLocation
            if (mapHandle != null) {
                updateMapLocation()
            }
        }

        /**
         * Initializes the maps library, then applies any location stored before the map was ready.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            this.mapHandle = googleMap
            MapsInitializer.initialize(context)
            if (mapLocation != null) {
                updateMapLocation()
            }
        }
    }

    /**
     * Views for every message row, looked up once when the holder is created. The nullable fields
     * are the ones a row layout may lack.
     */
    open class MessageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView: TextView = v.findViewById(2131363972)
        val extraTextView: TextView = v.findViewById(2131363930)
        val accountNameView: TextView = v.findViewById(2131363929)
        val profileImage: ImageView = v.findViewById(2131362971)
        val summaryText: TextView = v.findViewById(2131363966)
        val addressView: TextView = v.findViewById(2131363931)
        val subtitleView: TextView = v.findViewById(2131363957)
        val statusView: TextView = v.findViewById(2131363965)
        val alertIndicatorView: View = v.findViewById(2131362058)
        val noticeView: NoticeView? = v.findViewById(2131363653)
        val contentContainer: ConstraintLayout = v.findViewById(2131361799)
        val typeIcon: ImageView = v.findViewById(2131361801)
        val profileImageContainer: ConstraintLayout = v.findViewById(2131362975)
        val attachmentPager: ViewPager = v.findViewById(2131362113)
        val previousButton: ImageButton = v.findViewById(2131363077)
        val nextButton: ImageButton = v.findViewById(2131363619)
        val headerIcon: ImageView? = v.findViewById(2131362977)
        val headerLabel: TextView? = v.findViewById(2131363948)
        val actionsLayout: View? = v.findViewById(2131364135)
        val favoriteButton: FavoriteButton? = v.findViewById(2131362235)
        val interestButton: MaterialButton? = v.findViewById(2131362219)
        val commentButton: MaterialButton? = v.findViewById(2131362221)
        val presentButton: MaterialButton? = v.findViewById(2131362218)
        val actionButton: Button? = v.findViewById(2131362217)
        /**
         * Cleared on every full bind; the type binders inflate their bodies into it.
         */
        val containerView: FrameLayout = v.findViewById(2131363261)
        /**
         * Also cleared on every full bind; bindIssue inflates its status actions here.
         */
        val actionContainer: FrameLayout = v.findViewById(2131363075)
        /**
         * Holds the embed card and is cleared on each attachment bind.
         */
        val embedFrame: FrameLayout = v.findViewById(2131363284)
        /**
         * Compose host for the list of attachments. attachmentsCompose below hosts the internal
         * IssueV2 attachments.
         */
        val attachmentsFrame: ComposeView? = v.findViewById(2131362120)
        val attachmentsCompose: ComposeView? = v.findViewById(2131363014)
    }

    /**
     * Turns spinner selections into status changes for an ISSUE message.
     */
    class StatusSpinnerListener(
        private val issue: Issue,
        private val adapter: MessageAdapter
    ) : AdapterView.OnItemSelectedListener {

        // Positions follow the selection order used when binding: open, pending, closed
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
            // Positions outside 0..2 are ignored.
            val status = when (position) {
                0 -> Status.StatusEnum.OPEN
                1 -> Status.StatusEnum.PENDING
                2 -> Status.StatusEnum.CLOSED
                else -> return
            }
            // Selecting the current status does nothing. Otherwise the issue is updated in place
            // before changeIssueStatus is called, so selecting the same status again is also
            // ignored.
            if (issue.status != status) {
                issue.status = status
                adapter.messageActionListener.changeIssueStatus(issue, status)
            }
        }

        /**
         * No action when the selection is cleared.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
