package spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * A spinner adapter whose first row is [emptyItem], standing for "no choice", followed by
 * [items]; each row shows the text [label] gives for its item.
 */
class MySpinnerAdapter<T>(
    context: Context,
    items: List<T>,
    emptyItem: T,
    private val label: (T) -> String?,
    @LayoutRes private val resource: Int
) : ArrayAdapter<T>(context, resource, listOf(emptyItem) + items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindLabel(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindLabel(super.getDropDownView(position, convertView, parent), position)

    /** The row of [item]; a null or unknown item gives the empty row, 0. */
    override fun getPosition(item: T?): Int = if (item == null) 0 else super.getPosition(item).coerceAtLeast(0)

    private fun bindLabel(view: View, position: Int): View {
        (view as? TextView)?.text = getItem(position)?.let(label)
        return view
    }
}
