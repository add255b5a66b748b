package pager

/**
 * A pager adapter that hands out the page it has built for a position, or null when that page is
 * not alive.
 */
interface ViewProvider {
    fun getViewAt(index: Int): Any?
}
