package pager

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import steps.HistoryAdapter
import steps.StepPagerAdapter

/**
 * The pager of a multi-step form: each page is the [StepFragment] that [createStep] makes for its
 * position. Steps that are attached can be looked up by position for validation and labels.
 */
abstract class FormPagerAdapter(
    fragmentManager: FragmentManager,
    protected val context: Context,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), StepPagerAdapter {

    private val steps = SparseArray<StepFragment>()

    abstract fun createStep(position: Int): StepFragment

    override fun getItem(position: Int): Fragment = createStep(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val step = super.instantiateItem(container, position)
        steps.put(position, step as StepFragment)
        return step
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        steps.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getPagerAdapter(): PagerAdapter = this

    override fun getStep(position: Int): HistoryAdapter? = steps.get(position)

    /** The title of the step at [index], or an empty text while that step is not attached. */
    fun pageTitle(index: Int): CharSequence =
        steps.get(index)?.let { context.getString(it.titleResId) } ?: ""
}
