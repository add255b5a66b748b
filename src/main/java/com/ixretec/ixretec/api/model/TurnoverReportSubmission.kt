package com.ixretec.ixretec.api.model

/**
 * Body of a filled-in turnover report: the answers.
 */
data class TurnoverReportSubmission(val answers: SurveySubmissionRequest)
