/*
 * Edits the signed-in user's profile. View model streams fill the name, contact and privacy
 * fields, the two organisation lists and the saving state, and the saving state also switches the
 * toolbar save item on or off. A child picker fragment holds the profile image. Choosing save
 * validates the form, turns the fields into a map, hands the map and any newly picked file to the
 * view model, and shows a snackbar on success. Adapters are created in onCreate. In onViewCreated
 * the picker is set up before the observers, because the account observer writes the current image
 * into it.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.databinding.SettingsFragmentEditUserProfileBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.ui.uploader.SelectedFileAdapter
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import app.files.SelectedFile
import com.google.android.material.shape.MaterialShapeDrawable
import viewextensions.hide
import views.setupToolbar
import views.viewBinding
import viewextensions.show
import navigation.navigateSafelyToDirections

class UserProfileEditFragment : UserProfileEditFragmentBase(R.layout.settings_fragment_edit_user_profile) {

    private val binding by viewBinding(SettingsFragmentEditUserProfileBinding::bind)
    /**
     * The view model is scoped to the user navigation graph, so other destinations in that graph
     * share it and it outlives this screen while the graph is on the back stack.
     */
    private val viewModel: UserProfileEditViewModel by hiltNavGraphViewModels(R.id.user_nav_graph)
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Assigned in onViewCreated, before any observer can call bindAccount, which uses it.
     */
    lateinit var filePicker: FilePickerFragment

    private lateinit var communityAdapter: ProfileListAdapter


    private lateinit var companyAdapter: ProfileListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lists share this listener, so tapping a community item or a company item opens
        // company settings with that item's id.
        val clickListener = object : ProfileItemClickListener {
            override fun onClick(item: ProfileListItem, sharedElement: View) {
                navigateSafelyToDirections(UserProfileEditDirections.toCompanySettings(item.id))
            }
        }
        // The adapters belong to the fragment instance and are attached again to the new
        // RecyclerViews each time the view is recreated.
        communityAdapter = ProfileListAdapter(requireContext(), clickListener, showIcon = true)
        companyAdapter = ProfileListAdapter(requireContext(), clickListener, showIcon = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = binding.appBar.toolbar
        setupToolbar(appBar)
        setupMenu()
        binding.appBar.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        val root = binding.root
        root.applyInsetter {
            applyInsets(this)
        }

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "user_profile_edit")
        )

        // After a configuration change the child fragment manager restores the earlier picker.
        // Reusing it avoids stacking a second picker in the same container, so a new one is added
        // only when none exists.
        if (childFragmentManager.findFragmentById(R.id.file_picker) == null) {
            val layoutManager = FilePickerFragment.LayoutManager.GRID
            val orientation = FilePickerFragment.PickerOrientation.VERTICAL
            val layoutType = SelectedFileAdapter.LayoutType.PROFILE_ITEM
            filePicker = FilePickerFragment.create(layoutManager, orientation, true, false, R.string.label_upload_profile_picture, layoutType)
            childFragmentManager.beginTransaction().add(R.id.file_picker, filePicker, FilePickerFragment::class.java.simpleName).commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.file_picker) as FilePickerFragment
        }
        binding.communityRecyclerView.adapter = communityAdapter
        binding.companyRecyclerView.adapter = companyAdapter
        // Observers are bound to the view lifecycle, so their callbacks stop once this view is
        // destroyed and they are registered again for the next view.
        viewModel.getAccount().observe(viewLifecycleOwner) { bindAccount(it) }
        viewModel.getCommunityItems().observe(viewLifecycleOwner) { bindCommunityList(it) }
        viewModel.getNonCommunityItems().observe(viewLifecycleOwner) { bindCompanyList(it) }
        viewModel.getSavingState().observe(viewLifecycleOwner) { onLoadingChanged(it) }
    }

    private fun applyInsets(applier: InsetterDsl) {
        applier.type(navigationBars = true, statusBars = true) {
            padding(bottom = true, horizontal = true)
        }
    }

    /**
     * A null account leaves the fields as they are. Phone and remark are written only when
     * present, so a missing contact keeps whatever text the fields already hold.
     */
    private fun bindAccount(account: Account?) {
        if (account != null) {
            binding.firstNameField.setText(account.firstName.htmlWithBullets())
            binding.lastNameField.setText(account.lastName.htmlWithBullets())
            binding.emailField.setText(account.email)
            account.contact?.phone?.let { binding.phoneField.setText(it) }
            account.contact?.remark?.let { binding.commentField.setText(it) }
            if (account.image != null) {
                filePicker.setFiles(listOf(SelectedFile.fromFile(account.image!!)))
            }
            // Only the "email" and "phone" entries are handled, and any other field name is
            // ignored. A switch is checked when the value is not hidden, which buildProfileMap
            // inverts back to is_hidden.
            account.privacy?.forEach { privacy ->
                when (privacy.field) {
                    "email" -> binding.emailVisibilitySwitch.setChecked(!privacy.isHidden)
                    "phone" -> binding.phoneVisibilitySwitch.setChecked(!privacy.isHidden)
                }
            }
        }
    }

    private fun bindCommunityList(list: List<ProfileListItem>) {
        // Every item's third line is replaced with the community role label. The visibility check
        // uses the original list, which has the same size as the mapped one.
        val mapped = list.map { it.copy(thirdLine = getString(R.string.role_community)) }

        communityAdapter.setItems(mapped)

        val communityTitle = binding.communityListHeader
        val communityList = binding.communityRecyclerView
        // An empty list hides both the header and the list, so no empty section is shown.
        if (list.isEmpty()) {
            communityTitle.hide()
            communityList.hide()
        } else {
            communityTitle.show()
            communityList.show()
        }
    }

    private fun bindCompanyList(list: List<ProfileListItem>) {
        // Same handling as bindCommunityList, but with the company role label.
        val mapped = list.map { it.copy(thirdLine = getString(R.string.role_company)) }

        companyAdapter.setItems(mapped)

        val companyTitle = binding.companyListHeader
        val companyList = binding.companyRecyclerView
        if (list.isEmpty()) {
            companyTitle.hide()
            companyList.hide()
        } else {
            companyTitle.show()
            companyList.show()
        }
    }

    /**
     * Invalidating the options menu makes onPrepareMenu run again, so the save item's enabled
     * state follows the saving state.
     */
    private fun onLoadingChanged(loading: Boolean) {
        (activity as AppCompatActivity?)?.invalidateOptionsMenu()
        if (loading) binding.progressView.startAnimation()
        else binding.progressView.stopAnimation()
    }

    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity() as MenuHost
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                // The item is enabled only when the value is exactly false, so it also stays
                // disabled while the state is still null.
                menu.findItem(R.id.navigation_save)?.isEnabled = viewModel.getSavingState().value == false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_edit, menu)
            }

            // Only the save item is consumed, and any other item returns false so other handlers
            // can process it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.navigation_save) {
                    saveProfile()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)
    }

    /**
     * Rules are first and last name required with at most 60 characters, email required and in
     * email form, phone unchecked, and comment at most 500 characters. When validation fails,
     * nothing is sent.
     */
    private fun saveProfile() {
        val profileForm = form {
            inputLayout(binding.inputFirstName) {
                isNotEmpty().description(R.string.validator_field_required)
                length().atMost(60).description(R.string.validator_message_invalid_length)
            }
            inputLayout(binding.inputLastName) {
                isNotEmpty().description(R.string.validator_field_required)
                length().atMost(60).description(R.string.validator_message_invalid_length)
            }

            inputLayout(binding.inputEmail) {
                isNotEmpty().description(R.string.validator_field_required)
                isEmail().description(R.string.validator_field_email_invalid)
            }

            inputLayout(binding.inputPhone) {
            }
            inputLayout(binding.inputContactComment) {
                length().atMost(500).description(R.string.validator_message_invalid_length)
            }
        }
        val results = profileForm.validate()
        if (results.success()) {
            // Only a newly picked file (one without an existing upload) is sent along
            val selectedFile = filePicker.selectedFiles.firstOrNull { it.existingFile == null }
            // For example, a picker holding only the existing uploaded image gives a null file and
            // a map with no "image" key. An empty picker gives a null file with "image" mapped to
            // null.
            val profileMap = buildProfileMap()
            // No file left in the picker means the profile image is removed
            if (filePicker.selectedFiles.isEmpty()) {
                profileMap["image"] = null
            }
            // Each save observes the newly returned stream, so every tap that passes validation
            // starts its own request and gets its own result callback.
            viewModel.updateAccount(profileMap, selectedFile).observe(viewLifecycleOwner) { onSaveResult(it) }
        }
    }

    /**
     * Keys are snake_case. Phone and remark are always set from the field text, even as empty
     * strings. Each privacy entry stores is_hidden as the opposite of its switch.
     */
    private fun buildProfileMap(): MutableMap<String, Any?> {
        return mutableMapOf(
            "first_name" to binding.firstNameField.text.toString(),
            "last_name" to binding.lastNameField.text.toString(),
            "email" to binding.emailField.text.toString(),
            "contact" to Contact().also { contact ->
                contact.phone = binding.phoneField.text.toString()
                contact.remark = binding.commentField.text.toString()
            },
            "privacy" to listOf(
                mapOf("field" to "email", "is_hidden" to !binding.emailVisibilitySwitch.isChecked),
                mapOf("field" to "phone", "is_hidden" to !binding.phoneVisibilitySwitch.isChecked)
            )
        )
    }

    private fun onSaveResult(resource: Resource<out Any>) {
        // Only a successful result produces feedback, and any other status is ignored here.
        if (resource.status == Resource.Status.SUCCESS) {
            Snackbar.make(binding.root, R.string.label_user_profile_saved, Snackbar.LENGTH_SHORT).show()
            analytics.logEvent("save_user_profile", null)
        }
    }
}
