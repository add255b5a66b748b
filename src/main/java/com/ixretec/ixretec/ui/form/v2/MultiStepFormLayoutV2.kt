/*
 * Hosts a multi-step form in a ViewPager2 with swiping turned off, so pages change only through
 * the back, next and confirm buttons or a restored state. Next and confirm first ask the current
 * FormStep to validate and act only on success, while back moves without checks. Each page
 * selection runs applyStepSelection, which sets button visibility, tells the StepListener, calls
 * the step's onShown and rebuilds the title and header. currentStepPosition is the shared index
 * and is updated before the pager moves, because the title and header code read the step through
 * it. setStepAdapter must be called with a non-null adapter before any navigation.
 */
package com.ixretec.ixretec.ui.form.v2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.ixretec.ixretec.view.ProgressStepper
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import databinding.FormLayoutV2Binding
import formstep.FormStep
import formstep.FormStepAdapter
import views.ViewUtils

/**
 * Multi-step form layout with page navigation and auto-validation.
 * Uses ViewBinding for type-safe view access.
 */
class MultiStepFormLayoutV2
constructor(context: Context, attributeSet: AttributeSet) :
  ConstraintLayout(context, attributeSet) {
  private val binding: FormLayoutV2Binding =
    FormLayoutV2Binding.inflate(LayoutInflater.from(context), this, true)
  private var stepAdapter: FormStepAdapter? = null
  private var currentStepPosition = 0
  // Starts as the no-op listener, so step changes and submits can be reported before setListener
  // is called, with no null checks.
  private var listener: StepListener = StepListener.noOpListener
  private var confirmButtonText: CharSequence? = null
  // Detaches the observer of the title LiveData that the last shown step supplied.
  private var removeTitleObserver: (() -> Unit)? = null

  val progressBar: ProgressBar
    get() = binding.progressBar

  val stepIndicator: ProgressStepper
    get() = binding.stepIndicator

  /** Returns the step at the current position */
  private fun currentStep(): FormStep? = stepAdapter!!.getStep(currentStepPosition)

  // True only for the final index: with 3 steps, only position 2 is last. Throws if no adapter has
  // been set.
  private fun isLastStep(position: Int) = position == stepAdapter!!.itemCount - 1

  abstract inner class StepAction

  // Steps one page back and does nothing at position 0. The index is decremented before
  // setCurrentItem so the page callback reads the new step.
  inner class PreviousStepAction : StepAction() {
    fun navigateBack() {
      if (currentStepPosition <= 0) return
      currentStepPosition--
      binding.formStepPager.setCurrentItem(currentStepPosition, true)
    }
  }

  inner class NextStepAction : StepAction() {
    fun navigateForward() {
      // With 4 steps, position 3 returns here. Otherwise the index goes up first and the pager
      // follows with animation.
      if (currentStepPosition >= stepAdapter!!.itemCount - 1) return
      currentStepPosition++
      binding.formStepPager.setCurrentItem(currentStepPosition, true)
    }
  }

  inner class ConfirmStepAction : StepAction() {
    fun submitForm() {
      listener.onSubmit()
    }
  }

  init {
    // With swiping off, a step can only be left through the buttons, and next and confirm validate
    // first.
    binding.formStepPager.setUserInputEnabled(false)
    binding.nextButton.setOnClickListener { validateAndGoNext() }
    binding.backButton.setOnClickListener { goBack() }
    binding.confirmButton.setOnClickListener { validateAndConfirm() }
    // Default confirm label, which setConfirmButtonText can replace later.
    setConfirmButtonText(R.string.finish)
    binding.formStepPager.registerOnPageChangeCallback(
      object : ViewPager2.OnPageChangeCallback() {
        // Fires after setCurrentItem from the navigation actions and from state restore.
        override fun onPageSelected(position: Int) {
          applyStepSelection(position, userTriggeredChange = true)
          super.onPageSelected(position)
        }
      }
    )
  }

  /** Validates the current step and moves to next step if valid */
  private fun validateAndGoNext() {
    validateStep(
      currentStep(),
      object : Validator.ValidationListener {
        override fun onValidationSucceeded() {
          NextStepAction().navigateForward()
        }

        // Failed validation leaves the position unchanged and shows nothing from here.
        override fun onValidationFailed(errors: List<ValidationError>?) {}
      },
    )
  }

  /** Validates the current step and confirms the form if valid */
  private fun validateAndConfirm() {
    validateStep(
      currentStep(),
      object : Validator.ValidationListener {
        override fun onValidationSucceeded() {
          ConfirmStepAction().submitForm()
        }

        override fun onValidationFailed(errors: List<ValidationError>?) {}
      },
    )
  }

  /**
   * Re-measures current step content and resizes the pager. Use this for manual refresh when
   * dynamic content height changes.
   */
  fun remeasureStep() {
    // Does nothing if no adapter is set or the current step's fragment has no view yet.
    stepAdapter?.getFragment(currentStepPosition)?.view?.let { rootView: View ->
      rootView.post {
        // Width is fixed to the view's own width and height is left unspecified, so measuredHeight
        // is the full content height. For example, content 840 px tall in a 600 px pager makes the
        // pager 840 px.
        rootView.measure(
          View.MeasureSpec.makeMeasureSpec(rootView.width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        if (binding.formStepPager.layoutParams.height != rootView.measuredHeight) {
          val pager: View = binding.formStepPager
          // The cast requires the pager's layout params to be LinearLayout.LayoutParams.
          val params = pager.layoutParams as LinearLayout.LayoutParams
          params.height = rootView.measuredHeight
          // Reassigning layoutParams requests a new layout with the new height.
          pager.layoutParams = params
        }
      }
    }
  }

  /** Moves to the previous step */
  fun goBack() = PreviousStepAction().navigateBack()

  // For 3 steps, position 0 shows next only, position 1 shows back and next, and position 2 shows
  // back and confirm.
  private fun applyStepSelection(newStepPosition: Int, userTriggeredChange: Boolean) {
    val isLastStep = isLastStep(newStepPosition)
    val isFirstStep = newStepPosition == 0

    binding.nextButton.setVisibility(if (isLastStep) View.GONE else View.VISIBLE)
    binding.backButton.setVisibility(if (isFirstStep) View.GONE else View.VISIBLE)
    binding.confirmButton.setVisibility(if (isLastStep) View.VISIBLE else View.GONE)

    listener.onStepChanged(newStepPosition)
    // onShown runs after the listener is told and before the title and header are rebuilt.
    stepAdapter!!.getStep(newStepPosition)?.onShown()

    // Both read the step through currentStepPosition, not newStepPosition.
    updateStepTitle()
    updateHeaderArea()

    // Always scroll to top
    binding.scrollView.scrollTo(0, 0)
  }

  // Yields null without calling the listener when there is no step, so neither success nor failure
  // runs.
  private fun validateStep(step: FormStep?, listener: Validator.ValidationListener) =
    step?.validate(listener)

  private fun updateHeaderArea() {
    currentStep()?.run {
      // Old header views are cleared before the step is asked for a new one. A null header hides
      // the area.
      binding.headerArea.removeAllViews()
      val headerView = createHeaderView(binding.headerArea)
      if (headerView == null) {
        ViewUtils.hide(binding.headerArea)
      } else {
        binding.headerArea.addView(headerView)
        ViewUtils.show(binding.headerArea)
      }
    }
  }

  fun updateStepTitle() {
    // Drops the observer set up for the previous step, so its LiveData can't overwrite the new
    // title.
    removeTitleObserver?.invoke()
    removeTitleObserver = null
    currentStep()?.run {
      // Sources are tried in this order: formatter, reporting LiveData, text LiveData, then the
      // string resource titleRes.
      if (titleFormatter() != null) {
        binding.titleText.setText(titleFormatter()!!.invoke(context))
      } else if (reportingTitle() != null) {
        val reporting = reportingTitle()!!
        val reportingObserver =
          Observer<TurnoverReportingViewModel.FormattedText> {
            binding.titleText.setText(it?.formatString(this@MultiStepFormLayoutV2.context))
          }
        // The step itself is cast to Fragment as the lifecycle owner, so steps that supply
        // LiveData titles must be fragments.
        reporting.observe(this as Fragment, reportingObserver)
        // Kept so the next update can detach this observer.
        removeTitleObserver = { reporting.removeObserver(reportingObserver) }
      } else if (titleText() != null) {
        val text = titleText()!!
        val textObserver = Observer<CharSequence> { value -> binding.titleText.setText(value) }
        text.observe(this as Fragment, textObserver)
        removeTitleObserver = { text.removeObserver(textObserver) }
      } else {
        binding.titleText.setText(context.getString(titleRes()))
      }
    }
  }

  /** Shows or hides the progress bar and form. */
  fun showProgress(show: Boolean) {
    // Either the progress bar or the form is visible, never both; show set to true hides the form.
    if (show) {
      ViewUtils.show(binding.progressBar)
      ViewUtils.hide(binding.formLinearLayout)
    } else {
      ViewUtils.hide(binding.progressBar)
      ViewUtils.show(binding.formLinearLayout)
    }
  }

  // The adapter must be non-null, since it is dereferenced with !! for attachPager.
  fun setStepAdapter(adapter: FormStepAdapter?) {
    stepAdapter = adapter
    binding.formStepPager.setAdapter(adapter)
    // Keeps up to 10 pages on each side of the current one alive, so step fragments and their
    // views are retained while navigating.
    binding.formStepPager.setOffscreenPageLimit(10)
    binding.stepIndicator.attachPager(binding.formStepPager, adapter!!.stepCount())

    // When the whole data set changes, only the title is rebuilt; buttons and header are not
    // refreshed here.
    adapter.registerAdapterDataObserver(
      object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          super.onChanged()
          updateStepTitle()
        }
      }
    )
  }

  fun getStepAdapter(): FormStepAdapter? = stepAdapter

  // Only stores the index. The pager, buttons and title are not updated, unlike with the
  // navigation actions.
  fun setCurrentStepPosition(position: Int) {
    currentStepPosition = position
  }

  fun getCurrentStepPosition(): Int = currentStepPosition

  fun setListener(listener: StepListener) {
    this.listener = listener
  }

  fun getListener(): StepListener = listener

  // Stored so the getter returns the text last set, including the default.
  fun setConfirmButtonText(text: CharSequence?) {
    confirmButtonText = text
    binding.confirmButton.setText(text)
  }

  fun getConfirmButtonText(): CharSequence? = confirmButtonText

  // Resolves the resource and goes through the CharSequence setter.
  fun setConfirmButtonText(@StringRes id: Int) {
    setConfirmButtonText(context.getString(id))
  }

  // Expects the Bundle built by onSaveInstanceState. The saved page is restored without animation
  // and falls back to 0.
  override fun onRestoreInstanceState(state: Parcelable?) {
    (state as Bundle).run {
      super.onRestoreInstanceState(getParcelable("superState"))
      currentStepPosition = getInt("selectedPage", 0)
      binding.formStepPager.setCurrentItem(currentStepPosition, false)
    }
  }

  // The view's own state is nested under superState, next to the selected page index.
  override fun onSaveInstanceState(): Parcelable? =
    Bundle().apply {
      putParcelable("superState", super.onSaveInstanceState())
      putInt("selectedPage", currentStepPosition)
    }

  // Callbacks for page selection and for submitting after the last step validates.
  interface StepListener {
    fun onStepChanged(newStepPosition: Int)

    fun onSubmit()

    companion object {
      // Default listener that ignores both calls.
      val noOpListener: StepListener =
        object : StepListener {
          override fun onStepChanged(newStepPosition: Int) {}

          override fun onSubmit() {}
        }
    }
  }
}
