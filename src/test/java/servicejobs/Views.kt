package servicejobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import start.Phone

/** The shown views of every window, depth first. */
fun shownViews(): List<View> = Phone.windows().flatMap { all(it) }

private fun all(view: View): List<View> =
    if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

/** Taps the shown view showing [text] (or the nearest clickable view holding it), as a finger does. */
fun click(text: String) {
    var view: View? = shownViews().first { it is TextView && text in it.text.toString() }
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    Phone.settle(500)
}

/** Taps the shown view with [id]. */
fun click(id: Int) {
    shownViews().first { it.id == id }.performClick()
    Phone.settle(500)
}

/** Types [text] into the shown edit field with [id]. */
fun type(id: Int, text: String) {
    (shownViews().first { it.id == id } as TextView).text = text
    Phone.settle(200)
}
