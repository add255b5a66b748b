/*
 * Lists roles as checkboxes and tracks the checked ones as AssignRole entries in a list owned by
 * the adapter, not by the views. Each holder's checkbox listener adds or removes a role by id.
 * bind restores the check state from that list, so selections survive view recycling.
 * getSelectedRoles returns the same mutable list, so later checks still change what a caller
 * holds.
 */
package com.ixretec.ixretec.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.util.HtmlUtils
import databinding.RoleItemBinding

class RoleAdapter(
    private val context: Context
) : BaseListAdapter<Role, RoleAdapter.RoleViewHolder>(context) {

    /**
     * Shared by all view holders. The checks in onCheckedChanged keep at most one entry per role
     * id here.
     */
    private val selectedAssignRoles = mutableListOf<AssignRole>()


    fun getSelectedRoles(): List<AssignRole> {
        return selectedAssignRoles
    }

    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        val binding = RoleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RoleViewHolder(binding)
    }

    inner class RoleViewHolder(val binding: RoleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.checkbox.setOnCheckedChangeListener {
                compoundButton, isChecked -> onCheckedChanged(compoundButton, isChecked)
            }
        }

        private fun matchesRole(role: Role, currentRole: AssignRole) = currentRole.id == role.id

        private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // The item is looked up by adapterPosition when the change happens, and a change with
            // no item is ignored.
            val item = getItem(adapterPosition) ?: return
            if (isChecked) {
                // The none check prevents a duplicate entry if the same role is reported checked
                // twice.
                if (selectedAssignRoles.none { matchesRole(item, it) }) selectedAssignRoles.add(AssignRole(item.id))
            } else {
                selectedAssignRoles.removeAll { matchesRole(item, it) }
            }
        }

        fun bind(item: Role) {
            binding.checkbox.text = HtmlUtils.htmlWithBullets(item.name)
            // The state comes from the shared list because a recycled checkbox still shows the
            // previous role's state.
            binding.checkbox.isChecked = selectedAssignRoles.any { matchesRole(item, it) }
        }
    }
}
