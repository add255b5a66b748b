/*
 * Builds the navigation actions that lead away from the action request submission view. Each
 * action is a private NavDirections data class that pairs a fixed action id with the arguments it
 * packs into a Bundle. Callers reach these classes only through the companion factory methods,
 * which return the NavDirections interface. Every arguments getter builds a new Bundle on each
 * read, keyed by names the destination reads back. Each class overrides equals, hashCode and
 * toString explicitly, comparing all of its constructor fields.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.WorkflowTransition
import java.io.Serializable

class ActionRequestSubmissionDirections {
  /**
   * Pairs a workflow transition with a submission id for the confirm workflow status dialog
   * action.
   */
  private data class ConfirmWorkflowStatusDialogArgs(
    public val workflowTransition: WorkflowTransition,

    public val submissionId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_action_request_submission_view_fragment_to_confirm_workflow_status_dialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form is chosen by reflection on the WorkflowTransition class, not on the
        // instance. Parcelable is checked first, so a type that implements both is stored with
        // putParcelable. A type that implements neither makes every read of arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(WorkflowTransition::class.java)) {
          result.putParcelable("workflowTransition", this.workflowTransition as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkflowTransition::class.java)) {
          result.putSerializable("workflowTransition", this.workflowTransition as Serializable)
        } else {
          throw UnsupportedOperationException(WorkflowTransition::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("submissionId", this.submissionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ConfirmWorkflowStatusDialogArgs) return false
      other as ConfirmWorkflowStatusDialogArgs
      if (this.workflowTransition != other.workflowTransition) return false
      if (this.submissionId != other.submissionId) return false
      return true
    }

    public override fun hashCode(): Int {
      // Field hashes are combined with the usual multiply-by-31 step, in the same order that
      // equals compares the fields, so equal objects get equal hashes.
      var result = workflowTransition.hashCode()
      result = 31 * result + submissionId.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionRequestSubmissionViewFragmentToConfirmWorkflowStatusDialog(workflowTransition=${this.workflowTransition}, submissionId=${this.submissionId})"
    }
  }

  /**
   * Carries the form id and an optional submission id to the create submission screen.
   */
  private data class CreateSubmissionFragmentArgs(
    public val formId: String,

    public val submissionId: String?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_action_request_submission_view_fragment_to_create_submission_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("formId", this.formId)
        // A null submissionId is still put under its key, so the Bundle contains the key mapped to
        // null rather than lacking the key.
        result.putString("submissionId", this.submissionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateSubmissionFragmentArgs) return false
      if (this.formId != other.formId) return false
      if (this.submissionId != other.submissionId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = formId.hashCode()
      // A null submissionId contributes 0, so for a form id whose hash is h the result is 31 * h.
      result = 31 * result + (submissionId?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionRequestSubmissionViewFragmentToCreateSubmissionFragment(formId=${this.formId}, submissionId=${this.submissionId})"
    }
  }

  private data class NestedReplyFragmentArgs(
    public val replyId: String,

    public val focusReplyField: Boolean,

    public val submissionId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_action_request_submission_view_fragment_to_nested_reply_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("replyId", this.replyId)
        // focusReplyField is stored as a primitive boolean, so that key is always present with a
        // real value.
        result.putBoolean("focusReplyField", this.focusReplyField)
        result.putString("submissionId", this.submissionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NestedReplyFragmentArgs) return false
      other as NestedReplyFragmentArgs
      if (this.replyId != other.replyId) return false
      if (this.focusReplyField != other.focusReplyField) return false
      if (this.submissionId != other.submissionId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = replyId.hashCode()
      result = 31 * result + focusReplyField.hashCode()
      result = 31 * result + submissionId.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionRequestSubmissionViewFragmentToNestedReplyFragmentRequestSubmission(replyId=${this.replyId}, focusReplyField=${this.focusReplyField}, submissionId=${this.submissionId})"
    }
  }

  private data class RequestSubmissionApprovalStatusBottomSheetArgs(
    public val submissionId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_action_request_submission_view_fragment_to_request_submission_approval_status_bottom_sheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("submissionId", this.submissionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestSubmissionApprovalStatusBottomSheetArgs) return false
      other as RequestSubmissionApprovalStatusBottomSheetArgs
      if (this.submissionId != other.submissionId) return false
      return true
    }

    /**
     * With a single field, the hash is just the hash of the submission id, which matches equals
     * comparing only that field.
     */
    public override fun hashCode(): Int = submissionId.hashCode()

    public override fun toString(): String {
      return "ActionRequestSubmissionViewFragmentToRequestSubmissionApprovalStatusBottomSheet(submissionId=${this.submissionId})"
    }
  }

  /**
   * Each factory wraps its parameters in the matching private class and returns it as
   * NavDirections, ready to pass to NavController.navigate.
   */
  companion object {
    fun toConfirmWorkflowStatusDialog(
      workflowTransition: WorkflowTransition,
      submissionId: String
    ): NavDirections = ConfirmWorkflowStatusDialogArgs(workflowTransition, submissionId)

    fun toCreateSubmission(formId: String, submissionId: String?): NavDirections =
        CreateSubmissionFragmentArgs(formId, submissionId)

    fun toNestedReplyFragment(
      replyId: String,
      focusReplyField: Boolean,
      submissionId: String
    ): NavDirections = NestedReplyFragmentArgs(replyId, focusReplyField, submissionId)

    fun toRequestSubmissionApprovalStatusBottomSheet(submissionId: String): NavDirections =
        RequestSubmissionApprovalStatusBottomSheetArgs(submissionId)
  }
}
