package app.event.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pager.StepFragment

/**
 * A form step that works on the view model of the fragment hosting the form, so every step of the
 * form shares one instance. The view model is resolved on first access, once the step is attached.
 */
abstract class ViewModelStepFragment<VM : ViewModel> : StepFragment() {

    abstract fun getViewModelClass(): Class<VM>

    val viewModel: VM by lazy {
        ViewModelProvider(
            requireParentFragment(),
            requireParentFragment().defaultViewModelProviderFactory
        ).get(getViewModelClass())
    }
}
