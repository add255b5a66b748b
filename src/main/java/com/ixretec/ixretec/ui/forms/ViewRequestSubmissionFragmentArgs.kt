/*
 * Reads the arguments for the view request submission screen out of a Bundle. submissionId is
 * required and must be non-null, while origin is optional and defaults to null.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewRequestSubmissionFragmentArgs(
  val submissionId: String,

  val origin: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewRequestSubmissionFragmentArgs {
      bundle.setClassLoader(ViewRequestSubmissionFragmentArgs::class.java.classLoader)
      val __submissionId : String?
      if (bundle.containsKey("submissionId")) {
        // A key that is present but holds null fails the same way as a missing key, with an
        // IllegalArgumentException.
        __submissionId = bundle.getString("submissionId")
        if (__submissionId == null) {
          throw IllegalArgumentException("Argument \"submissionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"submissionId\" is missing and does not have an android:defaultValue")
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
      } else {
        __origin = null
      }
      // Example: a bundle that holds only submissionId 7 yields args with submissionId 7 and
      // origin null.
      return ViewRequestSubmissionFragmentArgs(__submissionId, __origin)
    }
  }
}
