/*
 * Receives one callback per survey input kind, each with the FormQuestion and its typed input
 * value. SurveyAnswerHandler implements it by writing the answer into the SurveyViewModel.
 */
package app.form

interface SurveyInputHandler {
    fun handleDateTimeAnswer(question: FormQuestion, input: DateTimeInput)
    fun handleTurnoverAnswer(question: FormQuestion, input: TurnoverValue)
    fun handleSingleChoiceAnswer(question: FormQuestion, input: SingleChoiceInput)
    fun handleDateRangeAnswer(question: FormQuestion, input: DateRangeInput)
    fun handleOpenAnswer(question: FormQuestion, input: OpenTextValue)
    fun handleStarAnswer(question: FormQuestion, input: RatingValue)
    fun handleMultiChoiceAnswer(question: FormQuestion, input: MultiChoiceInput)
    fun handleUploadAnswer(question: FormQuestion, input: FilesValue)
}
