/*
 * Shows a paged list of alarm recipient companies, each row with a name, a user count, an avatar
 * and a checkbox. Rows come from PagingDataAdapter and are diffed by id and content. The set of
 * selected companies is held apart in items and replaced through setItems, which redraws every
 * row. Each view holder forwards avatar taps and checkbox changes to the CompanyCheckListener
 * given at construction. bind detaches that checkbox listener while it sets the checked state, so
 * binding a row does not report a change.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.ItemCompanyRecipientBinding

class CompanyListAdapter(
        val itemCheckListener: CompanyCheckListener
) :
        PagingDataAdapter<AlarmRecipientCompany, CompanyListAdapter.CompanyListViewHolder>(POST_COMPARATOR) {

    companion object {
        /**
         * Rows count as the same company when areIdsEqual holds. A row is rebound only when
         * areContentsEqual says its content changed.
         */
        private val POST_COMPARATOR = object : DiffUtil.ItemCallback<AlarmRecipientCompany>() {
            override fun areItemsTheSame(
                    oldItem: AlarmRecipientCompany,
                    newItem: AlarmRecipientCompany
            ): Boolean =
                    oldItem.areIdsEqual(newItem)

            override fun areContentsTheSame(
                    oldItem: AlarmRecipientCompany,
                    newItem: AlarmRecipientCompany
            ): Boolean =
                    oldItem.areContentsEqual(newItem)
        }
    }

    inner class CompanyListViewHolder(private val binding: ItemCompanyRecipientBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * getItem returns null for positions not loaded yet, and a holder without a position has
         * no item, so no callback fires for them.
         */
        private val checkedChangeListener = { _: View, checked: Boolean ->
            val item = if (bindingAdapterPosition == RecyclerView.NO_POSITION) null else getItem(bindingAdapterPosition)
            if (item != null) {
                if (checked) {
                    itemCheckListener.onCompanySelected(item)
                } else {
                    itemCheckListener.onCompanyDeselected(item)
                }
            }
        }

        init {
            binding.imageViewContact.setOnClickListener {
                // Tapping the avatar reports the company without touching its checked state.
                val item = if (bindingAdapterPosition == RecyclerView.NO_POSITION) null else getItem(bindingAdapterPosition)
                if (item != null) {
                    itemCheckListener.onCompanyClicked(item)
                }
            }
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener)
        }

        fun bind(item: AlarmRecipientCompany) {

            binding.textName.text = HtmlUtils.htmlWithBullets(item.name)

            // The count is passed twice: first to pick the plural form, then as the format
            // argument. For example, 1 picks the singular text.
            val usersCount = item.appUsers.count
            binding.textUsers.text =
                    itemView.context.resources.getQuantityString(
                            R.plurals.users_in_company,
                            usersCount,
                            usersCount
                    )

            Profile.load(itemView.context, item, binding.imageViewContact, Profile.Size.SMALL)

            // An empty selected list leaves every row unchecked. Only a null list falls back to
            // the default or personal rule.
            binding.checkBox.setOnCheckedChangeListener(null)
            // Checked when listed in the selected items; without a selection, default and personal companies are checked
            binding.checkBox.isChecked =
                    getItems()?.any { it.id == item.id } ?: (item.isDefault || item.isPersonal)

            // Reattached only after isChecked is set, so later user taps are reported again.
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener)
            // A default company is always disabled. So is a company with no users. For example, a
            // non-default company with 3 users is enabled, while one with 0 users is not.
            binding.checkBox.isEnabled = !(item.isDefault || usersCount <= 0)
        }
    }

    /**
     * Selected companies, kept apart from the paged data and matched to rows by id. Null means no
     * selection has been given.
     */
    private var items: List<AlarmRecipientCompany>? = null

    fun getItems() = items

    fun setItems(items: List<AlarmRecipientCompany>?) {
        this.items = items
        // Every row is rebound, because any visible row's checked state may depend on the new
        // list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemCompanyRecipientBinding =
                ItemCompanyRecipientBinding.inflate(layoutInflater, parent, false)
        return CompanyListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompanyListViewHolder, position: Int) {
        // getItem is null for placeholders that are not loaded yet, and such rows are not bound.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }
}
