/*
 * Base fragment for form steps that checks its fields with a Saripaar Validator and shows any
 * failures on the widgets that caused them. The validator is built in onCreate, so it must not be
 * used before then. It runs in burst mode, which collects every failing rule in one pass, and it
 * clears a TextInputLayout's error once that view passes. The view model comes from the parent
 * fragment's provider, so child fragments that ask for the same class share one instance.
 */
package app.form

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import steps.HistoryAdapter

abstract class BaseValidatedFragment<VM : ViewModel> : Fragment(),
        HistoryAdapter {
    override lateinit var validator: Validator
    lateinit var analytics: FirebaseAnalytics
    protected abstract val viewModelClass: Class<VM>

    /**
     * Created on first access, which throws if the fragment is not yet attached to a parent
     * fragment.
     */
    val viewModel: VM by lazy { createParentViewModel() }

    private fun createParentViewModel(): VM {
        return ViewModelProvider(
            requireParentFragment(),
            requireParentFragment().defaultViewModelProviderFactory
        ).get(viewModelClass)
    }

    private fun clearFieldError(view: View) {
        (view as? TextInputLayout)?.error = null
    }

    /**
     * Finds the MultiStepFormLayout tagged "form" in the parent fragment's view and asks it to
     * validate and proceed. It does nothing if the parent, its view or the layout is absent.
     */
    open fun resetParentLayout() {
        parentFragment?.view?.apply {
            var layout: MultiStepFormLayout? =
                    findViewWithTag("form")
            layout?.validateAndProceed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        validator.setViewValidatedAction { view -> clearFieldError(view) }
        validator.validationMode = Validator.Mode.BURST
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        var firstInvalidView: View? = null
        for (error in errors) {
            val invalidView = error.view
            if (firstInvalidView == null) {
                firstInvalidView = invalidView
            }

            // Joins the messages of every rule this view failed into one string.
            val message = error.getCollatedErrorMessage(context)
            if (invalidView is TextInputLayout) {
                invalidView.error = message
            } else if (invalidView is TextInputEditText) {
                invalidView.error = message
            } else if (invalidView is EditText) {
                invalidView.error = message
            } else if (invalidView is Spinner) {
                (invalidView.selectedView as TextView).error = message
            } else {
                // Any other view type gets a short Snackbar anchored to it, one for each failing
                // view.
                Snackbar.make(invalidView, message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
