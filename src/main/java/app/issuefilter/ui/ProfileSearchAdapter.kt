/*
 * Backs a suggestion drop-down. Its Filter calls the supplied performFilter function for each
 * typed text, and each result is shown as a profile row with a title, a subtitle and an avatar.
 * performFiltering runs the lookup and returns the list. publishResults then replaces the
 * adapter's items with that list, and because notify-on-change is enabled, clear and addAll
 * refresh the view on their own.
 */
package app.issuefilter.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.adapter.SimpleCompanyAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class ProfileSearchAdapter(
    context: Context,
    private val performFilter: (CharSequence?) -> List<ProfileListItem?>
) : ArrayAdapter<ProfileListItem?>(context, 2131558846), Filterable {
    init {
        // Lets clear and addAll in setItems notify the attached view without a separate
        // notifyDataSetChanged call.
        setNotifyOnChange(true)
    }

    fun setItems(list: List<ProfileListItem>) {
        clear()
        addAll(list)
    }

    private val filter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: kotlin.Any?): kotlin.CharSequence {
            if (resultValue != null) {
                // This is the text put into the input field when a suggestion is picked: the
                // item's title run through HtmlUtils. A null item or a null result gives an empty
                // string.
                val html = HtmlUtils.htmlWithBullets((resultValue as ProfileListItem).title!!)

                if (html != null) {
                    return html
                }
            }

            return ""
        }

        override fun performFiltering(constraint: kotlin.CharSequence?): Filter.FilterResults {
            val votes = FilterResults()
            // Android's Filter calls performFiltering on a background thread, so performFilter may
            // block, for example while it runs a network search.
            val result = performFilter.invoke(constraint)
            votes.values = result
            votes.count = result.size
            return votes
        }

        override fun publishResults(constraint: kotlin.CharSequence?, results: Filter.FilterResults?) {
            // Null results leave the current items in place.
            if (results != null && results.values != null) {
                setItems(results.values as List<ProfileListItem>)
            }
        }
    }

    override fun getFilter(): Filter = filter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var holder: SimpleCompanyAdapter.ViewHolder
        // A new view holder is created and stored in the view's tag only when no recycled view is
        // passed in; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = SimpleCompanyAdapter.factory.createViewHolder(R.layout.row_profile_list, parent)
            convertView = holder.root
            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as SimpleCompanyAdapter.ViewHolder
        }
        holder.root.setClickable(false)
        holder.root.setFocusable(false)
        val item = getItem(position) as ProfileListItem?

        if (item!!.title != null) {
            holder.title.setText(HtmlUtils.htmlWithBullets(item.title!!))
        }

        holder.row.setId(position)

        // Falls back to subtitleCreator when subtitle is null. Setting null text clears any
        // subtitle left over from a recycled row.
        val subtitle = item.subtitle ?: item.subtitleCreator?.invoke()
        if (subtitle != null) {
            holder.subtitle.setText(HtmlUtils.htmlWithBullets(subtitle))
        } else {
            holder.subtitle.setText(null)
        }

        Profile.load(context, item, holder.avatar, Profile.Size.SMALL)
        return convertView!!
    }
}
