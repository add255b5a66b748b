/*
 * Shows a paged list of issues in a RecyclerView, one row per IssueV2 with logo, title, issue
 * number, an optional status label, account and company, an optional location and the creation
 * date. The paging adapter supplies the items, and DIFF_CALLBACK decides which rows are the same
 * issue and which must be rebound. onCreateViewHolder inflates a row and onBindViewHolder fills it
 * through IssueViewHolder.bind. A tap is resolved back to the item at the holder's current
 * position and reported to actionListener with the row's root view.
 */
package com.ixretec.ixretec.ui.quadero

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.StatusStyles
import com.ixretec.ixretec.util.ThemeUtils
import app.datetime.DateTimeHelper
import androidx.appcompat.content.res.AppCompatResources
import androidx.paging.PagingDataAdapter
import databinding.IssueItemBinding
import views.ViewUtils

class IssueAdapter(
    private val context: Context,
    private val actionListener: IssueActionListener,
) : PagingDataAdapter<IssueV2, IssueAdapter.IssueViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Ids decide whether two entries are the same issue; contents decide whether a kept row
         * must be rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IssueV2>() {

            override fun areContentsTheSame(
                oldItem: IssueV2,
                newItem: IssueV2,
            ): Boolean {
                return oldItem.areContentsEqual(newItem)
            }

            override fun areItemsTheSame(
                oldItem: IssueV2,
                newItem: IssueV2,
            ): Boolean {
                return oldItem.areIdsEqual(newItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): IssueViewHolder {
        return IssueViewHolder(IssueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(
        holder: IssueViewHolder,
        position: Int,
    ) {
        // pagination adapter may return null depending on paging state
        val issue: IssueV2? = getItem(position)
        // When the item is null the holder is not bound, so its views keep whatever they showed
        // before.
        if (issue != null) {
            holder.bind(issue)
        }
    }

    inner class IssueViewHolder(private val binding: IssueItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder at creation; the item is looked up on each tap rather than
            // captured here, so a recycled holder reports the issue it shows now.
            binding.root.setOnClickListener { view -> onItemClicked(this, view) }
        }

        private fun onItemClicked(
            holder: IssueViewHolder,
            v: View,
        ) {
            val position = holder.bindingAdapterPosition
            // NO_POSITION occurs while the holder is being removed or its position is not yet
            // known, and the tap is then dropped.
            if (position == RecyclerView.NO_POSITION) return
            val issue = getItem(position)
            if (issue != null) {
                actionListener.onIssueClicked(issue, holder.binding.root)
            }
        }

        fun bind(issue: IssueV2) {
            // make the root viewgroup identifiable for e.g. transitions, by setting transition name
            ViewCompat.setTransitionName(binding.root, "message_${issue.id}")

            val context = binding.root.context

            // load logo
            Profile.load(context, issue.company, binding.imageViewLogo, Profile.Size.MEDIUM)

            // show message title
            val msgTitle = issue.title
            binding.textViewTitle.text = HtmlUtils.htmlWithBullets(msgTitle)

            // issue number
            binding.textViewIssueNumber.text = issue.getFullIssueNumber()

            // show status if the category has one
            if (issue.category.hasStatus && issue.status != null) {
                binding.textViewStatus.visibility = View.VISIBLE
                binding.textViewStatus.text = StatusStyles.issueStatusLabel(binding.root.context, issue.status)
                binding.textViewStatus.setTextColor(
                    StatusStyles.issueStatusColor(binding.root.context, issue.status, false),
                )
                // mutate gives this view its own copy of the background, so recoloring does not
                // spill into other views sharing the drawable's state; the background must be a
                // GradientDrawable or the cast throws.
                val bg = binding.textViewStatus.background.mutate() as GradientDrawable
                val fill = StatusStyles.issueStatusColor(binding.root.context, issue.status, true)
                bg.setColor(fill)
                // A one-pixel stroke in the fill color, so the border blends into the fill.
                bg.setStroke(1, fill)
                binding.textViewStatus.background = bg
            } else {
                // INVISIBLE rather than hidden keeps the label's space, so rows with and without a
                // status keep the same layout.
                binding.textViewStatus.visibility = View.INVISIBLE
            }

            // show company
            val company = if (!issue.account.name.isBlank()) {
                HtmlUtils.htmlWithBullets("${issue.account.name} | ${issue.company.name}")
            } else {
                HtmlUtils.htmlWithBullets(issue.company.name)
            }
            binding.textViewCompany.text = company

            // show location
            if (issue.locationType != IssueLocationType.NONE && issue.location != null && issue.location.length > 0) {
                ViewUtils.show(binding.textViewTimeLocation)
                binding.textViewTimeLocation.text = HtmlUtils.htmlWithBullets(issue.location)
                // show location icon if location is GPS
                if (issue.locationType === IssueLocationType.GPS) {
                    val iconLocation = AppCompatResources.getDrawable(this@IssueAdapter.context, 2131231400)!!
                    val color = ThemeUtils.resolveColor(this@IssueAdapter.context, android.R.attr.textColorSecondary)
                    DrawableCompat.setTint(iconLocation, color)
                    // setCompoundDrawables draws the icon with exactly these bounds, so it appears
                    // at 60% of its size; a 24 by 24 icon becomes 14 by 14, since 14.4 truncates
                    // to 14.
                    iconLocation.setBounds(
                        0,
                        0,
                        (iconLocation.intrinsicWidth * 0.6).toInt(),
                        (iconLocation.intrinsicHeight * 0.6).toInt(),
                    )
                    binding.textViewTimeLocation.setCompoundDrawables(iconLocation, null, null, null)
                } else {
                    // Clears any GPS icon left from an earlier bind of this recycled holder.
                    binding.textViewTimeLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            } else {
                ViewUtils.hide(binding.textViewTimeLocation)
            }

            // show date
            val dateFormat = DateTimeHelper.createDateFormat("dd-MM-yyyy")
            // The formatter is built on each bind and yields a two-digit day and month and a
            // four-digit year joined by hyphens.
            binding.textViewDate.text = dateFormat.format(issue.createdAt)
        }
    }
}
