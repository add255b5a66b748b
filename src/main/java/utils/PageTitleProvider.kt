package utils

/** A paged form that can name each of its pages, e.g. for the step label above the pager. */
interface PageTitleProvider {
    fun getTitle(index: Int): Any
}
