package com.ixretec.ixretec.api.model

/**
 * A single-choice question built from its type, its text and its answer options, as the message
 * forms write a poll. The Java class has no such constructor, so this factory stands in for it.
 */
fun SingleChoiceSurveyQuestion(
    questionType: SurveyQuestionType,
    question: String?,
    answers: List<String>,
): SingleChoiceSurveyQuestion = SingleChoiceSurveyQuestion().apply {
    this.questionType = questionType
    this.question = question
    this.answers = answers
}
