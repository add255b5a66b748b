package app.attachments

import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * A profile list listener that is also told when a selectable row's check box changes: checked
 * rows go to onProfileAction, unchecked ones to onProfileSelected.
 */
interface CheckableProfileListItemClickListener : ProfileItemClickListener {
    fun onProfileAction(profile: ProfileListItem)

    fun onProfileSelected(profile: ProfileListItem)
}
