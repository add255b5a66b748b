/*
 * Rebuilds the survey answer form's navigation arguments from a Bundle and requires a non-null
 * string under the "messageId" key.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class SurveyAnswerFormFragmentArgs(
  val messageId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SurveyAnswerFormFragmentArgs {
      bundle.classLoader = SurveyAnswerFormFragmentArgs::class.java.classLoader
      val __messageId : String?
      if (bundle.containsKey("messageId")) {
        __messageId = bundle.getString("messageId")
        // A key that is present but holds null is rejected like a missing key, so the returned
        // messageId is never null.
        if (__messageId == null) {
          throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
      }
      return SurveyAnswerFormFragmentArgs(__messageId)
    }
  }
}
