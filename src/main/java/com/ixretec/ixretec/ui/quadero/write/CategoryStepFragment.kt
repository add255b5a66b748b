/*
 * Drives the category step of the issue-writing form, and shares an IssueWriteViewModel with the
 * other steps. onViewCreated binds categorySelect, wires a touch overlay that opens the category
 * picker dialog, and observes the company and service to fill the header card and policy note. The
 * two nested listener classes hold a reference back to this fragment and write the picker's
 * results into the text field and the view model. The picker can only be opened after
 * onViewCreated has assigned categorySelect.
 */
package com.ixretec.ixretec.ui.quadero.write

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.QuadeRoConfig
import com.ixretec.ixretec.databinding.IssueWriteStepCategoryBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import views.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.issuecategory.ui.IssueCategoriesFragment
import app.di.GlobalDirections

class CategoryStepFragment : HiltViewModelFragment<IssueWriteViewModel>() {
    /**
     * Checked by the form validation for a non-empty value; it stays unassigned until
     * onViewCreated runs.
     */
    @NotEmpty(messageResId = R.string.error_field_required)
    lateinit var categorySelect: TextInputLayout

    override val titleResId: Int = 2132018171

    private val binding by viewBinding(IssueWriteStepCategoryBinding::bind)

    companion object {
        fun newInstance() = CategoryStepFragment()
    }

    override val viewModelClass get() = IssueWriteViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.issue_write_step_category, container, false)

    override fun didGainFocus() {
        // Do nothing
    }

    override fun onValidationSucceeded() {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categorySelect = binding.categorySelect
        // Each ACTION_DOWN builds and shows a new picker, so a second tap while one is open stacks
        // another dialog.
        binding.categoryTouch.setOnTouchListener { view, ev ->
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                val categoriesFragment = IssueCategoriesFragment.newInstance()
                // The picker is handed to its own listener so that the listener can dismiss it
                // after a pick.
                categoriesFragment.setListener(CategoryPickListener(this, categoriesFragment))
                categoriesFragment.setSelectionListener(CategoriesPickListener(this))
                categoriesFragment.show(childFragmentManager, "pick_category_dialog_fragment")
            }
            // Passes the event on to the touched view and returns its result; true is returned
            // only when the view is null.
            view?.onTouchEvent(ev) ?: true
        }
        binding.reportIssueNote.onExpandedListener = { expanded ->
            if (expanded) {
                analytics.logEvent("report_issue_expand_policy", null)
            }
        }
        viewModel.company.observe(viewLifecycleOwner) { company ->
            if (company != null) {
                binding.companyName.text = HtmlUtils.htmlWithBullets(company.name)

                binding.companyAddress.text = HtmlUtils.htmlWithBullets(company.addressLine)

                val context = requireContext()
                Profile.load(context, company, binding.companyLogo, Profile.Size.MEDIUM)

                // Re-set on every emission so that navigation uses the id of the latest company.
                binding.companyCard.setOnClickListener {
                    findNavController().navigate(GlobalDirections.companyFragment(company.id))
                }
            }
        }

        viewModel.service.observe(viewLifecycleOwner) {
            it?.data?.let { service ->
                    val config = service.config as QuadeRoConfig
                    val note = HtmlUtils.trimTrailingWhitespace(
                        config.noteReportIssue?.let { text -> HtmlUtils.htmlWithBullets(text) }
                    )
                    binding.reportIssueNote.setText(note)
                    // submitted becomes true only when the dialog is dismissed. The note
                    // therefore pops up once per view model, even if the observer fires again.
                    if (!note.isBlank() && !viewModel.submitted) {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(note)
                            .setPositiveButton(R.string.ok) { _, _ -> }
                            .setOnDismissListener {
                                viewModel.submitted = true
                            }
                            .show()
                    }
                }
        }
    }

    class CategoryPickListener(
        private val fragment: CategoryStepFragment,
        private val categoriesFragment: IssueCategoriesFragment
    ) : IssueCategoriesFragment.CategoryToggleListener {
        override fun onCategoryUnselected(category: IssueCategory) {
            super.onCategoryUnselected(category)
        }

        override fun onCategorySelected(category: IssueCategory) {
            // Fills the validated field, so a pick is what lets the step pass its NotEmpty check.
            fragment.categorySelect.editText!!.setText(category.name)
            categoriesFragment.dismiss()
            // For any non-null note, the formatted note goes under the field with a bold title and
            // is also shown once in a dialog.
            category.note?.let { note ->
                val string = "<b>${fragment.getString(R.string.issue_category_note_title)}</b>: $note"
                fragment.binding.categoryNote.text =
                    HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(string))
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(note)))
                    .setPositiveButton(R.string.ok, ::onNoteConfirmClick)
                    .setOnDismissListener(::onNoteDialogDismissed)
                    .show()
            }

            // Clears a label left from an earlier category. A blank but non-null note still opens
            // the dialog above, and the label is then emptied here.
            if (category.note.isNullOrBlank()) {
                fragment.binding.categoryNote.text = ""
            }
            // Set last, after the UI has been updated, so that view model observers see the new
            // category.
            fragment.viewModel.category.value = category
        }

        companion object {
            /**
             * Both dialog callbacks are empty, so pressing OK or dismissing only closes the
             * dialog.
             */
            private fun onNoteConfirmClick(dialog: DialogInterface, which: Int) {
            }

            private fun onNoteDialogDismissed(dialog: DialogInterface?) {

            }
        }
    }

    class CategoriesPickListener(private val fragment: CategoryStepFragment) :
        IssueCategoriesFragment.CategoriesListener {
        override fun onCategoriesChanged(categories: List<IssueCategory>) {
            // Replaces the whole list with what the picker reports; it does not merge with earlier
            // values.
            fragment.viewModel.categories.value = categories
        }

    }
}
