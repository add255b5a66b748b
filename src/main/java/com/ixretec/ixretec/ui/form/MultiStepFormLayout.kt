package com.ixretec.ixretec.ui.form

import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ixretec.ixretec.R
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import databinding.MultiStepFormBinding
import steps.HistoryAdapter
import steps.StepPagerAdapter
import viewextensions.hide
import viewextensions.show

/**
 *  A custom layout for displaying and interacting with multi-step forms.
 *  This layout includes a progress bar, navigation buttons (Next, Back, Confirm, Secondary),
 *  and manages the display of steps within a ViewPager.
 */
class MultiStepFormLayout(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    /**
     * Listener interface for step-related events in the multi-step form.
     */
    interface StepListener {
        /**
         * Called when the secondary button was tapped and the current step validated successfully.
         * Does nothing by default.
         */
        fun onSecondary() {}

        /**
         * Handle the confirmation action from the step.
         * This method is invoked when the user confirms their input in the step. Implement this method to define the action performed when the step is confirmed.
         */
        fun onConfirm()

        /**
         * Called when the current step changes to a new position.
         * Implementations of this method should handle actions that need to be performed
         * when the step changes, such as updating UI elements or performing validations.
         *
         * @param newStepPosition The position of the new step.
         */
        fun onStepChanged(newStepPosition: Int)

        companion object {
            /**
             * A no-operation implementation of the StepListener interface.
             */
            val NO_OP = object : StepListener {
                // This is the default listener, so callbacks need no null checks. onSecondary
                // keeps the interface's empty default.
                override fun onStepChanged(newStepPosition: Int) {}
                override fun onConfirm() {}
            }
        }
    }

    /**
     * Binding instance for the multi-step form layout.
     */
    private val binding = MultiStepFormBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The adapter responsible for managing the display of steps in the multi-step form.
     */
    var stepAdapter: StepPagerAdapter? = null
        set(value) {
            field = value
            // Assigning null throws here, so the adapter can be replaced but never cleared.
            binding.viewPager.adapter = value!!.getPagerAdapter()
            // ViewPager keeps up to 10 pages on each side of the current one attached, so steps
            // within that distance are not destroyed and rebuilt while paging.
            binding.viewPager.offscreenPageLimit = 10

            // Add an OnGlobalLayoutListener to bring the ViewPager to the current step position
            // when layout is ready
            binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so it runs once per adapter assignment;
                    // otherwise showStep, and with it listener.onStepChanged, would fire on every
                    // layout pass.
                    binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // This uses currentStepPosition, which onRestoreInstanceState may already have
                    // set, so buttons and label match the restored step once layout is ready.
                    showStep(currentStepPosition, false)
                }
            })

            // Register an observer for changes in the data set of the step adapter
            value.getPagerAdapter().registerDataSetObserver(object : DataSetObserver() {
                // When the step set changes, the step at the current position may differ, so its
                // label is read again.
                override fun onChanged() {
                    super.onChanged()
                    refreshStepLabel()
                }
            })
        }

    /**
     * The progress bar displayed in the multi-step form layout.
     */
    val progressBar: ProgressBar
        get() {
            return binding.progressBar
        }

    /**
     * The current position of the step displayed in the ViewPager.
     */
    var currentStepPosition: Int = 0

    /**
     * The text of the confirm button used in the multi-step form.
     */
    var confirmButtonText: CharSequence? = null
        set(value) {
            field = value
            binding.confirmButton.text = value
        }

    /**
     * The icon of the secondary button used in the multi-step form.
     */
    var secondaryConfirmButtonIcon: Drawable? = null
        set(value) {
            field = value
            binding.secondaryButton.icon = value
        }

    /**
     * A listener that handles various actions and events related to the steps within the multi-step form.
     * This listener can be set to customize the behavior of the multi-step form.
     */
    var listener: StepListener = StepListener.NO_OP

    /**
     * Whether the secondary button is shown on the last step
     */
    var hasSecondaryButton = false

    /**
     * Initialize the multi-step form layout and set up the necessary UI elements and listeners.
     */
    init {
        // Next, Confirm and Secondary act only after the current step validates; Back moves
        // without validation.
        binding.nextButton.setOnClickListener { validateAndNext() }
        binding.backButton.setOnClickListener { goBack() }
        binding.confirmButton.setOnClickListener { validateAndConfirm() }
        binding.secondaryButton.setOnClickListener { validateAndSecondary() }

        // Set the default confirm button text
        setConfirmButtonText(R.string.button_confirm)

        // Add an OnPageChangeListener to the ViewPager
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
    }

    /**
     * Get the current step based on the position of the displayed step.
     * @return The current step, or null if not found
     */
    private fun getCurrentStep(): HistoryAdapter? {
        // Requires stepAdapter to be set first. Returns null when the adapter has no step at this
        // position, and callers then do nothing.
        return stepAdapter!!.getStep(currentStepPosition)
    }

    /**
     * Is the step in parameter on last position
     * @param nextStepPosition Position of the step to test
     * @return True that's the last position, False otherwise
     */
    private fun isLastStep(nextStepPosition: Int): Boolean {
        // For example, with 3 steps the last position is 2. With an empty adapter this compares
        // against -1, so no valid position counts as last.
        return nextStepPosition == stepAdapter!!.count - 1
    }

    /**
     * Invoked when the "Confirm" button is clicked. Validates the data in the current step
     * and, if the validation succeeds, notifies the listener of the confirmation.
     */
    private fun validateAndConfirm() {
        val step = getCurrentStep()
        validateStep(step, ConfirmValidationListener(step, this))
    }

    /**
     * Invoked when the "Next" button is clicked. Validates the data in the current step
     * and, if the validation succeeds, navigates to the next step.
     */
    private fun validateAndNext() {
        val step = getCurrentStep()
        validateStep(step, NextValidationListener(step, this))
    }

    /**
     * Validate the current step and perform actions based on the validation result.
     */
    private fun validateAndSecondary() {
        val step = getCurrentStep()
        validateStep(step, SecondaryValidationListener(step, this))
    }

    /**
     * Show the step at the specified position, update visibility of navigation buttons,
     * and trigger step-related actions.
     *
     * @param newStepPosition The position of the step to show.
     * @param userTriggeredChange Whether the change was triggered by the user; not used here.
     */
    private fun showStep(newStepPosition: Int, userTriggeredChange: Boolean) {
        // For example, with 3 steps, position 0 shows only Next, position 1 shows Back and Next,
        // and position 2 shows Back and Confirm, plus Secondary when hasSecondaryButton is set.
        val isLastStep = isLastStep(newStepPosition)
        val backBtnVisible = newStepPosition != 0
        val nextVisible = !isLastStep
        val confirmVisible = isLastStep
        // hasSecondaryButton is read only here, so changing it takes effect on the next step
        // change.
        val secondaryVisible = isLastStep && hasSecondaryButton

        binding.nextButton.visibility = if (nextVisible) VISIBLE else GONE
        binding.backButton.visibility = if (backBtnVisible) VISIBLE else GONE
        binding.confirmButton.visibility = if (confirmVisible) VISIBLE else GONE
        binding.secondaryButton.visibility = if (secondaryVisible) VISIBLE else GONE

        // The listener is told before the step gains focus and before the label is refreshed.
        listener.onStepChanged(newStepPosition)

        // Call the didGainFocus() method for the current step fragment
        stepAdapter!!.getStep(newStepPosition)?.didGainFocus()
        // refreshStepLabel reads currentStepPosition, not newStepPosition.
        refreshStepLabel()
    }

    /**
     * Validate the current step using the provided ValidationListener.
     */
    private fun validateStep(
        step: HistoryAdapter?,
        listener: Validator.ValidationListener
    ) = step?.validate(listener)


    /**
     * Move to the specified step position in the ViewPager.
     *
     * @param stepToGo The position of the step to move to.
     */
    fun moveToStep(stepToGo: Int) {
        // The position is stored before paging so that anything reading currentStepPosition during
        // the page switch sees the target. There is no animation and no bounds check.
        currentStepPosition = stepToGo
        binding.viewPager.setCurrentItem(currentStepPosition, false)
    }

    /**
     * Navigate to the previous step in the multi-step form.
     * If already on the first step, this function has no effect.
     */
    fun goBack() {
        val currentStep = getCurrentStep()
        PreviousStepAction().execute()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        // The keys "superState" and "selectedPage" must match onSaveInstanceState. A missing page
        // defaults to the first step.
        super.onRestoreInstanceState(bundle.getParcelable("superState"))
        currentStepPosition = bundle.getInt("selectedPage", 0)
        binding.viewPager.setCurrentItem(currentStepPosition, false)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // The parent state is wrapped rather than returned, so onRestoreInstanceState must unwrap
        // it under the same key.
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putInt("selectedPage", currentStepPosition)
        return bundle
    }

    /**
     * Set the text for the confirmation button with a string resource ID.
     */
    fun setConfirmButtonText(@StringRes stringRes: Int) {
        confirmButtonText = context.getString(stringRes)
    }

    /**
     * Set the icon for the secondary button with a drawable resource ID.
     */
    fun setSecondarySubButtonIcon(res: Int) {
        secondaryConfirmButtonIcon = ContextCompat.getDrawable(context, res)
    }

    /**
     * Validate and proceed to the next or confirmation step based on the current step.
     * If it's the last step, trigger validation and navigate to confirmation action.
     * Otherwise, trigger validation and navigate to the next step.
     */
    fun validateAndProceed() = if (isLastStep(currentStepPosition)) {
        // This picks the same action as the button showStep makes visible for the current
        // position.
        validateAndConfirm()
    } else {
        validateAndNext()
    }

    /**
     * Show or hide the progress bar and the form linear layout.
     *
     * @param showProgress Indicates whether to show the progress bar (true) or hide it (false).
     */
    fun showProgress(showProgress: Boolean) {
        // The progress bar and the form are never visible together.
        if (showProgress) {
            binding.progressBar.show()
            binding.formLinearLayout.hide()
        } else {
            binding.progressBar.hide()
            binding.formLinearLayout.show()
        }
    }

    /**
     * Refreshes the text displayed in the step label based on the current step's label message.
     * This function should be called when the label of the current step changes.
     */
    fun refreshStepLabel() {
        getCurrentStep()?.let {
            // Label sources are tried in order: the stepLabel function, then stepLabelLiveData,
            // then stepLabelRes.
            if (it.stepLabel != null) {
                binding.stepText.text = it.stepLabel!!(context)
            } else if (it.stepLabelLiveData != null) {
                // In this branch the step is used as the lifecycle owner, so it must be a Fragment
                // or the cast throws. A null label value clears the text.
                it.stepLabelLiveData?.observe(
                    it as Fragment,
                    Observer { labelText -> binding.stepText.text = labelText?.formatString(context) }
                )
            } else {
                binding.stepText.text = context.getString(it.titleResId)
            }
        }
    }

    /**
     * Base type of the navigation actions of the multi-step form.
     */
    abstract inner class StepAction

    /**
     * Represents the action to move to the previous step in the multi-step form.
     */
    inner class PreviousStepAction : StepAction() {
        /**
         * Navigate to the previous step in the multi-step form.
         */
        fun execute() {
            // If we're already on the first step, no action is needed
            if (currentStepPosition <= 0) {
                // The check also covers negative positions.
                return
            }

            // Navigate to the preceding step
            currentStepPosition--
            binding.viewPager.setCurrentItem(currentStepPosition, true)
        }
    }

    /**
     * Represents the action to move to the next step in the multi-step form.
     */
    inner class NextStepAction : StepAction() {
        /**
         * Navigate to the next step in the multi-step form.
         */
        fun execute() {
            // If we're already on the last step, no action is needed
            if (currentStepPosition >= (stepAdapter!!.count - 1)) {
                // With an empty adapter the limit is -1, so position 0 never advances.
                return
            }

            // Navigate to the subsequent step
            currentStepPosition++
            binding.viewPager.setCurrentItem(currentStepPosition, true)
        }
    }

    inner class ConfirmStepAction : StepAction() {
        /**
         * Action to perform when the confirm button is clicked at the top level.
         * This method is responsible for notifying the listener of the confirm action.
         */
        fun execute() {
            // Notify the listener that the confirm button has been clicked at the top level
            listener.onConfirm()
        }
    }

    inner class SecondaryStepAction : StepAction() {
        /**
         * Action to perform when the secondary button is clicked at the top level.
         * This method is responsible for notifying the listener of the secondary action.
         */
        fun execute() {
            // Notify the listener that the secondary button has been clicked at the top level
            listener.onSecondary()
        }
    }

    /**
     * Follows the pager: the selected page becomes the current step and is shown.
     */
    private class PageChangeListener(
        private val layout: MultiStepFormLayout
    ) : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            layout.currentStepPosition = position
            layout.showStep(position, true)
        }
    }

    private class NextValidationListener(
        private val step: HistoryAdapter?,
        private val layout: MultiStepFormLayout
    ) : Validator.ValidationListener {

        /**
         * This method is called when validation has succeeded.
         */
        override fun onValidationSucceeded() {
            step?.onValidationSucceeded()
            layout.NextStepAction().execute()
        }

        /**
         * This method is called when validation has failed.
         */
        override fun onValidationFailed(errors: MutableList<ValidationError>?) {
            step?.onValidationFailed(errors)
        }
    }

    private class ConfirmValidationListener(
        private val step: HistoryAdapter?,
        private val layout: MultiStepFormLayout
    ) : Validator.ValidationListener {
        /**
         * This method is called when validation has succeeded.
         */
        override fun onValidationSucceeded() {
            step?.onValidationSucceeded()
            layout.ConfirmStepAction().execute()
        }

        /**
         * This method is called when validation has failed.
         */
        override fun onValidationFailed(errors: MutableList<ValidationError>?) {
            step?.onValidationFailed(errors)
        }
    }

    private class SecondaryValidationListener(
        private val step: HistoryAdapter?,
        private val layout: MultiStepFormLayout
    ) : Validator.ValidationListener {
        /**
         * This method is called when validation has succeeded.
         */
        override fun onValidationSucceeded() {
            step?.onValidationSucceeded()
            layout.SecondaryStepAction().execute()
        }

        /**
         * This method is called when validation has failed.
         */
        override fun onValidationFailed(errors: MutableList<ValidationError>?) {
            step?.onValidationFailed(errors)
        }
    }
}
