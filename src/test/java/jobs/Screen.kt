package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import start.Phone

/** The shown views the user reads and taps, for the screens built of views. */
object Screen {
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

    /** The first shown text view whose text holds [text]. */
    fun view(text: String): TextView = Phone.windows().flatMap { all(it) }
        .filterIsInstance<TextView>().first { it.isShown && text in it.text.toString() }

    /** Taps the shown text holding [text], or the nearest tappable view around it. */
    fun tap(text: String) {
        var v: View = view(text)
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        Phone.settle(500)
    }

    /** The first shown view with [id]. */
    fun byId(id: Int): View = Phone.windows().flatMap { all(it) }.first { it.id == id && it.isShown }

    /** Taps the first shown view with [id]. */
    fun tap(id: Int) {
        byId(id).performClick()
        Phone.settle(500)
    }

    /** Types [text] into the first shown field. */
    fun type(text: String) {
        Phone.windows().flatMap { all(it) }.filterIsInstance<EditText>().first { it.isShown }.setText(text)
    }

    /** Whether the list row holding [view] has been placed since its items last changed, so it knows which item it shows. */
    fun laidOut(view: View): Boolean = when (val parent = view.parent) {
        is RecyclerView -> parent.getChildViewHolder(view).bindingAdapterPosition != RecyclerView.NO_POSITION
        is View -> laidOut(parent)
        else -> false
    }
}
