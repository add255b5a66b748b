/*
 * Extends the drawer library's account header with two behaviours. Tapping the arrow opens or
 * closes the profile list unless a selection-view listener handles the click first. Switching to a
 * ProfileItem copies its city, icon and address into the header. After that copy, the optional
 * onAccountChangeListener makes the final decision.
 */
package app.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixretec.ixretec.R
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.widget.AccountHeaderView

class AccountSwitcherView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    compact: Boolean? = null
) : AccountHeaderView(context, attrs, defStyleAttr, compact) {

    init {
        // The arrow takes over the click handling, so it follows handleSelectionViewClick instead
        // of the header's own handler.
        accountSwitcherArrow.setOnClickListener(this::handleSelectionViewClick)
        accountSwitcherArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chevron_circle_up_right))
        onAccountHeaderListener = this::handleAccountHeaderListener
    }

    /**
     * Called only after the header views have been updated for the new profile. Its return value
     * becomes the header listener's result.
     */
    var onAccountChangeListener: ((view: View?, profile: IProfile, current: Boolean) -> Boolean)? = null

    private fun handleSelectionViewClick(view: View) {
        // The clicked view's tag must hold an IProfile, or the cast throws. A missing listener
        // counts as an unhandled click.
        val wasClicked = onAccountHeaderSelectionViewClickListener?.invoke(view, view.getTag(R.id.material_drawer_account_header_selection_view) as IProfile)
                ?: false
        // The list toggles only when the arrow is showing and no listener returned true.
        if (accountSwitcherArrow.visibility == View.VISIBLE && !wasClicked) {
            selectionListShown = !selectionListShown
        }
    }

    // Applies the city, icon and address of a ProfileItem to the header views
    private fun handleAccountHeaderListener(view: View?, profile: IProfile, current: Boolean): Boolean {
        if (profile is ProfileItem) {
            accountHeader.findViewById<TextView>(R.id.city)?.let { profile.cityHolder?.applyTo(it) }
            accountHeader.findViewById<ImageView>(R.id.icon)?.let { profile.iconRes?.applyTo(it) }
            accountHeader.findViewById<TextView>(R.id.address)?.let { profile.addressHolder?.applyTo(it) }
        }

        // If no listener is set, the result is true.
        return onAccountChangeListener?.invoke(view, profile, current) ?: true
    }
}
