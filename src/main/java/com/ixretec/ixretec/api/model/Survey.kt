package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Date

/**
 * The survey of a question message: its questions, audience and state.
 */
data class Survey(
    val id: String? = null,
    val userType: SurveyUserType? = null,
    val questions: List<SurveyQuestion> = emptyList(),
    val questionCount: Int = 0,
    val submissionCount: Int = 0,
    val isClosed: Boolean = false,
    val closeDate: Date? = null,
    val resultsPublic: Boolean = false,
    val hasCompleted: Boolean = false,
    val canSkip: Boolean = false,
    val latestSubmissions: List<SurveySubmission>? = null,
) : Serializable {
    /**
     * A new survey as the message form writes it.
     */
    constructor(resultsVisible: Boolean, audience: SurveyUserType) : this(userType = audience, resultsPublic = resultsVisible)

    /**
     * A new survey as the legacy survey step writes it.
     */
    constructor(surveyUserType: SurveyUserType, canSkip: Boolean) : this(userType = surveyUserType, canSkip = canSkip)
}
