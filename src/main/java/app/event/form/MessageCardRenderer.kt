package app.event.form

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText
import pager.StepFragment

/**
 * A form step that shows a card of the message being written: it is titled by [layoutRes] and
 * labels itself with the text [getMessageFlow] gives. It works on the view model of the fragment
 * hosting the form, shared by every step.
 */
abstract class MessageCardRenderer<VM : ViewModel> : StepFragment() {

    protected abstract val viewModelClass: Class<VM>

    @get:StringRes
    abstract val layoutRes: Int

    val viewModel: VM by lazy {
        ViewModelProvider(
            requireParentFragment(),
            requireParentFragment().defaultViewModelProviderFactory
        ).get(viewModelClass)
    }

    abstract fun getMessageFlow(): LiveData<FormattedText>

    /** Runs before the form is submitted from this step. */
    open fun onPrepareSubmit() {}

    override val titleResId: Int get() = layoutRes

    @Suppress("UNCHECKED_CAST")
    override val stepLabelLiveData: LiveData<FormattedText?> by lazy { getMessageFlow() as LiveData<FormattedText?> }
}
