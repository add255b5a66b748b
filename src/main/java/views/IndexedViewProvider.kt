package views

/**
 * A pager adapter that hands out the page object it made for a position, or null when that page is
 * not instantiated.
 */
interface IndexedViewProvider {
    fun getViewAt(position: Int): Any?
}
