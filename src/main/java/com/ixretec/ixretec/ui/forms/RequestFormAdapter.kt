/*
 * Shows request forms as list rows, each with a title, an icon, an optional summary and a cover
 * image loaded by Glide. A click on a row passes the item and the row's root view to the
 * constructor callback. The root view also gets a per-form transition name, so the receiver can
 * use it as a shared-element anchor.
 */
package com.ixretec.ixretec.ui.forms

import app.attachments.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.RequestFormItemBinding
import viewextensions.hide
import viewextensions.show

class RequestFormAdapter(
  context: Context,
  private val onClickListener: (item: RequestForm, anchorView: View) -> Unit
) : BaseListAdapter<RequestForm, RequestFormAdapter.RequestFormViewHolder>(context) {

  override fun onBindViewHolder(holder: RequestFormViewHolder, position: Int) {
    getItem(position)?.let { holder.bind(it) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestFormViewHolder {
    return RequestFormViewHolder(
      RequestFormItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  inner class RequestFormViewHolder(private val binding: RequestFormItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
      // The listener is set once per holder and looks up the item at click time through
      // bindingAdapterPosition, so a recycled holder reports the item it currently shows.
      binding.root.setOnClickListener { handleItemClick(it) }
    }

    private fun handleItemClick(view: View) {
      val item = getItem(bindingAdapterPosition)

      item?.let { onClickListener(it, binding.root) }
    }

    fun bind(requestForm: RequestForm) {
      // For a form with id 42 the name is form_42. The list fragment reads this name back as the
      // shared-element key when it navigates.
      ViewCompat.setTransitionName(binding.root, "form_" + requestForm.id)
      binding.title.text = htmlWithBullets(requestForm.name)
      binding.icon.setImageDrawable(
        ContextCompat.getDrawable(
          itemView.context,
          requestForm.getIconRes(itemView.context)
        )
      )

      // Both branches are needed because holders are recycled: a row whose summary was hidden must
      // be shown again for a form that has one.
      if (requestForm.summary.isNullOrEmpty()) {
        binding.summary.hide()
      } else {
        binding.summary.text = requestForm.summary
        binding.summary.show()
      }

      Glide.with(itemView.context)
        .load(requestForm.coverImage).placeholder(R.drawable.placeholder_default)
        .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.placeholder_default)
        .into(binding.coverImage)
    }
  }
}
