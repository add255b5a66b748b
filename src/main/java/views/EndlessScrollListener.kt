package views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a downward scroll brings the last item within [threshold] items of
 * the end of the list.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - threshold) {
            onLoadMore()
        }
    }
}
