package formsteps

import androidx.lifecycle.ViewModel
import app.form.BaseValidatedFragment

/**
 * Only the DI component names this step fragment (it sets BaseValidatedFragment's analytics
 * through base.BaseFragmentInjector); no form of the app shows it yet.
 */
abstract class FormStepFragment : BaseValidatedFragment<ViewModel>()
