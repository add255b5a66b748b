/*
 * Immutable value holders, each carrying one kind of form input's entered value. As data classes,
 * they compare equal field by field and can be copied with changed fields.
 */
package app.form

import app.files.SelectedFile
import com.ixretec.ixretec.api.model.RowAnswer
import java.util.Date

/** The values that the form's inputs hand to their answer handlers. */
data class DateTimeInput(val date: Date?)

data class TurnoverValue(val currency: String, val amount: Number)

data class SingleChoiceInput(val index: Int, val value: String?)

data class DateRangeInput(val startDate: Date?, val endDate: Date?)

data class OpenTextValue(val text: String)

data class RatingValue(val ratings: Map<Int, RowAnswer>)

data class MultiChoiceInput(val selected: Set<Int>, val text: String?)

data class FilesValue(val files: List<SelectedFile>)
