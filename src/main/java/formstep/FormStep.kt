package formstep

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * One page of a multi-step form (MultiStepFormLayoutV2): it validates itself before the form goes
 * on, and names its title in one of four ways, tried in the order the layout reads them.
 */
interface FormStep {
    /** Calls [listener]'s onValidationSucceeded when the step may be left; else shows why not. */
    fun validate(listener: Validator.ValidationListener)

    /** The step became the current one. */
    fun onShown() {}

    /** A view shown above the step, or null for none. */
    fun createHeaderView(parent: ViewGroup): View? = null

    fun titleFormatter(): ((Context) -> CharSequence)? = null

    fun reportingTitle(): LiveData<TurnoverReportingViewModel.FormattedText>? = null

    fun titleText(): LiveData<CharSequence>? = null

    fun titleRes(): Int
}
