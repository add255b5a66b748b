package form

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import steps.HistoryAdapter
import steps.StepPagerAdapter

/**
 * The pages of a multi-step form: one step fragment a page, built by [createStep] (or by an
 * overriding [getItem]). The steps the pager has attached are kept, so the form layout can
 * validate the step on show.
 */
abstract class FormPagerAdapter(fragmentManager: FragmentManager, protected val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), StepPagerAdapter {

    private val steps = SparseArray<Fragment>()

    /** The step at [position]. */
    open fun createStep(position: Int): FormStep =
        throw IllegalStateException("${javaClass.simpleName} builds no step at $position")

    override fun getItem(position: Int): Fragment = createStep(position)

    /** A key for the page at [position] that stays the same while the page is the same step. */
    fun getItemKey(position: Int): Long = position.toLong()

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { steps.put(position, it as Fragment) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        steps.remove(position)
        super.destroyItem(container, position, item)
    }

    /** Steps whose page moved after a data set change are placed again. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getPagerAdapter(): PagerAdapter = this

    override fun getStep(position: Int): HistoryAdapter? = steps[position] as? HistoryAdapter
}
