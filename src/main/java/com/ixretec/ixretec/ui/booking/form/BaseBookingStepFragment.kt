package com.ixretec.ixretec.ui.booking.form

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import formstep.FormStep

/**
 * A step of the booking form titled by [titleRes]; [vm] is made on first use by
 * [createViewModel].
 */
abstract class BaseBookingStepFragment<VM : ViewModel>(
    @LayoutRes layoutId: Int,
    @IdRes protected val anchorViewId: Int,
) : Fragment(layoutId), FormStep {

    val vm: VM by lazy { createViewModel() }

    abstract val titleRes: Int

    abstract fun createViewModel(): VM

    /** Clears what the step shows when the form starts over. */
    open fun onReset() {}

    override fun titleRes(): Int = titleRes
}
