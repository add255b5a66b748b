/*
 * Paged RecyclerView adapter for profile rows that each have a checkbox. Rows are diffed through
 * ProfileListItem's own id and content comparisons. A row starts checked when its id appears in
 * the list passed to setSelectedItems. Checking or unchecking reports the item to the listener,
 * and a tap anywhere on the row toggles the checkbox, so it goes through the same path.
 */
package app.quadero

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ProfileItemListener
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListAdapter as ProfileAdapter
import com.ixretec.ixretec.adapter.ProfileListAdapter.ProfileViewHolder
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class ProfileListAdapter(
    private val context: Context,
    private val memberListItemListener: ProfileItemListener,
) : PagingDataAdapter<ProfileListItem, ProfileViewHolder>(object : DiffUtil.ItemCallback<ProfileListItem>() {

    override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
        return oldItem.areContentsEqual(newItem)
    }

    override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
        return oldItem.areIdsEqual(newItem)
    }
}) {

    // Items to show as selected; only their ids are compared, and null means nothing is selected.
    private var items: List<ProfileListItem>? = null

    private var logoPrefix: String? = null

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {

        val item = getItem(position)
        if (item != null) {

            // The transition name joins the prefix, a company or account suffix and the position.
            // For example, a company row at position 3 gets "<prefix>_company_logo_3", so every
            // bound row's logo has its own name.
            val logoPrefix = if (item.profileType === ProfileListItem.TYPE.COMPANY)
                "${this.logoPrefix}_company_logo" else "${this.logoPrefix}_account_logo"
            ViewCompat.setTransitionName(holder.logo, logoPrefix + "_" + position)

            item.title?.let { holder.title.text = HtmlUtils.htmlWithBullets(it) }

            // The row's view id is set to its adapter position.
            holder.row.id = position

            // A fixed subtitle wins. Otherwise subtitleCreator builds one, and when both are null
            // the subtitle text is cleared.
            val subtitle = item.subtitle ?: item.subtitleCreator?.invoke()
            holder.subtitle.text = subtitle?.let { HtmlUtils.htmlWithBullets(it) }

            Profile.load(
                context,
                item,
                holder.logo,
                Profile.Size.SMALL
            )

            // Matching by id rather than by object means an item from a refreshed page still shows
            // as selected.
            val isSelected = this.items?.find { r -> r.id == item.id }
            val isSelectedBool = isSelected != null

            item.title to items?.size
            holder.checkBox!!.isChecked = isSelectedBool

            holder.itemView.setOnClickListener { this.toggleRow(holder, it) }
            holder.checkBox?.setOnCheckedChangeListener { compoundButton, b ->
                this.onRowCheckedChanged(holder, compoundButton, b)
            }
        }
    }

    private fun onRowCheckedChanged(holder: ProfileViewHolder, button: CompoundButton, checked: Boolean) {
        // The position is read when the event fires. NO_POSITION, which means the holder is no
        // longer bound, and null paging placeholders are both skipped, so nothing is reported for
        // them.
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { this.getItem(it) }?.let {
            if (checked) {
                // Checking calls onProfileAction; unchecking calls onProfileSelected.
                memberListItemListener.onProfileAction(it)
            } else {
                memberListItemListener.onProfileSelected(it)
            }
        }
    }

    private fun toggleRow(holder: ProfileViewHolder, v: View) {
        // toggle() fires the checked-change listener, so a row tap reaches onRowCheckedChanged as
        // a checkbox tap would.
        holder.checkBox!!.toggle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // Every row uses the same layout, whatever the viewType.
        return ProfileAdapter.factory.create(R.layout.profile_list_item_add_file, parent)
    }

    fun setSelectedItems(items: List<ProfileListItem>?) {
        this.items = items
    }

}
