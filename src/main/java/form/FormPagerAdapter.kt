package form

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import steps.HistoryAdapter
import steps.StepPagerAdapter

/**
 * Pages the steps of a multi-step form. Subclasses give the step for each position; the steps that
 * are attached are kept by position so the form layout can validate the current one.
 */
abstract class FormPagerAdapter(fragmentManager: FragmentManager, protected val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), StepPagerAdapter {

    private val steps = SparseArray<FormStep>()

    abstract override fun getItem(position: Int): FormStep

    /**
     * The key a step is stored under in the fragment manager: its position.
     */
    fun getItemKey(position: Int): Long = position.toLong()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val step = super.instantiateItem(container, position)
        steps.put(position, step as FormStep)
        return step
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        steps.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getPagerAdapter(): PagerAdapter = this

    override fun getStep(position: Int): HistoryAdapter? = steps.get(position)
}
