package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import start.Phone

/** The user's taps on plain views (Phone taps Compose nodes): the shown views of every window. */
object Views {
    fun all(): List<View> = Phone.windows().flatMap { under(it) }

    private fun under(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { under(g.getChildAt(it)) } }.orEmpty())

    /** Taps the first shown text that holds [text], where the nearest clickable view around it takes the tap. */
    fun tap(text: String) {
        var view: View? = all().first { it is TextView && text in it.text.toString() }
        while (view != null && !view.isClickable) view = view.parent as? View
        checkNotNull(view) { "nothing takes a tap on \"$text\"" }.performClick()
    }
}
