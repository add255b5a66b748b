package com.ixretec.ixretec.api.model

/**
 * Body of a new booking: the form answers and the first and last chosen slot periods.
 */
data class CreateBooking(
    val surveyAnswers: SurveySubmissionRequest?,
    val startPeriod: String,
    val endPeriod: String,
)
