/*
 * A survey question paired with its current answer and an optional error code, compared for list
 * diffing: identity is the id, content equality is full data-class equality, and changes are
 * reported as a Bundle.
 */
package app.form

import android.os.Bundle
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges

data class FormQuestion(
        val id: String,
        val question: SurveyQuestion,
        val answer: SurveyAnswer,
        val error: Int?
):ContentComparableChanges {
        companion object;

    override fun areContentsEqual(other: ContentComparable) = other == this

    override fun areIdsEqual(other: ContentComparable) = other is FormQuestion && other.id == id

    /**
     * The Bundle holds only the answer and error that differ in other. A null error is stored as
     * 0, and null is returned when neither changed.
     */
    override fun getChangePayload(other: ContentComparable): Any? {
        val payload = Bundle()
        if (other is FormQuestion && other.answer != answer) {
            payload.putSerializable("answer", other.answer)
        }
        if (other is FormQuestion && other.error != error) {
            payload.putInt("error", other.error ?: 0)
        }
        return if (payload.size() == 0) null else payload
    }
}
