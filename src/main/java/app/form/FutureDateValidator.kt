/*
 * Passes a text input layout only when a date built from its text and a second layout's text is
 * strictly later than now; the chained setters supply the builder and that second layout before
 * accepts runs.
 */
package app.form

import com.google.android.material.textfield.TextInputLayout
import app.view.filter.ViewFilter
import java.util.Calendar

class FutureDateValidator : ViewFilter<TextInputLayout, FutureDateValidator>() {
    private var inputLayout: TextInputLayout? = null
    private var dateCreator: ((String, String) -> Calendar)? = null

    override fun getDefaultText(): String
        = "Date is in the past."

    override fun accepts(view: TextInputLayout): Boolean {
        val otherDateString = inputLayout?.editText?.text.toString()
        val dateString = view.editText?.text.toString()
        // With no date creator set, both sides read the current time, so the strict comparison
        // fails.
        return (dateCreator?.invoke(dateString, otherDateString) ?: Calendar.getInstance()).timeInMillis > Calendar.getInstance().timeInMillis
    }

    fun withDateCreator(dateCreator: (String, String) -> Calendar): FutureDateValidator {
        this.dateCreator = dateCreator
        return this
    }

    fun withInputLayout(view: TextInputLayout): FutureDateValidator {
        this.inputLayout = view
        return this
    }
}
