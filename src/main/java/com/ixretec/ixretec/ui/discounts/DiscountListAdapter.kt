/*
 * Shows paged discount submissions in a RecyclerView list. PagingDataAdapter supplies the items,
 * which may be null placeholders, and DiffCallback compares them by id, then by content, to decide
 * which rows change. Each view holder styles its state label once in init and registers one click
 * listener that looks up the current item by position. bind fills in the title, the creation date
 * and the expired label for each item, and clicks go to the listener passed to the constructor.
 */
package com.ixretec.ixretec.ui.discounts

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.databinding.ItemDiscountBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import app.datetime.DateTimeHelper
import app.datetime.DateTimeHelper.toLocalDate2
import java.time.OffsetDateTime
import viewextensions.hide
import viewextensions.show

class DiscountListAdapter(
  val listener: DiscountSubmissionClickListener
) : PagingDataAdapter<DiscountSubmission, DiscountListAdapter.DiscountViewHolder>(DiffCallback) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
    val binding = ItemDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return DiscountViewHolder(binding)
  }

  override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
    // A null item is a placeholder that has not loaded yet. The row is then left unbound and keeps
    // whatever it showed before.
    getItem(position)?.let { holder.bind(it) }
  }

  inner class DiscountViewHolder(private val binding: ItemDiscountBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
      // The cast needs the label's background to be a GradientDrawable, or it throws
      // ClassCastException. The background is filled and stroked with the theme's colorPrimary.
      val background = binding.discountState.background as GradientDrawable
      val color = ThemeUtils.resolveColor(binding.root.context, androidx.appcompat.R.attr.colorPrimary)
      background.setColor(color)
      background.setStroke(1, color)
      binding.discountState.setTextColor(ThemeUtils.resolveColor(binding.root.context, 2130968867))
      binding.discountState.background = background

      binding.root.setOnClickListener {
        // The position is read at click time, not captured at bind, so the click reaches the item
        // now in the row. NO_POSITION during layout changes makes the click do nothing.
        val position = bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
        getItem(position)?.let { discount ->
          listener.onSubmissionClick(discount, binding.root)
        }
      }
    }

    fun bind(discount: DiscountSubmission) {
      // A transition name unique to each id lets a shared-element transition match this card, for
      // example card_42 for id 42.
      ViewCompat.setTransitionName(binding.root, "card_${discount.id}")
      binding.title.text = HtmlUtils.htmlWithBullets(discount.title)
      // A null createdAt sets null text, so the date shows empty.
      binding.date.text = discount.createdAt?.toLocalDate2()?.let { DateTimeHelper.shortDateFormatter.format(it) }

      // The state label is only shown once the discount has expired
      val expirationDate = discount.expirationDate
      // An expiration exactly equal to now counts as expired, because only a later time hides the
      // label. A null expiration hides it.
      if (expirationDate != null && !expirationDate.isAfter(OffsetDateTime.now())) {
        binding.discountState.show()
      } else {
        binding.discountState.hide()
      }
    }
  }

  companion object {
    private val DiffCallback = object : DiffUtil.ItemCallback<DiscountSubmission>() {
      override fun areItemsTheSame(oldItem: DiscountSubmission, newItem: DiscountSubmission) =
        oldItem.areIdsEqual(newItem)

      override fun areContentsTheSame(oldItem: DiscountSubmission, newItem: DiscountSubmission) =
        oldItem.areContentsEqual(newItem)
    }
  }

}
