package common

/** A step pager that hands out the step shown on a page. */
interface StepsPager {
    fun getPageItem(pageNumber: Int): Any?
}
