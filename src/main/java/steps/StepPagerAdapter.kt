package steps

import androidx.viewpager.widget.PagerAdapter

/** What the multi-step form layout pages through: the pager's adapter and the step at a position. */
interface StepPagerAdapter {
    fun getPagerAdapter(): PagerAdapter

    fun getStep(position: Int): HistoryAdapter?
}

