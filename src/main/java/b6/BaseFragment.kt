package b6

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Common base of plain screens; the layout id, when given, is inflated by [Fragment].
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
