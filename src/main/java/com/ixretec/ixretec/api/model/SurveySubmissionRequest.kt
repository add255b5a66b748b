package com.ixretec.ixretec.api.model

/**
 * Body of a survey, form or report submission: the answers.
 */
data class SurveySubmissionRequest(val answers: List<SurveyAnswer>)
