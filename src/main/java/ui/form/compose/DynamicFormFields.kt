/*
 * Renders a survey form with Jetpack Compose and a read-only list of its answers. QuestionList
 * picks a field composable for each FormQuestion by the runtime type of its question. Each field
 * casts the question and answer to the matching model pair, shows the current answer, and reports
 * edits to a SurveyInputHandler without keeping any state of its own. So the screen only changes
 * when new FormQuestion values arrive, for example through the formQuestions flow collected in
 * QuestionListComponent. GenericField gives most fields a shared frame of label, optional
 * explanation, content and error, and the preview values pair matching question and answer types
 * so those casts succeed.
 */
package ui.form.compose

import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.viewinterop.AndroidView
import app.ixretec.compose.DatePicker
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.InputError
import app.ixretec.compose.InputInfoText
import app.ixretec.compose.InputLabel
import app.ixretec.compose.RadioButton
import app.ixretec.compose.Checkbox
import app.ixretec.compose.RichTextOption
import app.ixretec.compose.TextInput
import app.ixretec.compose.LabeledSection
import app.datetime.DateTimeHelper
import app.form.DateRangeInput
import app.form.DateTimeInput
import app.form.FormQuestion
import app.form.SurveyViewModel
import app.form.FilesValue
import app.form.MultiChoiceInput
import app.form.OpenTextValue
import app.form.SingleChoiceInput
import app.form.RatingValue
import app.form.SurveyInputHandler
import app.form.TurnoverValue
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DateRangeAnswer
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
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.resolveColor

/**
 * Fields appear in list order, and the branch is chosen by the question's class alone. A field
 * then casts the answer to the paired answer type, so a question whose answer has another type
 * throws ClassCastException. Question types not listed here get a GenericField with empty content,
 * which shows only the label, explanation and error.
 */
@Composable
fun QuestionList(
    questions: List<FormQuestion>,
    answerHandler: SurveyInputHandler,
    modifier: Modifier = Modifier
)  {
    Column(modifier = modifier) {
        questions.forEach { question ->
            when (question.question) {
                is OpenSurveyQuestion -> OpenQuestionField(question, answerHandler)
                is SingleChoiceSurveyQuestion -> SingleChoiceField(question, answerHandler)
                is MultiChoiceSurveyQuestion -> MultiChoiceField(question, answerHandler)
                is UploadSurveyQuestion -> UploadField(question, answerHandler)
                is DateTimeQuestion -> DateTimeField(question, answerHandler)
                is DateRangeQuestion -> DateRangeField(question, answerHandler)
                else -> {
                    GenericField(question) {}
                }
            }
        }
    }
}

/**
 * Collecting formQuestions as state makes this recompose, and so redraw every field, on each new
 * list the view model emits. wrapContentHeight(unbounded = true) lets the column measure taller
 * than the parent's maximum height.
 */
@Composable
fun QuestionListComponent(
    viewModel: SurveyViewModel,
    answerHandler: SurveyInputHandler
)  {
    val questions by viewModel.formQuestions.collectAsState()
    QuestionList(
        questions,
        answerHandler,
        modifier = Modifier.wrapContentHeight(unbounded = true)
    )
}

/**
 * A radio button is selected when answer.answer equals that option's id. Clicking calls the
 * handler with the option id and a null custom text. optionObjects is force-unwrapped, so a
 * question without it throws here. In singleChoicePreview optionObjects is empty, so only the
 * other option is drawn even though answer is 1.
 */
@Composable
fun SingleChoiceField(formQuestion: FormQuestion, answerHandler: SurveyInputHandler) {
    val questionType = formQuestion.question as SingleChoiceSurveyQuestion
    val answer = formQuestion.answer as SingleChoiceSurveyAnswer
    val localFocusManager = LocalFocusManager.current
    GenericField(formQuestion) {
        questionType.optionObjects!!.forEach {
            val isSelected = answer.answer == it.id
            RadioButton(isSelected, { answerHandler.handleSingleChoiceAnswer(formQuestion, SingleChoiceInput(it.id, null)) }) {
                RichTextOption(it.value)
            }
        }
        // The other option is drawn only when it is both enabled and present. Clicking its radio
        // button resends the current otherOptionValue, so the typed text survives reselection.
        // Every keystroke in its text field sends the other option's id with the new text, so
        // typing also selects it.
        if (questionType.otherOptionEnabled && questionType.otherOption != null) {
            val isSelected = answer.answer == questionType.otherOption.id
            RadioButton(isSelected, { answerHandler.handleSingleChoiceAnswer(formQuestion, SingleChoiceInput(questionType.otherOption.id, answer.otherOptionValue)) }) {
                OutlinedTextField(
                    value = answer.otherOptionValue ?: "",
                    onValueChange = { answerHandler.handleSingleChoiceAnswer(formQuestion, SingleChoiceInput(questionType.otherOption.id, it)) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(questionType.otherOption.value) },
                    keyboardActions = KeyboardActions(onDone = {
                        localFocusManager.clearFocus()
                    }),
                    singleLine = true
                )
            }
        }

    }
}

/**
 * The second argument is the negation of isImagesOnly; with uploadPreview (isImagesOnly = true) it
 * receives false. Picked files are wrapped in FilesValue and sent to the handler, and the shown
 * list comes back only through answer.filesToUpload.
 */
@Composable
fun UploadField(formQuestion: FormQuestion, answerHandler: SurveyInputHandler) {
    val questionType = formQuestion.question as UploadSurveyQuestion
    val answer = formQuestion.answer as UploadSurveyAnswer
    GenericField(formQuestion) {
        FilePickerComponent(
            answer.filesToUpload,
            !questionType.isImagesOnly,
            questionType.isAllowMultiple,
            onFilesSelected = { files ->
                answerHandler.handleUploadAnswer(formQuestion, FilesValue(files))
            })
    }
}

/**
 * Sample questions for composable previews. Each pairs a question and an answer of matching types,
 * so the casts in the field composables succeed.
 */
val openQuestionPreview = FormQuestion(
    "123",
    OpenSurveyQuestion(
        "123",
        SurveyQuestionType.OPENSURVEYQUESTION,
        "This is a question",
        "You should fill in an answer here. This is a very long explanation",
        isRequired = false,
        format = OpenSurveyQuestion.Format.SHORT_TEXT
    ),
    OpenSurveyAnswer(
        questionType = SurveyQuestionType.OPENSURVEYQUESTION,
        question = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.OPENSURVEYANSWER,
        answer = "My answer"
    ),
    null
)

val singleChoicePreview = FormQuestion(
    "123",
    SingleChoiceSurveyQuestion(
        "123",
        SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
        "This is a question",
        optionObjects = arrayListOf(),
        options = listOf(SurveyOption(1, "Alpha"), SurveyOption(2, "Beta")),
        otherOptionEnabled = true,
        otherOption = SurveyOption(SurveyOption.OTHER_OPTION_ID, "Other...")

    ),
    SingleChoiceSurveyAnswer(
        questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
        question = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.SINGLECHOICESURVEYANSWER,
        answer = 1
    ),
    null
)

/**
 * answers = listOf(2) would check option 2, but optionObjects is empty, so MultiChoiceField draws
 * only the other option, unchecked, because 2 is not the other option's id.
 */
val multiChoicePreview = FormQuestion(
    "123",
    MultiChoiceSurveyQuestion(
        "123",
        SurveyQuestionType.MULTICHOICESURVEYQUESTION,
        "This is a question",
        "Select one",
        optionObjects = arrayListOf(),
        options = listOf(SurveyOption(1, "Alpha"), SurveyOption(2, "Beta")),
        otherOptionEnabled = true,
        otherOption = SurveyOption(SurveyOption.OTHER_OPTION_ID, "Other...")
    ),
    MultiChoiceSurveyAnswer(
        questionType = SurveyQuestionType.MULTICHOICESURVEYQUESTION,
        question = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.MULTICHOICESURVEYANSWER,
        answers = listOf(2)
    ),
    null
)

/**
 * No filesToUpload is passed, so the picker starts from whatever the answer's default is.
 */
val uploadPreview = FormQuestion(
    "124",
    UploadSurveyQuestion(
        "124",
        SurveyQuestionType.UPLOADSURVEYQUESTION,
        "This is an upload question",
        "Select any file you want",
        isAllowMultiple = false,
        isImagesOnly = true
    ),
    UploadSurveyAnswer(
        questionType = SurveyQuestionType.UPLOADSURVEYQUESTION,
        question = "124",
        answerType = SurveyAnswer.AnswerTypeEnum.UPLOADSURVEYANSWER
    ),
    null
)

/**
 * A null answer leaves the date picker empty, and includeTime = true asks it for a time as well.
 */
val dateTimePreview = FormQuestion(
    "123",
    DateTimeQuestion(
        "123",
        SurveyQuestionType.DATE_TIME_QUESTION,
        "This is a date question",
        "You should fill in an answer here",
        includeTime = true
    ),
    DateTimeAnswer(
        questionType = SurveyQuestionType.DATE_TIME_QUESTION,
        question = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.DATE_TIME_ANSWER,
        answer = null
    ),
    null
)

/**
 * Both ends are null, so both pickers of DateRangeField start empty.
 */
val dateRangePreview = FormQuestion(
    "123",
    DateRangeQuestion(
        "123",
        SurveyQuestionType.DATE_RANGE_QUESTION,
        "This is a date range",
        "You should fill in an answer here",
        includeTime = false
    ),
    DateRangeAnswer(
        questionType = SurveyQuestionType.DATE_RANGE_QUESTION,
        question = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.DATE_RANGE_ANSWER,
        answer = null
    ),
    null
)

/**
 * A handler that discards every input. Fields driven by it show their initial answers and never
 * change, which suits previews.
 */
val noOpAnswerHandler = object: SurveyInputHandler {
    override fun handleSingleChoiceAnswer(question: FormQuestion, input: SingleChoiceInput) {}
    override fun handleMultiChoiceAnswer(question: FormQuestion, input: MultiChoiceInput) {}
    override fun handleDateRangeAnswer(question: FormQuestion, input: DateRangeInput) {}
    override fun handleDateTimeAnswer(question: FormQuestion, input: DateTimeInput) {}
    override fun handleOpenAnswer(question: FormQuestion, input: OpenTextValue) {}
    override fun handleTurnoverAnswer(question: FormQuestion, input: TurnoverValue) {}
    override fun handleStarAnswer(question: FormQuestion, input: RatingValue) {}
    override fun handleUploadAnswer(question: FormQuestion, input: FilesValue) {}
}

/**
 * Each question's answer is shown read-only under its question text. Formatting is left to
 * SurveyAnswerFormatter, which writes into a platform TextView.
 */
@Composable
fun AnswerList(questions: List<FormQuestion>) {
    questions.forEach {
        LabeledSection(it.question.question) {
            // factory runs once per view and only sets the theme text color. update runs after
            // creation and again on recomposition, rewriting the text. Inside update, it is still
            // the FormQuestion from forEach, not the TextView.
            AndroidView(factory = { context ->
            TextView(context).apply {
                setTextColor(context.resolveColor(R.attr.thm_text_color_primary))
            }
        }, update = { textView ->
            SurveyAnswerFormatter.displayAnswer(textView.context, it.question, it.answer, textView)
        }) }
    }
}

/**
 * Unlike the other fields this skips GenericField: TextInput receives the label, explanation,
 * required flag and error itself, inside the same bottom-padded column.
 */
@Composable
fun OpenQuestionField(formQuestion: FormQuestion, answerHandler: SurveyInputHandler) {
    val questionData = formQuestion.question as OpenSurveyQuestion
    val answer = formQuestion.answer as OpenSurveyAnswer
    // Only NUMERIC gets the number keyboard. SHORT_TEXT and LONG_TEXT both use the text keyboard.
    val keyboardType = if (questionData.format == OpenSurveyQuestion.Format.NUMERIC) KeyboardType.Number else KeyboardType.Text
    // This value is passed as maxLines: 150 for short or numeric input, 600 for long text. The
    // when has no else, so adding a Format constant stops it compiling until a branch is added.
    val lineHeight: Int = when (questionData.format) {
        OpenSurveyQuestion.Format.SHORT_TEXT, OpenSurveyQuestion.Format.NUMERIC -> 150
        OpenSurveyQuestion.Format.LONG_TEXT -> 600
    }
    // Only LONG_TEXT may wrap onto several lines. The other formats stay single-line, which lets
    // the Done action clear focus.
    val singleLine = questionData.format != OpenSurveyQuestion.Format.LONG_TEXT
    val localFocusManager = LocalFocusManager.current
    Column(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.form_field_spacing))) {
        // formQuestion.error is a string resource id, resolved here into the displayed message. A
        // null answer is shown as empty text.
        TextInput(
            value = answer.answer ?: "",
            onValueChange = { value -> answerHandler.handleOpenAnswer(formQuestion, OpenTextValue(value))},
            error = formQuestion.error?.let { stringResource(id = it) },
            info = questionData.explanation,
            maxLines = lineHeight,
            label = questionData.question,
            required = questionData.isRequired,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = keyboardType,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                localFocusManager.clearFocus()
            }),
            singleLine = singleLine
        )
    }
}

/**
 * The stored answer is converted to a local date-time for the picker and back through
 * DateTimeHelper.toDate when it changes. A cleared picker (null) is sent as DateTimeInput(null).
 */
@Composable
fun DateTimeField(formQuestion: FormQuestion, answerHandler: SurveyInputHandler) {
    val dateTimeQuestion = formQuestion.question as DateTimeQuestion
    val dateTimeAnswer = formQuestion.answer as DateTimeAnswer
    Column(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.form_field_spacing))) {
        GenericField(formQuestion = formQuestion) {
            DatePicker(selectedDate = dateTimeAnswer.answer?.let { DateTimeHelper.toLocalDateTime(it) }, includeTimes = dateTimeQuestion.includeTime,
                onDateChanged = { answerHandler.handleDateTimeAnswer(formQuestion, DateTimeInput(it?.let { pickedDate -> DateTimeHelper.toDate(pickedDate) })) },
                label = formQuestion.error?.let { stringResource(id = it) },
                labelTip = dateTimeQuestion.explanation)
        }
    }
}

/**
 * Each picker edits one end of the range and rebuilds the whole DateRangeInput from the answer
 * seen at the last composition. Writing both ends every time keeps the handler from receiving a
 * one-sided range while the other end is still unset.
 */
@Composable
fun DateRangeField(formQuestion: FormQuestion, answerHandler: SurveyInputHandler) {
    val dateRange = formQuestion.question as DateRangeQuestion
    val dateRangeAnswer = formQuestion.answer as DateRangeAnswer

    Column(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.form_field_spacing))) {
    GenericField(formQuestion = formQuestion) {
        Column {
        // Choosing a start keeps the existing end, or copies the start into the end when there is
        // none. Example: on an empty answer, picking 5 March sends start 5 March and end 5 March.
        // Clearing this picker with no end set sends nulls for both.
        DatePicker(selectedDate = dateRangeAnswer.answer?.startDate?.let { DateTimeHelper.toLocalDateTime(it) }, includeTimes = dateRange.includeTime,
            onDateChanged = {
                answerHandler.handleDateRangeAnswer(formQuestion, DateRangeInput(startDate = it?.let { pickedDate -> DateTimeHelper.toDate(
                    pickedDate
                )}, endDate = dateRangeAnswer.answer?.endDate ?: it?.let { pickedDate -> DateTimeHelper.toDate(pickedDate) }))
                            },
        labelRes = R.string.date_from)
        // The spacer uses the same dimension as the gap between fields, so the two pickers sit one
        // field-spacing apart.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.form_field_spacing)))
        // The end picker mirrors the start picker. Choosing an end keeps the existing start, or
        // fills the start with the same date when none is set. Example: with start 5 March,
        // picking 10 March sends start 5 March and end 10 March.
        DatePicker(selectedDate = dateRangeAnswer.answer?.endDate?.let { DateTimeHelper.toLocalDateTime(it) }, includeTimes = dateRange.includeTime,
            onDateChanged = {
                answerHandler.handleDateRangeAnswer(formQuestion,
                    DateRangeInput(startDate = dateRangeAnswer.answer?.startDate ?: it?.let {pickedDate -> DateTimeHelper.toDate(pickedDate) },
                        endDate = it?.let { pickedDate -> DateTimeHelper.toDate(pickedDate) }))
                            },
            labelRes = R.string.date_to)

        }
    }
    }
}

/**
 * The order is fixed: label, then explanation, then the field's own content, then the error. Both
 * the explanation and the error are optional.
 */
@Composable
fun GenericField(formQuestion: FormQuestion, content: @Composable() () -> Unit) {
    Column(modifier = Modifier
        .padding(bottom = dimensionResource(R.dimen.form_field_spacing))) {
        // The required flag is passed as InputLabel's enabled argument.
        InputLabel(formQuestion.question.question, enabled = formQuestion.question.isRequired)
        // A null or empty explanation shows no info text at all, not an empty line.
        if (!formQuestion.question.explanation.isNullOrEmpty()) {
            InputInfoText(formQuestion.question.explanation)
        }
        content.invoke()
        if (formQuestion.error != null) {
            // error holds a string resource id, so the message follows the device locale.
            InputError(text = stringResource(id = formQuestion.error))
        }
    }
}

/**
 * A checkbox is checked when its id is in answer.answers. Each toggle copies the current answers
 * into a mutable set, which also drops duplicates, adds or removes one id, and sends the result.
 * Example: answers [2] and checking option 1 sends {2, 1}. The existing otherOptionValue is passed
 * along each time.
 */
@Composable
fun MultiChoiceField(formQuestion: FormQuestion, answerHandler: SurveyInputHandler) {
    val questionData = formQuestion.question as MultiChoiceSurveyQuestion
    val answer = formQuestion.answer as MultiChoiceSurveyAnswer
    val localFocusManager = LocalFocusManager.current
    GenericField(formQuestion) {
        Column {
            questionData.optionObjects.forEach {
                val isChecked = answer.answers.contains(it.id)
                Checkbox(checked = isChecked, onCheckedChange = { newSelection ->
                    val newAnswers = answer.answers.toMutableSet()
                    if (newSelection) {
                        newAnswers.add(it.id)
                    } else {
                        newAnswers.remove(it.id)
                    }
                    answerHandler.handleMultiChoiceAnswer(formQuestion, MultiChoiceInput(newAnswers, answer.otherOptionValue))
                }) {
                    RichTextOption(it.value)
                }
            }
            // The other option is drawn only when enabled and present. Unchecking it removes its
            // id but keeps the typed text in otherOptionValue, so rechecking restores that text.
            if (questionData.otherOptionEnabled && questionData.otherOption != null) {
                val isChecked = answer.answers.contains(questionData.otherOption.id)
                Checkbox(checked = isChecked, onCheckedChange = { newSelection ->
                    val newAnswers = answer.answers.toMutableSet()
                    if (newSelection) {
                        newAnswers.add(questionData.otherOption.id)
                    } else {
                        newAnswers.remove(questionData.otherOption.id)
                    }
                    answerHandler.handleMultiChoiceAnswer(formQuestion, MultiChoiceInput(newAnswers, answer.otherOptionValue))
                }) {
                    // The field always sends the other option's id with the new text. Even
                    // clearing the text to empty leaves the other option checked.
                    OutlinedTextField(
                        value = answer.otherOptionValue ?: "",
                        onValueChange = {
                            // Typing a custom value also selects the "other" option.
                            val newAnswers = answer.answers.toMutableSet()
                            newAnswers.add(questionData.otherOption.id)
                            answerHandler.handleMultiChoiceAnswer(formQuestion, MultiChoiceInput(newAnswers, it)) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(questionData.otherOption.value) },
                        keyboardActions = KeyboardActions(onDone = {
                            localFocusManager.clearFocus()
                        }),
                        singleLine = true
                    )
                }
            }
        }
    }
}
