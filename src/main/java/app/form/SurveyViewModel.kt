/*
 * Holds survey answers keyed by question id and merges them with the subclass-supplied questions
 * and validation error codes into one list of form rows. Each setter builds a fresh answer of the
 * question's type and passes it through storeAnswer, which carries over the earlier answer's id.
 * Before submission, validateAll records per-question error codes, and uploadAnswers sends pending
 * files and moves them into the saved list. reset clears answers and the submitting flag, and it
 * also runs once at construction.
 */
package app.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateRangeAnswerValue
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MoneyAnswerValue
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import app.files.SelectedFile
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import app.file.transfer.FileUploaderV2

abstract class SurveyViewModel(private val fileUploaderV2: FileUploaderV2) : ViewModel() {
    /**
     * Read only inside the lazy formQuestions block, so it is not touched while this base class is
     * being constructed.
     */
    abstract val questions: Flow<List<SurveyQuestion>>

    private val mutableAnswers = MutableStateFlow(mapOf<String, SurveyAnswer>())

    val answers: StateFlow<Map<String, SurveyAnswer>> = mutableAnswers.asStateFlow()

    /**
     * Mirrors answers for observers, collecting on the view model's coroutine context.
     */
    val answersLiveData = answers.asLiveData(viewModelScope.coroutineContext)

    /**
     * Question id to an integer error code, written wholesale by validateAll and open to
     * subclasses.
     */
    protected val validationErrors: MutableStateFlow<Map<String, Int>> = MutableStateFlow(mapOf())

    var submitting: Boolean = false

    val formQuestions: StateFlow<List<FormQuestion>> by lazy {
        // Re-emits when answers, questions or errors change, and equal question lists are skipped.
        // A question with no stored answer gets a fresh empty instance, and a question with a null
        // id throws on the id assertion.
        combine(mutableAnswers, questions.distinctUntilChanged(), validationErrors) { answers, questions, validations ->
            questions.map { question ->
                FormQuestion(
                    id = question.id!!,
                    question = question,
                    answer = answers[question.id] ?: SurveyAnswer.createInstance(question),
                    error = validations[question.id],
                )
            }
        }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    }

    init {
        reset()
    }

    /**
     * Keeps the stored answer's id so that, for example, an existing answer for "q1" with id "a9"
     * is replaced by a new one that also has id "a9".
     */
    private fun storeAnswer(newAnswer: SurveyAnswer) {
        val answers = answers.value
        val existingAnswer = answers[newAnswer.questionId]
        newAnswer.id = existingAnswer?.id
        // A new map is assigned because StateFlow emits only when the value differs, so an
        // in-place change would go unseen.
        mutableAnswers.value = answers.toMutableMap().apply {
            put(newAnswer.questionId, newAnswer)
        }
    }

    fun setSingleChoiceAnswer(question: SingleChoiceSurveyQuestion, rawAnswer: Int, otherAnswer: String?) {
        // Each setter starts from a fresh instance, and the cast throws if createInstance returns
        // a different answer type.
        val newAnswer = SurveyAnswer.createInstance(question) as SingleChoiceSurveyAnswer
        newAnswer.answer = rawAnswer
        newAnswer.otherOptionValue = otherAnswer
        storeAnswer(newAnswer)
    }

    fun setMultiChoiceAnswer(question: MultiChoiceSurveyQuestion, rawAnswer: Set<Int>, otherAnswer: String?) {
        val newAnswer = SurveyAnswer.createInstance(question) as MultiChoiceSurveyAnswer
        newAnswer.answers = rawAnswer.toList()
        newAnswer.otherOptionValue = otherAnswer
        storeAnswer(newAnswer)
    }

    fun setOpenAnswer(question: OpenSurveyQuestion, rawAnswer: String) {
        val newAnswer = SurveyAnswer.createInstance(question) as OpenSurveyAnswer
        newAnswer.answer = rawAnswer
        storeAnswer(newAnswer)
    }

    fun setRatingAnswer(question: StarSurveyQuestion, rawAnswer: Map<Int, RowAnswer>) {
        val newAnswer = SurveyAnswer.createInstance(question) as RatingSurveyAnswer
        // The row keys are dropped; the values keep the map's iteration order.
        newAnswer.answers = rawAnswer.values.toList()
        storeAnswer(newAnswer)
    }

    fun setMoneyAnswer(question: TurnoverField, rawAnswer: Number, formattedAnswer: String) {
        val newAnswer = SurveyAnswer.createInstance(question) as MoneyAnswer
        // The raw number is kept as its toString, so 1500 becomes "1500" and 12.5 becomes "12.5",
        // next to the formatted text and the question's currency.
        newAnswer.answer = MoneyAnswerValue("", question.currency, formattedAnswer, rawAnswer.toString())
        storeAnswer(newAnswer)
    }

    fun setDateRangeAnswer(question: DateRangeQuestion, rawAnswer: DateRangeInput) {
        val newAnswer = SurveyAnswer.createInstance(question) as DateRangeAnswer
        val start = rawAnswer.startDate
        val end = rawAnswer.endDate
        // A range with either end missing is stored as a null answer rather than a partial one.
        if (start != null && end != null) {
            newAnswer.answer = DateRangeAnswerValue(start, end)
        } else {
            newAnswer.answer = null
        }
        storeAnswer(newAnswer)
    }

    fun setDateTimeAnswer(question: DateTimeQuestion, rawAnswer: Date?) {
        val newAnswer = SurveyAnswer.createInstance(question) as DateTimeAnswer
        newAnswer.answer = rawAnswer
        storeAnswer(newAnswer)
    }

    /**
     * Called with no lists, it clears both the pending and the saved files.
     */
    fun setUploadAnswer(question: UploadSurveyQuestion, rawAnswer: List<SelectedFile> = listOf(), alreadySaved: List<File> = listOf()) {
        val newAnswer = SurveyAnswer.createInstance(question) as UploadSurveyAnswer
        newAnswer.filesToUpload = rawAnswer
        newAnswer.answers = alreadySaved
        storeAnswer(newAnswer)
    }

    protected fun replaceAnswers(answers: List<SurveyAnswer>) {
        // Replaces the whole map; if two answers share a question id, the later one wins.
        mutableAnswers.value = answers.associateBy { it.questionId }
    }

    @Throws(IOException::class)
    protected suspend fun uploadAnswers(companyId: String) {
        // Walks a snapshot of formQuestions, which stays empty until that flow has been collected,
        // since it starts lazily with an empty list. Files go one at a time. The first failure
        // throws, so earlier questions stay updated, later ones are untouched, and the failing
        // question's already uploaded files are not recorded.
        formQuestions.value.forEach {
            val question = it.question
            if (question is UploadSurveyQuestion) {
                val answer = it.answer as UploadSurveyAnswer
                val selectedFiles = answer.filesToUpload.toMutableList()
                val uploadedFiles = mutableListOf<File>()
                selectedFiles.forEach {
                    // A null upload result and a null remote file both end in the exception.
                    uploadedFiles.add(
                        fileUploaderV2.upload(it, companyId)?.remoteFile
                            ?: throw IOException("Error uploading file"),
                    )
                }
                // The selected files leave filesToUpload, and the files uploaded here are added to
                // the saved list.
                setUploadAnswer(question, listOf(), answer.answers.orEmpty() + uploadedFiles)
            }
        }
    }

    /**
     * @return {@code true} if the input is valid, {@code false} otherwise
     */
    fun validateAll(): Boolean {
        val errors = mutableMapOf<String, Int>()
        // Uses the same snapshot as uploadAnswers, so with no collected questions nothing is
        // checked and true is returned.
        formQuestions.value.forEach {
            val question = it.question
            val answer = it.answer
            // Question types not listed yield null, so they never produce an error, and each cast
            // assumes the answer matches its question type.
            val error = when(question) {
                is OpenSurveyQuestion -> question.validate(answer as OpenSurveyAnswer)
                is SingleChoiceSurveyQuestion -> question.validate(answer as SingleChoiceSurveyAnswer)
                is MultiChoiceSurveyQuestion -> question.validate(answer as MultiChoiceSurveyAnswer)
                is StarSurveyQuestion -> question.validate(answer as RatingSurveyAnswer)
                is UploadSurveyQuestion -> question.validate(answer as UploadSurveyAnswer)
                is TurnoverField -> question.validate(answer as MoneyAnswer)
                is DateTimeQuestion -> question.validate(answer as DateTimeAnswer)
                is DateRangeQuestion -> question.validate(answer as DateRangeAnswer)
                else -> null
            }
            if (error != null) {
                errors[it.id] = error
            }
        }
        // The whole map is replaced, so questions that now pass lose their old error, and
        // formQuestions re-emits with the new error fields.
        validationErrors.value = errors
        // For example, two failing questions leave two entries and return false.
        return errors.isEmpty()
    }

    /**
     * Validation errors are left as they are; only the answers and the flag are cleared.
     */
    fun reset() {
        mutableAnswers.value = emptyMap()
        submitting = false
    }
}
