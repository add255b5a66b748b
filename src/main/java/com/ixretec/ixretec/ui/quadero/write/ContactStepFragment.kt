/*
 * Collects the reporter's first name, last name, phone and one profile image for an issue-writing
 * step, pre-filled from the shared IssueWriteViewModel's account. onViewCreated sets up the image
 * picker child fragment, then observes the view model's account, categories, name and company and
 * pushes each into the view. When validation passes, onValidationSucceeded writes back only the
 * values that differ from the account, and logs one analytics event if any did.
 */
package com.ixretec.ixretec.ui.quadero.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.databinding.IssueWriteStepContactBinding
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.ui.uploader.SelectedFileAdapter
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import app.files.SelectedFile
import views.viewBinding

class ContactStepFragment : ContactStepHiltFragment<IssueWriteViewModel>() {
  companion object {
    fun create(): ContactStepFragment {
      return ContactStepFragment()
    }
  }

  /**
   * Saripaar checks these annotated layouts, so they must be assigned in onViewCreated before any
   * validation runs.
   */
  @NotEmpty(messageResId = R.string.field_required)
  lateinit var firstNameLayout: TextInputLayout

  @NotEmpty(messageResId = R.string.field_required)
  lateinit var lastNameLayout: TextInputLayout

  /**
   * Set in onViewCreated to either a newly created picker or the one the child fragment manager
   * already holds.
   */
  lateinit var filePicker: FilePickerFragment

  private val binding by viewBinding(IssueWriteStepContactBinding::bind)
  override val viewModelClass
    get() = IssueWriteViewModel::class.java

  override val titleResId: Int = 2132017701

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.issue_write_step_contact, container, false)
  }

  private fun bindAccount(account: Account?) {
    // A null account leaves every field as it is.
    account ?: return
    // The names are filled only into empty fields, so text restored with the view stays.
    if (binding.firstNameLayout.editText!!.text.isNullOrEmpty()) {
      binding.firstNameLayout.editText!!.setText(account.firstName.htmlWithBullets())
    }
    if (binding.lastNameLayout.editText!!.text.isNullOrEmpty()) {
      binding.lastNameLayout.editText!!.setText(account.lastName.htmlWithBullets())
    }
    // The phone field is filled only when the account has a phone and the field is empty, so text
    // already typed there stays.
    if (account.contact?.phone != null && binding.phoneLayout.editText!!.text.isNullOrEmpty()) {
      binding.phoneLayout.editText!!.setText(account.contact?.phone)
    }
    // The account image is handed to the picker as a one-item list; with no image the picker keeps
    // its current files.
    if (account.image != null) {
      filePicker.setFiles(listOf(SelectedFile.fromFile(account.image)))
    }
  }

  private fun bindCategories(list: List<IssueCategory>?) {
    // A null list is ignored, so the address view keeps its previous categories.
    list ?: return
    binding.categoryAddress.categories = list
  }

  private fun bindAddress(address: String?) {
    // Unlike categories, a null name is passed straight through to the address view.
    binding.categoryAddress.address = address
  }

  private fun bindCompany(company: FullCompany?) {
  }

  override fun didGainFocus() {
  }

  override fun onValidationSucceeded() {
    val account = viewModel.account.value
    var shouldLogEvent = false

    val firstName = binding.firstNameLayout.editText!!.text.toString()
    // Each field is compared with the account, which may be null, so an unchanged value is not
    // written; with no account every field counts as changed, e.g. an empty phone field gives ""
    // != null, so the phone is stored and the event logged.
    if (firstName != account?.firstName) {
      viewModel.firstName = firstName
      shouldLogEvent = true
    }

    val lastName = binding.lastNameLayout.editText!!.text.toString()
    if (lastName != account?.lastName) {
      viewModel.lastName = lastName
      shouldLogEvent = true
    }

    val phone = binding.phoneLayout.editText!!.text.toString()
    if (phone != account?.contact?.phone) {
      viewModel.phone = phone
      shouldLogEvent = true
    }

    val selectedLocations = filePicker.selectedFiles
    // The location is stored only when some entry has no existingFile, and the first entry is
    // kept, as the picker was created with allowMultiple = false.
    if (selectedLocations.isNotEmpty()) {
      if (selectedLocations.any { it.existingFile == null }) {
        viewModel.selectedLocation = selectedLocations[0]
        shouldLogEvent = true
      }
    }

    //null because im not supplying any params with event
    if (shouldLogEvent) analytics.logEvent("report_issue_edited_contact", null)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    firstNameLayout = binding.firstNameLayout
    lastNameLayout = binding.lastNameLayout
    // Looking the picker up by container id keeps a second one from being added when the fragment
    // manager has restored it, e.g. after a configuration change.
    if (childFragmentManager.findFragmentById(R.id.image) == null) {
      filePicker = FilePickerFragment.create(
          FilePickerFragment.LayoutManager.GRID,
          FilePickerFragment.PickerOrientation.VERTICAL,
          imagesOnly = true,
          allowMultiple = false,
          2132018809,
          itemLayout = SelectedFileAdapter.LayoutType.PROFILE_ITEM
      )

      childFragmentManager.beginTransaction()
          .add(R.id.image, filePicker, FilePickerFragment::class.java.simpleName)
          .commit()
    } else {
      filePicker = childFragmentManager.findFragmentById(R.id.image) as FilePickerFragment
    }

    // Observers are tied to viewLifecycleOwner, so they stop with the view; the picker is set
    // above first because bindAccount uses it.
    viewModel.account.observe(viewLifecycleOwner) {
      bindAccount(it)
    }

    viewModel.categories.observe(viewLifecycleOwner) {
      bindCategories(it)
    }

    viewModel.name.observe(viewLifecycleOwner) {
      bindAddress(it)
    }

    viewModel.company.observe(viewLifecycleOwner) {
      bindCompany(it)
    }
  }
}
