/*
 * Flattens a map of grouped items into one spinner list: an optional hint first, then a heading
 * string per group and each group's items sorted by display text. Dropdown rows show the hint in
 * the hint colour, headings with a divider, and items through the transformer. The closed spinner
 * shows the hint, or for a heading the item after it. isEnabled allows only items of the given
 * class.
 */
package app.attachments

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.ixretec.ixretec.R
import viewextensions.hide
import viewextensions.show

/**
 * transformer gives each item's display text, used both for sorting and for row text; clazz tells
 * items apart from the hint and heading strings.
 */
class MappedSpinnerAdapter<T> (context: Context,
                               resource: Int,
                               objects: Map<String, MutableList<T>>,
                               private val clazz:  Class<T>,
                               private val transformer: (T) -> String,
                               private val hint: String?): ArrayAdapter<Any>(context, resource), SpinnerAdapter  {
    /**
     * Read once from the theme's textColorHint in init; it is 0 when the attribute is absent.
     */
    private val hintColor: Int

    companion object MappedSpinnerCompanion

    init {
        populate(objects)
        val colorAttr = intArrayOf(android.R.attr.textColorHint)
        val ta: TypedArray = context.obtainStyledAttributes(TypedValue().data, colorAttr)
        hintColor = ta.getColor(0, 0)
        ta.recycle()
    }
    /**
     * Example: hint "Pick" and map {"A": [b, a], "Team": [c]}, with item names as display text,
     * give ["Pick", a, b, "Team", c]. The key "A" adds no heading, and groups keep the map's
     * iteration order.
     */
    private fun populate(map: Map<String, MutableList<T>>) {
        val localSet = ArrayList<Any>()
        hint?.let { localSet.add(it) }
        for ((key, candidates) in map) {
            if (key != "A") localSet.add(key)
            // Sorts the caller's own lists in place, comparing display text.
            if (candidates.size > 1) {
                candidates.sortWith { o1, o2 ->
                    compareValues(transformer(o1), transformer(o2))
                }
            }
            localSet.addAll(candidates as MutableList<Any>)
        }
        addAll(localSet)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val inflater = LayoutInflater.from(context)
        val item = getItem(position)

        when {
            item is String -> {
                if (item == hint) {
                    val textView =
                        inflater.inflate(R.layout.spinner_accounts_item, parent, false) as TextView
                    textView.text = item
                    textView.setTextColor(hintColor)
                    return textView
                } else {
                    val rootView = inflater.inflate(
                        R.layout.spinner_accounts_group_heading_item,
                        parent,
                        false
                    ) as RelativeLayout
                    // Set the data to populate the views in the layout
                    val textView = rootView.findViewById<TextView>(R.id.text1)
                    textView.text = item
                    // Get a reference to the view
                    val groupDivider = rootView.findViewById<View>(R.id.viewGroupDivider)

                    // With no hint the first entry can be a heading, which then gets no divider
                    // above it.
                    if (position == 0) {
                        groupDivider.hide()
                    } else {
                        groupDivider.show()
                    }
                    // Return the inflated view with the data
                    return rootView

                }
            }
            // Anything that is neither a String nor an instance of clazz gets no row.
            clazz.isInstance(item) -> {
                // Inflate the layout for the item
                val textView =
                    inflater.inflate(R.layout.spinner_accounts_item, parent, false) as TextView
                textView.text = transformer(item as T)
                return textView
            }
            else -> return null
        }
    }

    /**
     * Always inflates a fresh header view. A heading position shows the item that follows it: in
     * the populate example, position 3 ("Team") shows c.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val itemView =
            inflater.inflate(R.layout.spinner_accounts_item_header, parent, false) as TextView
        val item = when (val itemAtPosition = getItem(position)) {
            is String -> when (itemAtPosition) {
                hint -> {
                    itemView.text = hint
                    itemView.setTextColor(hintColor)
                    itemAtPosition
                }
                else -> getItem(position + 1)
            }
            else -> itemAtPosition
        }
        if (clazz.isInstance(item)) {
            itemView.text = transformer(item as T)
        }
        return itemView
    }

    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)
        return when {
            // Headings and the hint are disabled; the reference check also excludes the hint
            // itself when it is an instance of clazz.
            clazz.isInstance(item) -> hint !== item
            else -> false
        }
    }
}
