package app.survey.ui

/**
 * What a [SurveyView] reports: its answer button and its link to the results.
 */
interface SurveyListener {
    fun onAnswer()

    fun onResults()
}
