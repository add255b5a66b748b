/*
 * Carries the navigation arguments for opening a submission form: a required form id and an
 * optional submission id, rebuilt from a Bundle by fromBundle.
 */
package com.ixretec.ixretec.ui.forms.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateSubmissionFragmentArgs(val formId: String, val submissionId: String? = null) : NavArgs {

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateSubmissionFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = CreateSubmissionFragmentArgs::class.java.classLoader
            return CreateSubmissionFragmentArgs(
                formId = if (bundle.containsKey("formId")) {
                    // A key that is present but holds null fails the same way as a missing key:
                    // both throw IllegalArgumentException.
                    bundle.getString("formId") ?: throw IllegalArgumentException("Argument \"formId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"formId\" is missing and does not have an android:defaultValue")
                },
                submissionId = if (bundle.containsKey("submissionId")) {
                    // submissionId ends up null both when the key is absent and when it holds
                    // null.
                    bundle.getString("submissionId")
                } else {
                    null
                }
            )
        }
    }
}
