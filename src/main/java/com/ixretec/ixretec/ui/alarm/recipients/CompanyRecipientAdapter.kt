/*
 * Shows alarm recipient companies from a plain BaseListAdapter list, using the same row layout as
 * the paged company list. Instead of an outside selection list, the checked state is kept per
 * company in checkedStates. The checkbox listener fills this map, and bind reads it back, so a
 * recycled row shows the user's last choice. Checkbox changes and avatar taps go to the
 * CompanyCheckListener.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.ItemCompanyRecipientBinding

class CompanyRecipientAdapter(
        private val context: Context,
        val itemCheckListener: CompanyCheckListener
) :
        BaseListAdapter<AlarmRecipientCompany, CompanyRecipientAdapter.CompanyViewHolder>(context) {

    /**
     * The last checked value set through each row's checkbox, keyed by the company object. Within
     * this class, entries are only added or overwritten, never removed.
     */
    private val checkedStates = mutableMapOf<AlarmRecipientCompany, Boolean>()

    inner class CompanyViewHolder(
            private val binding: ItemCompanyRecipientBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val checkedChangeListener = listener@{ _: View, checked: Boolean ->
            val item = getItem(bindingAdapterPosition) ?: return@listener
            // The new state is stored before the callback runs, so a rebind afterwards shows the
            // new value.
            checkedStates[item] = checked
            if (checked) {
                itemCheckListener.onCompanySelected(item)
            } else {
                itemCheckListener.onCompanyDeselected(item)
            }
        }

        init {
            binding.imageViewContact.setOnClickListener {
                val item = getItem(bindingAdapterPosition) ?: return@setOnClickListener
                itemCheckListener.onCompanyClicked(item)
            }
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener)
        }

        fun bind(item: AlarmRecipientCompany) {

            binding.textName.text = HtmlUtils.htmlWithBullets(item.name)

            val usersCount = item.appUsers.count
            binding.textUsers.text =
                    itemView.context.resources.getQuantityString(
                            R.plurals.users_in_company,
                            usersCount,
                            usersCount
                    )

            Profile.load(itemView.context, item, binding.imageViewContact, Profile.Size.SMALL)

            // Detach the listener so restoring the state does not report a change
            binding.checkBox.setOnCheckedChangeListener(null)
            // A stored choice wins over the default. For example, a personal company the user
            // unchecked stays unchecked after it scrolls out and back.
            binding.checkBox.isChecked = checkedStates[item] ?: (item.isDefault || item.isPersonal)
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener)
            // Disabled for default companies and for companies with zero users.
            binding.checkBox.isEnabled = !item.isDefault && usersCount > 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemCompanyRecipientBinding =
                ItemCompanyRecipientBinding.inflate(layoutInflater, parent, false)
        return CompanyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
