package com.ixretec.ixretec.api.model

/**
 * Body of a request submission: the answers to the form.
 */
data class CreateRequestSubmission(val submissionAnswers: SurveySubmissionRequest)
