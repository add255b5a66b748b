/*
 * Rebuilds the confirm dialog's navigation arguments from a Bundle. It reads workflowTransition
 * first and then submissionId. Each must be present and non-null, or an IllegalArgumentException
 * is thrown. The transition type must also be Parcelable or Serializable.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.WorkflowTransition
import java.io.Serializable

data class ConfirmWorkflowStatusDialogArgs(
        val workflowTransition: WorkflowTransition,
        val submissionId: String)
    : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmWorkflowStatusDialogArgs {
            // The class loader is set first so the bundle can unparcel the WorkflowTransition when
            // it is read below.
            bundle.classLoader = ConfirmWorkflowStatusDialogArgs::class.java.classLoader
            if (!bundle.containsKey("workflowTransition")) {
                throw IllegalArgumentException("Required argument \"workflowTransition\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(WorkflowTransition::class.java) &&
                    !Serializable::class.java.isAssignableFrom(WorkflowTransition::class.java)) {
                // Reached only when the WorkflowTransition class implements neither interface; the
                // check is on the class, not on the stored value.
                throw UnsupportedOperationException(WorkflowTransition::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but maps to null is rejected here, and a stored value of
                // another type fails the cast with a ClassCastException.
                val workflowTransition = bundle.get("workflowTransition") as WorkflowTransition? ?: throw IllegalArgumentException("Argument \"workflowTransition\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("submissionId")) {
                    throw IllegalArgumentException("Required argument \"submissionId\" is missing and does not have an android:defaultValue")
                } else {
                    val submissionId = bundle.getString("submissionId")
                            ?: throw IllegalArgumentException("Argument \"submissionId\" is marked as non-null but was passed a null value.")
                    return ConfirmWorkflowStatusDialogArgs(workflowTransition, submissionId)
                }
            }
        }
    }
}
