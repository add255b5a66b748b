/*
 * Saves survey submissions and their answers, flattening each typed answer into one
 * CompleteSurveyAnswer row, and declares the abstract storage and LiveData read methods this
 * needs. saveSubmissions clears all stored answers, inserts the submissions, then maps and inserts
 * each submission's answers in turn.
 */
package app.dao

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.db.CompleteSurveyAnswer
import com.ixretec.ixretec.db.QuestionSubmissions

abstract class SurveyDao {

    /**
     * Every stored answer is deleted, not only those of the given submissions. A null answer id or
     * submissionId throws NullPointerException midway, after earlier submissions' answers were
     * already inserted.
     */
    open fun saveSubmissions(submissions: List<@JvmSuppressWildcards SurveySubmission>) {
        deleteAllAnswers()
        insertSubmissions(submissions)
        // insertAnswers runs once per submission, with an empty list when a submission has no
        // answers.
        submissions.forEach { submission ->
            val answers = submission.answers.map { answer ->
                val completeSurveyAnswer = CompleteSurveyAnswer(
                    answer.id!!,
                    answer.questionType,
                    answer.answerType,
                    answer.questionId,
                    answer.submissionId!!
                )
                // Copy the type-specific answer values
                when (answer) {
                    is OpenSurveyAnswer -> {
                        completeSurveyAnswer.open_answer = answer.answer
                    }
                    is SingleChoiceSurveyAnswer -> {
                        // Single- and multi-choice answers both put their free-text other option
                        // in the shared other_answer column.
                        completeSurveyAnswer.single_answer = answer.answer
                        completeSurveyAnswer.other_answer = answer.otherOptionValue
                    }
                    is MultiChoiceSurveyAnswer -> {
                        completeSurveyAnswer.multi_answer = answer.answers
                        completeSurveyAnswer.other_answer = answer.otherOptionValue
                    }
                    is RatingSurveyAnswer -> {
                        completeSurveyAnswer.rating_answer = answer.answers
                    }
                    is UploadSurveyAnswer -> {
                        completeSurveyAnswer.upload_answer = answer.answers
                    }
                }
                // An answer matching none of the branches is still stored, with only its ids and
                // types set.
                completeSurveyAnswer
            }

            insertAnswers(answers)
        }
    }

    abstract fun insertSubmissions(submissions: List<@JvmSuppressWildcards SurveySubmission>)

    abstract fun getSubmissionsByMessage(messageId: String): LiveData<List<SurveySubmission>>

    abstract fun insertAnswers(answers: List<CompleteSurveyAnswer>)

    abstract fun getQuestionSubmissions(questionIds: List<String>): LiveData<List<QuestionSubmissions>>

    abstract fun deleteAllAnswers()
}
