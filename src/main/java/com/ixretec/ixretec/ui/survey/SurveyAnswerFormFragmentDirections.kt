/*
 * Builds the navigation action from the survey answer form to the survey results destination, with
 * the message id as its only argument.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class SurveyAnswerFormFragmentDirections private constructor() {
  private data class ActionSurveyAnswerFormFragmentToSurveyResultsFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_surveyAnswerFormFragment_to_surveyResultsFragment

    override val arguments: Bundle
      get() {
        // Every read of arguments builds a new Bundle, so callers never share or change one
        // instance.
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
      }
  }

  companion object {
    fun actionSurveyAnswerFormFragmentToSurveyResultsFragment(messageId: String): NavDirections =
        ActionSurveyAnswerFormFragmentToSurveyResultsFragment(messageId)
  }
}
