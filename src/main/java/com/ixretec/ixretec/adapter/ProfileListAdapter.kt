/*
 * Binds profile list items into RecyclerView rows and sends row clicks and checkbox changes to a
 * listener. The adapter picks one of two row layouts from isSelectable and inflates it through the
 * companion's create. onBindViewHolder fills each holder from its item: HTML-rendered text lines,
 * role labels, the avatar and a per-position transition name. Click and check handlers live in the
 * companion and receive the adapter explicitly. They look the item up again at event time, so
 * recycled holders report their current row.
 */
package com.ixretec.ixretec.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.attachments.BaseListAdapter
import app.attachments.ProfileItemListener
import viewextensions.hide
import viewextensions.show

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

/**
 * showIcon and isSelectable are fixed at construction and apply to every row;
 * memberListItemListener receives all row clicks.
 */
class ProfileListAdapter(context: Context, private val memberListItemListener: ProfileItemClickListener, private val isSelectable:Boolean = false, private val showIcon:Boolean = false) : BaseListAdapter<ProfileListItem, ProfileListAdapter.ProfileViewHolder>(context) {

    /**
     * Helpers here take the adapter and holder as arguments instead of capturing them, so one
     * function serves every row.
     */
    companion object factory {
        /**
         * Returns an HTML fragment for parseHtml. A role named "Admin" gives &nbsp;<span
         * class="label issue-status-label default">Admin</span>.
         */
        private fun formatRoleLabel(role:Role):CharSequence {
            return "&nbsp;<span class=\"label ${"issue-status-label"} ${"default"}\">${role.name}</span>"
        }

        private fun onRowClick(adapter: ProfileListAdapter, holder: ProfileViewHolder, itemListener: ProfileItemClickListener, view: View) {
            // bindingAdapterPosition is read when the click happens, so a holder that moved since
            // binding still resolves to its current item.
            adapter.getItem(holder.bindingAdapterPosition)?.let {profile ->
                val avatar: View = view.findViewById(R.id.list_avatar)
                itemListener.onClick(profile, avatar)
            }
        }

        // Only checkable listeners are told about check state changes
        private fun onCheckedChanged(adapter: ProfileListAdapter, holder: ProfileViewHolder, checkBox: CompoundButton?, isChecked: Boolean) {
            val itemListener = adapter.memberListItemListener
            if(itemListener is ProfileItemListener) {
                adapter.getItem(holder.bindingAdapterPosition)?.let { profile ->
                    if(isChecked) {
                        itemListener.onProfileAction(profile)
                    } else {
                        itemListener.onProfileSelected(profile)
                    }
                }
            }
        }

        fun create(layoutRes:Int, parent:ViewGroup):ProfileViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still lets the row's layout params be resolved.
            val view = inflater.inflate(layoutRes, parent, false)!!
            return ProfileViewHolder(view)
        }
    }

    /**
     * Prefix for avatar transition names; set through setLogoPrefix.
     */
    private var logoPrefix:String? = null

    /**
     * Every row shares one view type; the layout is chosen per adapter in onCreateViewHolder, not
     * per row.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        if(showIcon) {
            holder.icon?.show()
        } else {
            holder.icon?.hide()
        }
        getItem(position).apply {
            when (profileType) {
                ProfileListItem.TYPE.COMPANY -> {
                    // Names carry the position so each row's avatar is unique for shared-element
                    // transitions, e.g. prefix "team", position 3, company row gives
                    // "team_company_logo_3".
                    ViewCompat.setTransitionName(holder.logo, logoPrefix+"_company_logo_$position")
                }
                else -> {
                    ViewCompat.setTransitionName(holder.logo, logoPrefix + "_account_logo_$position")
                }
            }
            // A null title renders as empty text instead of leaving the recycled row's old title.
            holder.title.text = HtmlUtils.htmlWithBullets(title ?: "")
            holder.row.id = position
            if(!subtitle.isNullOrEmpty()) {
                holder.subtitle.show()
                holder.subtitle.text = HtmlUtils.htmlWithBullets(subtitle!!)
            }else {
                holder.subtitle.hide()
            }
            if(!thirdLine.isNullOrEmpty()) {
                holder.thirdLine?.show()
                holder.thirdLine?.text = HtmlUtils.htmlWithBullets(thirdLine!!)
            }else {
                holder.thirdLine?.hide()
            }
            // A null or empty role list yields null, which hides the view; two roles give two span
            // fragments joined by two spaces.
            val rolelabels:String? = roles?.takeIf { it.isNotEmpty() }?.joinToString(separator = "  " ) { role ->
                formatRoleLabel(role)
            }
            if(!rolelabels.isNullOrEmpty()) {
                holder.roles?.show()
                holder.roles?.text = HtmlUtils.parseHtml(context, rolelabels)
            }else {
                holder.roles?.hide()
            }
            Profile.load(context, this, holder.logo, Profile.Size.SMALL)
            // Listeners are set again on every bind, so a recycled holder never keeps handlers
            // from its previous item.
            holder.itemView.setOnClickListener { view ->
                onRowClick(this@ProfileListAdapter, holder, memberListItemListener, view)
            }
            // The checkbox may be absent from the inflated layout, in which case no check listener
            // is set.
            holder.checkBox?.setOnCheckedChangeListener { checkBox, isChecked ->
                onCheckedChanged(this@ProfileListAdapter, holder, checkBox, isChecked)
            }
        }
    }

    /**
     * Views are looked up once per holder; the nullable fields may be missing from a layout, so
     * bind code reaches them only through safe calls.
     */
    class ProfileViewHolder(v:View) : RecyclerView.ViewHolder(v) {
        val title:TextView = v.findViewById(R.id.list_title)
        val subtitle:TextView = v.findViewById(R.id.list_subtitle)
        val thirdLine:TextView? = v.findViewById(R.id.listThirdLine)
        val roles:TextView? = v.findViewById(R.id.roles)
        val row:RelativeLayout = v.findViewById(R.id.list_row)
        val logo:ImageView = v.findViewById(R.id.list_avatar)
        val checkBox:CheckBox? = v.findViewById(R.id.checkbox)
        val icon:ImageView? = v.findViewById(R.id.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // Selectable adapters inflate the row layout with the checkbox variant; otherwise the
        // plain row layout is used.
        return if(this.isSelectable) create(R.layout.row_item_select_org, parent) else create(R.layout.row_item_org, parent)
    }

    /**
     * Only rows bound after this call get the new prefix; rows already on screen keep their names
     * until rebound.
     */
    fun setLogoPrefix(prefix:String?) {
        this.logoPrefix = prefix
    }
}
