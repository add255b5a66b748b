/*
 * Shows a summary of the booking being created, with the bookable's name, policy and note, the
 * account and its active company, the chosen slot, the price and the survey answers. It gets these
 * values from a CreateBookingViewModel held by the parent fragment, so values set in earlier steps
 * are available here. Each observed stream rebinds one part of the layout whenever it emits. The
 * step has no input of its own, so validation always succeeds and reset does nothing.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookingSlotSelectionPrice
import com.ixretec.ixretec.api.model.BookingSlotSelectionSelected
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.HtmlUtils
import com.mobsandgeeks.saripaar.Validator
import databinding.BookingCreateStepConfirmBinding
import databinding.QuestionRowBinding
import app.form.FormQuestion
import viewextensions.hide
import views.viewBinding
import extensions.findViewsByTag
import viewextensions.show

class BookingConfirmStepFragment : BaseBookingStepFragment<CreateBookingViewModel>(
    R.layout.booking_create_step_confirm,
    R.id.confirm_booking_ok
) {

    private val binding by viewBinding(BookingCreateStepConfirmBinding::bind)

    override val titleRes: Int
        get() = R.string.toolbar_title_booking_step_confirm

    protected val viewModelClass: Class<CreateBookingViewModel>
        get() = CreateBookingViewModel::class.java

    override fun createViewModel(): CreateBookingViewModel {
        val parent: Fragment = requireParentFragment()
        // Scoping to the parent fragment makes every step under the same parent share one model;
        // using this fragment as owner would give a separate, empty instance.
        return ViewModelProvider(parent, defaultViewModelProviderFactory).get(viewModelClass)
    }

    override fun validate(listener: Validator.ValidationListener) {
        listener.onValidationSucceeded()
    }

    override fun onReset() {
        // Nothing to do!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no
        // observer writes to a released binding; asLiveData lets the bookable stream be observed
        // like the LiveData streams below.
        vm.bookable.asLiveData().observe(viewLifecycleOwner,
            Observer {
                bindBookable(it)
            })
        vm.account.observe(viewLifecycleOwner,
            Observer {
                bindAccount(it)
            })
        vm.selection.observe(viewLifecycleOwner,
            Observer {
                bindSelectedSlot(it)
            })
        vm.price.observe(viewLifecycleOwner,
            Observer {
                bindPrice(it)
            })
        vm.formItems.observe(viewLifecycleOwner,
            Observer {
                bindSurveyAnswers(it)
            })
    }

    private fun bindBookable(bookable: Bookable) {
        // Set the title with HTML and bullet points.
        binding.bookableName.text =
            HtmlUtils.htmlWithBullets(bookable.name)
        // Policy and note panels are shown only for non-null, non-empty text and are hidden
        // otherwise, so a panel from an earlier bookable does not stay visible.
        if (!bookable.policy.isNullOrEmpty()) {
            binding.noticePolicy.show()
            binding.noticePolicyText.text =
                HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(bookable.policy))
        } else {
            binding.noticePolicy.hide()
        }
        if (!bookable.note.isNullOrEmpty()) {
            binding.noticeNote.show()
            binding.noticeNoteText.text =
                HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(bookable.note))
        } else {
            binding.noticeNote.hide()
        }
    }

    private fun bindAccount(account: Account) {
        // If getCompany returns null, the line still gets its separator with an empty company
        // part, e.g. "Name | ".
        val company = account.getCompany(account.activeCompany)
        binding.accountName.text = TextUtils.concat(
            HtmlUtils.htmlWithBullets(account.name),
            " | ",
            HtmlUtils.htmlWithBullets(company?.name ?: "")
        )
    }

    private fun bindSelectedSlot(selected: BookingSlotSelectionSelected?) {
        // A null selection clears all three fields to empty text; the duration is also used as the
        // price field's label.
        binding.bookingDate.text = selected?.date ?: ""
        binding.bookingDuration.text = selected?.duration ?: ""
        binding.priceField.fieldLabel.text = selected?.duration ?: ""
    }

    private fun bindPrice(price: BookingSlotSelectionPrice?) {
        // Calculated price
        binding.priceField.fieldIcon.hide()
        // The price row is shown only when a calculated price exists, with the rate as its
        // subtitle or empty text; a null price hides both the price row and the indication group.
        if (!price?.calculated.isNullOrEmpty()) {
            binding.priceField.getRoot().show()
            binding.priceField.fieldValue.text = price?.calculated
            binding.priceField.fieldSubtitle.text = price?.rate ?: ""
        } else {
            binding.priceField.getRoot().hide()
        }

        // Indication message
        if (!price?.indication.isNullOrEmpty()) {
            binding.pricingInfoText.text =
                HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(price?.indication ?: ""))
            binding.pricingInfoGroup.show()
        } else {
            binding.pricingInfoGroup.hide()
        }
    }

    private fun bindSurveyAnswers(list: List<FormQuestion>?) {
        // A null list leaves current rows in place. A non-null list first removes every view
        // tagged turnover_question_row, then adds one row per question, so repeated emissions
        // replace rows instead of stacking them; an empty list just clears them.
        list?.apply {
            // Remove existing rows
            binding.reportTable.findViewsByTag("turnover_question_row").forEach {
                binding.reportTable.removeView(it)
            }
            if (this.isNotEmpty()) {
                forEach { formQuestion ->
                    val question = formQuestion.question
                    val answer = formQuestion.answer
                    // The row is inflated without a parent and only later attached to reportTable
                    // by addView.
                    val rowBinding = QuestionRowBinding.inflate(layoutInflater)

                    // Display the question name
                    rowBinding.fieldLabel.text = HtmlUtils.htmlWithBullets(question.question)

                    // Format and display the answer
                    SurveyAnswerFormatter.displayAnswer(requireContext(), question, answer, rowBinding.fieldValue)

                    // Include the new row in the table
                    binding.reportTable.addView(rowBinding.getRoot())
                }
            }
        }
    }
}
