/*
 * Builds one ViewPager page per assignee, showing the account's logo, its name and, when present,
 * its email and phone, and passes the account to clickListener when a page is tapped.
 * instantiateItem inflates a page, attaches it to the container and records its root in views
 * under its position. destroyItem detaches the page and drops that entry, so views holds only
 * pages that are currently instantiated and getViewAt can hand them out by index.
 */
package com.ixretec.ixretec.ui.quadero

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.AssigneeItemBinding
import views.IndexedViewProvider
import views.ViewUtils

class AssigneePagerAdapter(
        private val context: Context,
        private val assignees: List<Assignee>,
        private val clickListener: (Account) -> Unit,
) : androidx.viewpager.widget.PagerAdapter(),
        IndexedViewProvider {

    /**
     * Maps a page position to the root view returned by instantiateItem; a position without a live
     * page has no entry.
     */
    private val views = SparseArray<Any>()

    /**
     * Returns null for a position whose page was never instantiated or has already been destroyed.
     */
    override fun getViewAt(position: Int): Any? {
        return views.get(position)
    }

    override fun getCount(): Int {
        return assignees.size
    }

    override fun instantiateItem(
            container: ViewGroup,
            position: Int,
    ): Any {
        val assignee = assignees[position]
        // Inflated with no parent and not attached, because container.addView below attaches the
        // root itself.
        val binding = AssigneeItemBinding.inflate(LayoutInflater.from(context), null, false)

        binding.root.setOnClickListener { view -> onAssigneeClicked(assignee, view) }

        // load logo
        Profile.load(context, assignee.account, binding.imageViewReporterLogo, Profile.Size.MEDIUM)
        binding.textViewReporterName.text = HtmlUtils.htmlWithBullets(assignee.account.name)
        // A missing contact or a missing email hides the email field instead of leaving it blank;
        // the phone field below follows the same rule.
        assignee.account.contact?.email?.let { email ->
            binding.textViewReporterEmail.text = HtmlUtils.htmlWithBullets(email)
        } ?: run {
            ViewUtils.hide(binding.textViewReporterEmail)
        }

        assignee.account.contact?.phone?.let { phone ->
            binding.textViewReporterPhone.text = HtmlUtils.htmlWithBullets(phone)
        } ?: run {
            ViewUtils.hide(binding.textViewReporterPhone)
        }

        container.addView(binding.root)
        views.put(position, binding.root)

        // The root view is the page's key object, which is why isViewFromObject compares by
        // identity.
        return binding.root
    }

    override fun isViewFromObject(
            view: View,
            `object`: Any,
    ): Boolean {
        return view === `object`
    }

    override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any,
    ) {
        views.remove(position)
        container.removeView(`object` as View)
    }

    /**
     * Only the assignee's account reaches the listener; the tapped view is not passed on.
     */
    private fun onAssigneeClicked(assignee: Assignee, view: View) {
        clickListener(assignee.account)
    }
}
