package steps

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText
import com.mobsandgeeks.saripaar.Validator

/** One step of a multi-step form: it validates its own fields, hears the result and names itself. */
interface HistoryAdapter : Validator.ValidationListener {
    val validator: Validator

    /** The label sources the form layout tries in order: stepLabel, stepLabelLiveData, titleResId. */
    val stepLabel: ((Context) -> String)? get() = null

    val stepLabelLiveData: LiveData<FormattedText?>? get() = null

    @get:StringRes
    val titleResId: Int

    fun validate(listener: Validator.ValidationListener) {
        validator.setValidationListener(listener)
        validator.validate()
    }

    fun didGainFocus() {}
}
