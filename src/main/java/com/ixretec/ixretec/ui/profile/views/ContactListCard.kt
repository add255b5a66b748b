/*
 * Card showing a header and a list of ProfileListItems, forwarding each item tap and its shared
 * element to an AccountActionListener. The header can come from the XML attribute or from
 * setHeaderText, and the card hides itself when the item list is empty.
 */
package com.ixretec.ixretec.ui.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.profile.AccountActionListener
import app.di.AttrIds
import com.ixretec.ixretec.databinding.ContactListCardBinding
import viewextensions.hide
import viewextensions.show

class ContactListCard(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private lateinit var binding: ContactListCardBinding
    private lateinit var adapter: ProfileListAdapter
    private var accountActionListener: AccountActionListener? = null
    private var headerText: String? = null

    init {
        // The styled attribute is read before initViews, so headerText is already set when the
        // layout is inflated and the header is filled; recycle in finally releases the TypedArray
        // even if reading fails.
        context.theme.obtainStyledAttributes(attrs, AttrIds.contactListCard, 0, 0).apply {
            try {
                headerText = getString(R.styleable.ContactListCard_header)
            } finally {
                recycle()
            }
        }
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.contact_list_card, this)
        binding = ContactListCardBinding.bind(this)
        adapter = ProfileListAdapter(context, object : ProfileItemClickListener {
            override fun onClick(item: ProfileListItem, sharedElement: View) {
                // Taps are ignored while no listener is set.
                accountActionListener?.onAccountAction(item, sharedElement)
            }
        })

        headerText?.let {
           binding.header.text = headerText
        }

        binding.profileList.adapter = adapter
    }

    fun setAccountActionListener(listener: AccountActionListener?) {
        accountActionListener = listener
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
        // The tag must be a non-null String, because it is cast and passed to the adapter as a
        // logo prefix; a null or non-String tag makes the cast throw.
        adapter.setLogoPrefix(tag as String)
    }

    fun setHeaderText(text: String) {
        headerText = text
        binding.header.text = headerText
    }

    fun setProfileItems(accounts: List<ProfileListItem>) {
        adapter.setItems(accounts)
        if (accounts.isEmpty()) {
            hide()
        } else {
            show()
        }
    }

}
