package app.view.filter

import androidx.annotation.StringRes
import app.util.BooleanProvider
import app.view.TextContainer
import validation.allTrue

/**
 * Base class for the view filtering processor.
 */
abstract class ViewFilter<T : Any, A : ViewFilter<T, A>>() {
    /**
     * Returns the default text in case one is not set.
     */
    abstract fun getDefaultText(): String

    /**
     * Checks whether we can accept the specified view for matching.
     * @param view the view to check.
     * @return true is compatible otherwise false.
     */
    abstract fun accepts(view: T): Boolean

    private var text: String? = null
    /**
     * Set the text to apply to this filter.
     * @return a reference to the filter for chaining purposes.
     */
    fun setText(text: String?): A {
        // Null clears the text so getText falls back to getDefaultText.
        this.text = text
        //  let the caller chain the filters
        return this as A
    }

    fun setTextRes(@StringRes textRes: Int?): A {
        // container is lateinit and must be assigned before this call, or it throws
        // UninitializedPropertyAccessException.
        return setText(container.resolve(textRes))
    }
    /**
     * Get the text set on this filter.
     * @return the text to apply or if one was not provided the default text.
     */
    fun getText(): String {
        // we either have text or we use the default text provider.
        return text ?: getDefaultText()
    }

    private var conditions: List<BooleanProvider>? = null

    /**
     * Checks whether this filter is satisfied.
     * @return if this filter is satisfied.
     */
    fun isSatisfied(): Boolean {
        // were we given any conditions to process?
        // if not assume it passes
        return conditions.allTrue()
    }

    /**
     * Set the conditions that have to hold true for this filter to be used.
     * @param conditions the conditions to apply for this filter to work.
     */
    fun setConditions(conditions: List<BooleanProvider>?) {
        // The list is kept by reference and checked on every isSatisfied call.
        this.conditions = conditions
    }

    /**
     * Must be set before setTextRes is used.
     */
    lateinit var container: TextContainer
}
