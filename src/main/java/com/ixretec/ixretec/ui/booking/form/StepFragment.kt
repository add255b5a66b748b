package com.ixretec.ixretec.ui.booking.form

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import formstep.FormStep

/**
 * A step of the booking form whose title follows [resultLiveData] when it has one, else
 * [getTitleRes]. [viewModel] is made on first use by [createViewModel].
 */
abstract class StepFragment<VM : ViewModel>(
    @LayoutRes layoutId: Int,
    @IdRes protected val anchorViewId: Int,
) : Fragment(layoutId), FormStep {

    val viewModel: VM by lazy { createViewModel() }

    abstract fun getViewModelClass(): Class<VM>

    open fun createViewModel(): VM = ViewModelProvider(this).get(getViewModelClass())

    abstract fun getTitleRes(): Int

    open val resultLiveData: LiveData<TurnoverReportingViewModel.FormattedText>?
        get() = null

    open fun onStepShown() {}

    override fun titleRes(): Int = getTitleRes()

    override fun reportingTitle(): LiveData<TurnoverReportingViewModel.FormattedText>? = resultLiveData

    override fun onShown() = onStepShown()
}
