package formstep

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a multi-step form: [stepCount] step fragments made by [createStep], titled by
 * [stepTitle]. The pager adds each page to [host]'s child fragments under the tag "f" + its id.
 */
class FormStepAdapter(
    private val host: Fragment,
    private val stepCount: Int,
    private val createStep: (Int) -> Fragment,
    private val stepTitle: (Int) -> CharSequence,
) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = stepCount

    override fun createFragment(position: Int): Fragment = createStep(position)

    fun stepCount(): Int = stepCount

    fun title(position: Int): CharSequence = stepTitle(position)

    /** The page's fragment once the pager has made it, else null. */
    fun getFragment(position: Int): Fragment? =
        host.childFragmentManager.findFragmentByTag("f" + getItemId(position))

    fun getStep(position: Int): FormStep? = getFragment(position) as? FormStep
}
