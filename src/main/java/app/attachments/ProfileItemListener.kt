/*
 * Extends the profile click listener with callbacks for selecting a profile and for acting on one.
 */
package app.attachments

import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListItem

interface ProfileItemListener : ProfileItemClickListener {
    fun onProfileSelected(profile: ProfileListItem)

    fun onProfileAction(profile: ProfileListItem)

}
