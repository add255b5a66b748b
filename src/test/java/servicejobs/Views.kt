package servicejobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import start.Phone
import start.SignedInApp

/** The shown views of every window, depth first. */
fun shownViews(): List<View> = Phone.windows().flatMap { all(it) }

private fun all(view: View): List<View> =
    if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

/** The first shown view that passes [test], once one is shown ([what] names it if none comes). */
fun shown(what: String, test: (View) -> Boolean): View {
    Phone.until(what) { shownViews().any(test) }
    return shownViews().first(test)
}

/** Taps the shown view showing [text] (or the nearest clickable view holding it), once it is shown, as a finger does. */
fun click(text: String) {
    var view: View? = shown("\"$text\"") { it is TextView && text in it.text.toString() }
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    Phone.settle(500)
}

/** Taps the shown view with [id], once it is shown. */
fun click(id: Int) {
    shown("view $id") { it.id == id }.performClick()
    Phone.settle(500)
}

/** Types [text] into the shown edit field with [id], once it is shown. */
fun type(id: Int, text: String) {
    (shown("field $id") { it.id == id } as TextView).text = text
    Phone.settle(200)
}

/** Whether the list row holding [view] has been placed since its items last changed, so it knows which item it shows. */
fun laidOut(view: View): Boolean = when (val parent = view.parent) {
    is RecyclerView -> parent.getChildViewHolder(view).bindingAdapterPosition != RecyclerView.NO_POSITION
    is View -> laidOut(parent)
    else -> false
}

/** The shown view passing [test] in the list row that shows [text], once laid out; the lists are scrolled on to it, as a finger does. */
fun inRow(text: String, test: (View) -> Boolean): View {
    fun row(view: View): View = (view.parent as View).let { if (it is RecyclerView) view else row(it) }
    fun holds(view: View): Boolean = view is TextView && text in view.text.toString() || (view as? ViewGroup)?.children?.any { holds(it) } == true
    val found = { v: View -> test(v) && laidOut(v) && holds(row(v)) }
    Phone.until("$text's row") { shownViews().any(found) || false.also { shownViews().filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 300) } } }
    return shownViews().first(found)
}

/**
 * Opens the service [name] from the Services tab, as a user does: the tab once it is shown, the list scrolled
 * down to the service's row as a finger does (should the rows above fill the screen), and the row tapped once
 * the list has settled on its loaded rows, so the tapped row knows its service.
 */
fun openService(app: SignedInApp, name: String) {
    val services = app.app.getString(R.string.label_custom_services_menu_item)
    app.await(services)
    Phone.tap(services)
    val row = { v: View -> v is TextView && v.text.toString() == name }
    Phone.until("the $name row") { shownViews().any(row) || false.also { shownViews().filterIsInstance<RecyclerView>().filter { it.id == R.id.recyclerView }.forEach { it.scrollBy(0, it.height / 2) } } }
    shown("the $name row, laid out") { row(it) && laidOut(it) && shownViews().none { v -> v is SwipeRefreshLayout && v.isRefreshing } }
    click(name)
}

/** Pulls the shown lists and pages down to refresh, as a finger does. */
fun pull() = shownViews().filterIsInstance<SwipeRefreshLayout>().forEach { layout ->
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
}

/**
 * Waits for [text], pulling the page to refresh every ten seconds while it stays away, as a user does: room-paging
 * 2.8.4's LimitOffsetPagingSource drops a table change that lands after its first read but before the main thread
 * takes that read, so a list whose first page is written in that gap stays empty until it is read afresh.
 */
fun awaitPulling(text: String) {
    var next = System.currentTimeMillis() + 10_000
    Phone.until("\"$text\" on the screen") {
        Phone.texts().any { text in it } || false.also { if (System.currentTimeMillis() > next) { pull(); next += 10_000 } }
    }
}
