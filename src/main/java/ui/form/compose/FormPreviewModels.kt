package ui.form.compose

import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateRangeAnswerValue
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import java.util.Date

/*
 * The survey models are Java beans with only an empty constructor. The preview questions and
 * answers of DynamicFormFields build them by name, so these functions take those names and set
 * the beans' properties.
 */

private fun <Q : SurveyQuestion> Q.withBase(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    isRequired: Boolean
): Q = apply {
    setId(id)
    setQuestionType(questionType)
    setQuestion(question)
    setExplanation(explanation)
    setIsRequired(isRequired)
}

private fun <A : SurveyAnswer> A.withBase(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum
): A = apply {
    setQuestionType(questionType)
    setQuestion(question)
    setAnswerType(answerType)
}

fun OpenSurveyQuestion(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    isRequired: Boolean = true,
    format: OpenSurveyQuestion.Format = OpenSurveyQuestion.Format.SHORT_TEXT
): OpenSurveyQuestion = OpenSurveyQuestion().withBase(id, questionType, question, explanation, isRequired)
    .apply { setFormat(format) }

/** The plain options are kept as the question's answer texts; the fields draw optionObjects. */
fun SingleChoiceSurveyQuestion(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    isRequired: Boolean = true,
    optionObjects: List<SurveyOption>,
    options: List<SurveyOption>,
    otherOptionEnabled: Boolean,
    otherOption: SurveyOption?
): SingleChoiceSurveyQuestion = SingleChoiceSurveyQuestion().withBase(id, questionType, question, explanation, isRequired)
    .apply {
        setOptionObjects(optionObjects)
        setAnswers(options.map { it.value })
        setOtherOptionEnabled(otherOptionEnabled)
        setOtherOption(otherOption)
    }

fun MultiChoiceSurveyQuestion(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    isRequired: Boolean = true,
    optionObjects: List<SurveyOption>,
    options: List<SurveyOption>,
    otherOptionEnabled: Boolean,
    otherOption: SurveyOption?
): MultiChoiceSurveyQuestion = MultiChoiceSurveyQuestion().withBase(id, questionType, question, explanation, isRequired)
    .apply {
        setOptionObjects(optionObjects)
        setAnswers(options.map { it.value })
        setOtherOptionEnabled(otherOptionEnabled)
        setOtherOption(otherOption)
    }

fun UploadSurveyQuestion(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    isRequired: Boolean = true,
    isAllowMultiple: Boolean,
    isImagesOnly: Boolean
): UploadSurveyQuestion = UploadSurveyQuestion().withBase(id, questionType, question, explanation, isRequired)
    .apply {
        setIsAllowMultiple(isAllowMultiple)
        setIsImagesOnly(isImagesOnly)
    }

fun DateTimeQuestion(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    isRequired: Boolean = true,
    includeTime: Boolean
): DateTimeQuestion = DateTimeQuestion().withBase(id, questionType, question, explanation, isRequired)
    .apply { setIncludeTime(includeTime) }

fun DateRangeQuestion(
    id: String,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    isRequired: Boolean = true,
    includeTime: Boolean
): DateRangeQuestion = DateRangeQuestion().withBase(id, questionType, question, explanation, isRequired)
    .apply { setIncludeTime(includeTime) }

fun OpenSurveyAnswer(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum,
    answer: String?
): OpenSurveyAnswer = OpenSurveyAnswer().withBase(questionType, question, answerType).apply { setAnswer(answer) }

fun SingleChoiceSurveyAnswer(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum,
    answer: Int?
): SingleChoiceSurveyAnswer = SingleChoiceSurveyAnswer().withBase(questionType, question, answerType).apply { setAnswer(answer) }

fun MultiChoiceSurveyAnswer(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum,
    answers: List<Int>
): MultiChoiceSurveyAnswer = MultiChoiceSurveyAnswer().withBase(questionType, question, answerType).apply { setAnswers(answers) }

fun UploadSurveyAnswer(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum
): UploadSurveyAnswer = UploadSurveyAnswer().withBase(questionType, question, answerType)

fun DateTimeAnswer(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum,
    answer: Date?
): DateTimeAnswer = DateTimeAnswer().withBase(questionType, question, answerType).apply { setAnswer(answer) }

fun DateRangeAnswer(
    questionType: SurveyQuestionType,
    question: String,
    answerType: SurveyAnswer.AnswerTypeEnum,
    answer: DateRangeAnswerValue?
): DateRangeAnswer = DateRangeAnswer().withBase(questionType, question, answerType).apply { setAnswer(answer) }
