/*
 * Shows each open signup request as a row with its date, community, requester details and company
 * image. Clicks on a row are reported to a NotificationListener. The whole row and the grant/deny
 * button share one click handler, so either one passes the same SignupRequest to
 * onSignupRequested.
 */
package com.ixretec.ixretec.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.ThemeUtils
import dateformat.DateFormatter
import databinding.SignupRequestItemBinding

class SignupRequestAdapter(
    context: Context,
    private val listener: NotificationListener
) : BaseListAdapter<SignupRequest, SignupRequestAdapter.SignupRequestViewHolder>(context) {

    override fun onBindViewHolder(holder: SignupRequestViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignupRequestViewHolder {
        val binding = SignupRequestItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SignupRequestViewHolder(binding)
    }

    inner class SignupRequestViewHolder(val binding: SignupRequestItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A single lambda instance is attached to both views.
         */
        private val clickHandler = { view: View -> handleClick(view) }

        init {
            binding.root.setOnClickListener(clickHandler)
            binding.grantDenyAccess.setOnClickListener(clickHandler)
        }

        private fun handleClick(view: View) {
            // The item is read at click time through adapterPosition; a click with no item is
            // ignored.
            val item = getItem(adapterPosition) ?: return
            listener.onSignupRequested(item)
        }

        fun bind(item: SignupRequest) {
            // The date line becomes the formatted creation date, then "@ " and the community name,
            // such as "<date> @ <community>".
            val date = DateFormatter().format(item.createdAt)
            // This assumes the request has a community name; if it is null, bind throws.
            val community = "@ " + HtmlUtils.htmlWithBullets(item.toCommunity.name!!)
            binding.date.text = "$date $community"
            // A missing account name or email becomes an empty string, so the format string still
            // receives all four arguments.
            binding.request.text =
                ThemeUtils.getFormattedText(binding.root.context, R.string.wants_to_access_your_community,
                    item.account?.name.orEmpty(), item.account?.email.orEmpty(), item.toCompany.name, item.toCommunity.name
                )
            Profile.load(context, item.toCompany, binding.imageViewCompany, Profile.Size.SMALL)
        }
    }
}
