package b6

import androidx.annotation.LayoutRes
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Common base of plain screens; the layout id, when given, is inflated by [Fragment].
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** While loading, the progress view shows in place of the content. */
    fun setViewsLoading(content: View, progress: View, loading: Boolean) {
        content.visibility = if (loading) View.GONE else View.VISIBLE
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
