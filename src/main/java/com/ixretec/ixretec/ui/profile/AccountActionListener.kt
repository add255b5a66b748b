package com.ixretec.ixretec.ui.profile

import android.view.View
import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * Told when a profile row of a contact list card is tapped; the view is the row, the shared
 * element of the transition to that profile.
 */
interface AccountActionListener {
    fun onAccountAction(account: ProfileListItem, image: View)
}
