package views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the list is scrolled down to its last few items, and again only after the
 * list has grown.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    private var requestedAtCount = -1

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val itemCount = layoutManager.itemCount
        if (itemCount < requestedAtCount) requestedAtCount = -1
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (itemCount > requestedAtCount && lastVisible + visibleThreshold >= itemCount) {
            requestedAtCount = itemCount
            onLoadMore()
        }
    }
}
