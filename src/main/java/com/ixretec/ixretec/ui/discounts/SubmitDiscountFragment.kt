/*
 * Shows a form for creating a discount and submits it for the serviceId passed in navigation
 * arguments. The expiry field is filled through a date picker. On save, the form is validated, the
 * chosen date becomes an end-of-day offset timestamp, and a CreateDiscount goes to the
 * fragment-scoped view model, whose returned LiveData drives the progress bar and the outcome. On
 * success, the created submission is handed to a view model shared across the discount navigation
 * graph, the fields are cleared and the screen navigates up. On error, a snackbar is shown.
 */
package com.ixretec.ixretec.ui.discounts

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.databinding.DiscountsFragmentDiscountFormBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialContainerTransform
import app.datetime.DateTimeHelper
import dev.chrisbanes.insetter.applyInsetter
import app.ui.feedback.showResourceErrorSnackbar
import viewextensions.hide
import viewextensions.show
import views.viewBinding
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class SubmitDiscountFragment :
  HiltSubmitDiscountFragmentBase(R.layout.discounts_fragment_discount_form) {

  private val binding: DiscountsFragmentDiscountFormBinding by
    viewBinding(DiscountsFragmentDiscountFormBinding::bind)

  private val viewModel: SubmitDiscountViewModel by viewModels()
  /**
   * serviceId from these arguments is dereferenced with !! in submitDiscount, so reaching this
   * screen without it throws when the user saves.
   */
  private val args: SubmitDiscountFragmentArgs by navArgs()

  // Scoped to the discount navigation graph, created with this fragment's default factory.
  private val sharedViewModel: DiscountsViewModel by
    navGraphViewModels(R.id.discountsFlow) { defaultViewModelProviderFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The shared-element enter transition expands into this screen over 450 ms, drawn on the
    // fragment container view and filled with the theme's surface color.
    val materialContainerTransform = MaterialContainerTransform()
    materialContainerTransform.drawingViewId = R.id.fragment_container_view
    materialContainerTransform.setDuration(450L)
    materialContainerTransform.fitMode = MaterialContainerTransform.FIT_MODE_AUTO
    materialContainerTransform.setContainerColor(
      ThemeUtils.resolveColor(requireContext(), R.attr.colorSurface)
    )

    sharedElementEnterTransition = materialContainerTransform
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Gives the app bar's status-bar area an elevation-overlay background.
    binding.appBarWrapper.appBar.statusBarForeground =
      MaterialShapeDrawable.createWithElevationOverlay(context)

    // Pads the bottom and sides by the navigation-bar insets so the form is not drawn under the
    // system navigation bar.
    binding.root.applyInsetter {
      type(navigationBars = true) {
        padding(bottom = true, horizontal = true)
      }
    }

    setupToolbar()
    bindClickListeners()
  }

  private fun setupToolbar() {
    (activity as AppCompatActivity).setSupportActionBar(binding.appBarWrapper.toolbar)

    // Relies on the toolbar having just been set as the support action bar. An empty title leaves
    // only the back arrow.
    with((activity as AppCompatActivity).supportActionBar!!) {
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(R.drawable.btn_ic_arrow_back_24dp)
      title = ""
    }
  }

  private fun bindClickListeners() {
    binding.discountExpireDateLayout.editText?.setOnClickListener { showDatePicker() }
    binding.saveDiscountBtn.setOnClickListener { submitDiscount() }
  }

  private fun showDatePicker() {
    // Pre-selects the date already in the field, parsed with the same formatter used to write it.
    // A blank field falls back to the current date.
    val today: LocalDate = binding.discountExpireDateLayout.editText?.text.toString().let {
      if (it.isNotBlank()) {
        LocalDate.parse(it, DateTimeHelper.shortDateFormatter)
      } else {
        LocalDate.now()
      }
    }

    val datePickerDialog = DatePickerDialog(
      requireContext(),
      { _, year, month, day ->
        binding.discountExpireDateLayout.editText?.setText(
          LocalDate.of(year, month + 1, day)
            .format(DateTimeHelper.shortDateFormatter)
        )
      },
      today.year,
      today.monthValue - 1,
      today.dayOfMonth
    )

    val datePicker = datePickerDialog.datePicker
    // Blocks days before today while keeping today selectable.
    datePicker.minDate = System.currentTimeMillis()

    datePickerDialog.show()
  }

  private fun submitDiscount() {
    // Title must be 1–20 characters, description 1–50, terms are optional up to 500, and the
    // expiry date is required.
    val promoCodeWatcher =
      form {
        inputLayout(binding.discountTitleLayout) {
          isNotEmpty().description(R.string.form_error_required)
          length().atLeast(1).atMost(20).description(R.string.form_error_length)
        }
        inputLayout(binding.discountDescriptionLayout) {
          isNotEmpty().description(R.string.form_error_required)
          length().atLeast(1).atMost(50).description(R.string.form_error_length)
        }
        inputLayout(binding.discountTermsLayout) {
          length().atLeast(0).atMost(500).description(R.string.form_error_length)
        }
        inputLayout(binding.discountExpireDateLayout) {
          isNotEmpty().description(R.string.form_error_required)
        }
      }

    val validate = promoCodeWatcher.validate()
    // Invalid input stops here, so nothing is sent.
    if (!validate.success()) return

    // Expires at the last second of the chosen day in the device's time zone.
    val expirationDate =
      ZonedDateTime.of(
          LocalDate.parse(
            binding.discountExpireDateLayout.editText?.text.toString(),
            DateTimeHelper.shortDateFormatter
          ),
          LocalTime.of(23, 59, 59),
          ZoneId.systemDefault()
        )
        .toOffsetDateTime()

    // Argument order is expiration, title, description, terms. Terms may be an empty string.
    val promoCodeSubmission =
      CreateDiscount(
        expirationDate,
        binding.discountTitleLayout.editText?.text.toString(),
        binding.discountDescriptionLayout.editText?.text.toString(),
        binding.discountTermsLayout.editText?.text.toString(),
      )

    // Each save click starts a new submission and observation, tied to the view lifecycle so
    // callbacks stop when the view is destroyed.
    viewModel
      .submitCreatedDiscount(promoCodeSubmission, args.serviceId!!)
      .observe(
        viewLifecycleOwner,
        object : ResourceObserver<DiscountSubmission>() {
          override fun onLoading(resource: Resource<DiscountSubmission>?) {
            binding.progressBar.show()
          }

          override fun onSuccess(resource: Resource<DiscountSubmission>?) {
            // Only non-null data is forwarded, so the discount screens sharing the graph-scoped
            // view model can pick up the new discount.
            resource?.data?.let { newlyCreatedPromoCode ->
              sharedViewModel.updateSubmission(newlyCreatedPromoCode)
            }

            // Fields are cleared before leaving the screen.
            binding.discountTitleLayout.editText?.setText("")
            binding.discountDescriptionLayout.editText?.setText("")
            binding.discountTermsLayout.editText?.setText("")
            binding.discountExpireDateLayout.editText?.setText("")

            binding.progressBar.hide()

            findNavController().navigateUp()
          }

          // The progress bar is hidden and the form is kept, so the user can retry.
          override fun onError(resource: Resource<DiscountSubmission>?) {
            binding.progressBar.hide()
            resource?.let { this@SubmitDiscountFragment.showResourceErrorSnackbar(it) }
          }
        }
      )
  }
}
