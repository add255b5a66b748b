/*
 * Builds the navigation actions available from the forms home screen. Actions without arguments
 * use ActionOnlyNavDirections. Creating and viewing a submission use private data classes that
 * write their values into a fresh Bundle each time arguments is read.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class RequestFormsHomeFragmentDirections {
  companion object {
    fun actionToFormsHome(): NavDirections =
      ActionOnlyNavDirections(R.id.action_requestFormsHomeFragment_to_formsHomeFragment)

    fun actionToSubmissionsList(): NavDirections =
      ActionOnlyNavDirections(R.id.action_requestFormsHomeFragment_to_mySubmissionsFragment)

    /**
     * Both ids default to null and are still written into the bundle as null values under their
     * keys.
     */
    fun toCreateSubmission(formId: String? = null, submissionId: String? = null): NavDirections =
      ActionRequestFormsHomeFragmentToCreateSubmissionFragment(formId, submissionId)

    fun actionToSubmissionsOverview(): NavDirections =
      ActionOnlyNavDirections(R.id.action_requestFormsHomeFragment_to_formsServiceOverviewFragment)

    /**
     * submissionId is required, while origin may be null.
     */
    fun toSubmissionView(submissionId: String, origin: String?): NavDirections =
      ActionRequestFormsHomeFragmentToRequestSubmissionViewFragment(submissionId, origin)

    fun actionShowNote(): NavDirections =
      ActionOnlyNavDirections(R.id.action_requestFormsHomeFragment_to_requestFormsServiceDescriptionBottomSheet)
  }

  private data class ActionRequestFormsHomeFragmentToCreateSubmissionFragment(
    val formId: String?,
    val submissionId: String? = null,
  ) : NavDirections {
    /**
     * Fixed action id; the ids travel only in arguments.
     */
    override val actionId: Int = R.id.action_requestFormsHomeFragment_to_createSubmissionFragment

    /**
     * A new Bundle is built on each read, so changes to one returned bundle don't reach later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("formId", this.formId)
        result.putString("submissionId", this.submissionId)
        return result
      }
  }

  private data class ActionRequestFormsHomeFragmentToRequestSubmissionViewFragment(
    val submissionId: String,
    val origin: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_requestFormsHomeFragment_to_requestSubmissionViewFragment

    /**
     * The keys match the ones FormsActionResolver reads for the submission view event.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("submissionId", this.submissionId)
        result.putString("origin", this.origin)
        return result
      }
  }
}
