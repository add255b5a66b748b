package pager

import android.content.Context
import android.os.Bundle
import android.view.ViewParent
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import steps.HistoryAdapter

/**
 * One page of a [FormPagerAdapter]: a fragment that validates its own views through quick rules
 * put on [rules], names itself and can move its form on to the next step.
 */
abstract class StepFragment : Fragment(), HistoryAdapter {
    override lateinit var validator: Validator

    /** The quick rules of this step's views; they are checked by [validator]. */
    val rules: Validator get() = validator

    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
    }

    override fun onValidationSucceeded() {}

    /** Shows the step's own validation message, then lets the step react. */
    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        view?.let { Snackbar.make(it, getValidationMessage()(it.context), Snackbar.LENGTH_SHORT).show() }
        onValidationFailed()
    }

    open fun onValidationFailed() {}

    open fun getValidationMessage(): (Context) -> CharSequence =
        { context -> context.getString(com.ixretec.ixretec.R.string.error_required) }

    /** Validates this step through the enclosing form layout and, when valid, shows the next one. */
    fun nextStep() {
        var parent: ViewParent? = view?.parent
        while (parent != null && parent !is MultiStepFormLayout) {
            parent = parent.parent
        }
        (parent as? MultiStepFormLayout)?.validateAndProceed()
    }
}
