/*
 * Shows paged request submissions in a RecyclerView, using one of four row layouts chosen by two
 * constructor flags, and reports taps through one callback. The PagingDataAdapter diffs incoming
 * pages with the item callback below: items are matched by id, then compared by content.
 * onCreateViewHolder ignores viewType, so every row in one adapter uses the same holder class.
 * onBindViewHolder passes each loaded item to that holder's bind, which gives the row root a
 * transition name built from the submission id. Click handlers look up the current item from
 * bindingAdapterPosition when tapped, instead of keeping the item from bind time.
 */
package com.ixretec.ixretec.ui.forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.datetime.DateTimeHelper

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.StatusStyles

import databinding.CardBinding
import databinding.ListBinding
import databinding.ManageCardBinding
import databinding.ManageListBinding

class RequestSubmissionAdapter(
    private val showAsCards: Boolean,
    private val isManagePage: Boolean,
    private val onClick: (requestSubmission: RequestSubmission, view: View) -> Unit
) : PagingDataAdapter<RequestSubmission, RequestSubmissionAdapter.SubmissionViewHolder>(
    object : DiffUtil.ItemCallback<RequestSubmission>() {
        /**
         * Only called for pairs that areItemsTheSame has already matched; a false result rebinds
         * that row in place instead of treating it as a new item.
         */
        override fun areContentsTheSame(
            oldItem: RequestSubmission,
            newItem: RequestSubmission
        ) = oldItem.areContentsEqual(newItem)

        /**
         * Identity is decided by id alone, so an edited submission with the same id counts as the
         * same row and goes on to the content check.
         */
        override fun areItemsTheSame(
            oldItem: RequestSubmission,
            newItem: RequestSubmission
        ) = oldItem.areIdsEqual(newItem)
    }
) {
    override fun onBindViewHolder(holder: SubmissionViewHolder, position: Int) {
        // getItem can return null for a placeholder whose page has not loaded; bind is then
        // skipped and the recycled view keeps whatever it showed last.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).let {
            // Branch order matters: cards take priority, then the manage flag. For example,
            // showAsCards=false with isManagePage=true gives ManageListViewHolder, and both false
            // gives ListViewHolder.
            when {
                showAsCards && !isManagePage -> {
                    CardViewHolder(CardBinding.inflate(it, parent, false))
                }
                showAsCards && isManagePage -> {
                    ManageCardViewHolder(ManageCardBinding.inflate(it, parent, false))
                }
                isManagePage -> {
                    ManageListViewHolder(ManageListBinding.inflate(it, parent, false))
                }
                else -> {
                    ListViewHolder(ListBinding.inflate(it, parent, false))
                }
            }
        }

    inner class ListViewHolder(private val binding: ListBinding) :
        SubmissionViewHolder(binding) {
        init {
            // The listener is attached once per holder, so it resolves the item at tap time;
            // NO_POSITION, for a row being removed or laid out, or a null placeholder item, makes
            // the tap do nothing.
            binding.root.setOnClickListener { view ->
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }?.let { submission -> onClick(submission, view) }
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            // Both list holders use the "submission" prefix, while the two card holders use their
            // own prefixes, so callers matching transition names must know which layout is active.
            ViewCompat.setTransitionName(binding.root, "submission${requestSubmission.id}")
            val requestForm = requestSubmission.requestForm

            binding.titleLabel.text = HtmlUtils.htmlWithBullets(requestForm.name)
            binding.submittedOnLabel.text =
                DateTimeHelper.createDateFormat("dd-MM-yyyy HH:mm").format(requestSubmission.createdAt)
            binding.infoLabel.text = requestSubmission.submissionPrefixNumber
            StatusStyles.bindWorkflowStatus(binding.approvalState, requestSubmission.status)
        }
    }

    inner class ManageListViewHolder(private val binding: ManageListBinding) :
        SubmissionViewHolder(binding) {

        init {
            binding.root.setOnClickListener { view ->
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }?.let { submission -> onClick(submission, view) }
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            ViewCompat.setTransitionName(binding.root, "submission${requestSubmission.id}")
            val requestForm = requestSubmission.requestForm

            binding.titleLabel.text = HtmlUtils.htmlWithBullets(requestForm.name)
            binding.companyNameLabel.text = HtmlUtils.htmlWithBullets(requestSubmission.company.name)
            binding.infoLabel.text = requestSubmission.submissionPrefixNumber
            // Loads the company logo into companyLogo at the small size, using the row's context.
            Profile.load(
                binding.root.context,
                requestSubmission.company,
                binding.companyLogo,
                Profile.Size.SMALL
            )

            StatusStyles.bindWorkflowStatus(binding.approvalState, requestSubmission.status)
        }
    }

    inner class ManageCardViewHolder(private val binding: ManageCardBinding) :
        SubmissionViewHolder(binding) {

        init {
            binding.cardContent.setOnClickListener {
                // Inside this lambda, this is the holder, since the lambda has no receiver; the
                // tap is taken on cardContent, but the callback gets binding.root as its view.
                handleClick(this)
            }
        }

        private fun handleClick(
            holder: ManageCardViewHolder
        ) {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { getItem(it) }?.let { submission ->
                onClick(submission, holder.binding.root)
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            ViewCompat.setTransitionName(binding.root, "booking_card_approval${requestSubmission.id}")

            val requestForm = requestSubmission.requestForm

            binding.titleLabel.text = HtmlUtils.htmlWithBullets(requestForm.name)
            binding.referenceNumberLabel.text = requestSubmission.submissionPrefixNumber
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, requestForm.getIconRes(itemView.context)))
            // In the manage card layout, dateLabel shows the company name.
            binding.dateLabel.text = HtmlUtils.htmlWithBullets(requestSubmission.company.name)
        }
    }

    inner class CardViewHolder(private val binding: CardBinding) : SubmissionViewHolder(binding) {

        init {
            // As in the manage card, only cardContent reacts to taps, and the root view is what
            // gets passed to onClick.
            binding.cardContent.setOnClickListener { handleClick(this) }
        }

        private fun handleClick(holder: CardViewHolder) {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { getItem(it) }?.let { submission ->
                onClick(submission, holder.binding.root)
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            ViewCompat.setTransitionName(binding.root, "booking_card${requestSubmission.id}")

            val requestForm = requestSubmission.requestForm

            binding.titleLabel.text = HtmlUtils.htmlWithBullets(requestForm.name)
            binding.referenceNumberLabel.text = requestSubmission.submissionPrefixNumber
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, requestForm.getIconRes(itemView.context)))
            // dateLabel is filled with a fixed string resource, the same text for every submission
            // bound here.
            binding.dateLabel.text = itemView.context.getString(R.string.access_to_this_form_is_revoked)
        }
    }

    // The common base lets the adapter use one holder type for all four layouts; each subclass
    // keeps its own typed binding and fills it in bind.
    abstract class SubmissionViewHolder(view: ViewBinding) : RecyclerView.ViewHolder(view.root) {
        abstract fun bind(requestSubmission: RequestSubmission)
    }
}
