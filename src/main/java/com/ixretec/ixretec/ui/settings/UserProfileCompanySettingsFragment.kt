/*
 * Lets the user edit their job function for the one company picked by the navigation argument id,
 * and shows that company's name, address and logo next to it. Account data and saving state come
 * from a view model scoped to the nav_settings graph, so every fragment in that graph gets the
 * same instance. The save menu item validates the job field and then sends a single
 * CompanyFunction through updateAccount. Each change in saving state toggles the progress
 * indicator and invalidates the menu, which re-evaluates whether save is enabled.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CompanyFunction
import com.ixretec.ixretec.databinding.SettingsFragmentUserCompanySettingsBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import views.viewBinding
import javax.inject.Inject

class UserProfileCompanySettingsFragment :
    UserProfileCompanySettingsFragmentBase(R.layout.settings_fragment_user_company_settings) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding by viewBinding(SettingsFragmentUserCompanySettingsBinding::bind)

    // Share the scoped view model for the whole user profile settings nav host
    private val viewModel: UserProfileEditViewModel
            by hiltNavGraphViewModels(R.id.nav_settings)

    /**
     * The id picks both the job function and the company out of the account.
     */
    private val args: UserProfileCompanySettingsArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.toolbar.let {
            setupToolbar(it)

            binding.header.appBar.setStatusBarForeground(
                MaterialShapeDrawable.createWithElevationOverlay(context)
            )
        }

        // Initialize the fragment layout for insets
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(horizontal = true, bottom = true)
            }
        }

        setupMenu()

        /*
         * Bind data
         */
        viewModel.getAccount().observe(viewLifecycleOwner, { account ->
            binding.editJob.setText(account.getFunction(args.id))

            // If the account has no company for this id, the name, address and logo views are left
            // as they were.
            account.getCompany(args.id)?.let { company ->
                binding.company.companyName.text = HtmlUtils.htmlWithBullets(company.name)
                binding.company.companyAddress.text = company.addressLine

                val ctx = requireContext()
                Profile.load(ctx, company, binding.company.companyLogo, Profile.Size.MEDIUM)
            }
        })

        /*
         * Watch saving state
         */
        viewModel.getSavingState().observe(viewLifecycleOwner, { inProgress ->
            (activity as AppCompatActivity?)?.apply {
                // Invalidating the menu makes onPrepareMenu run again, so the save item's enabled
                // flag follows the new saving state.
                invalidateOptionsMenu()
            }

            if (inProgress) binding.progress.show() else binding.progress.hide()
        })
    }

    /**
     * Only this company's entry is sent: with the field holding "Engineer", the map is functions =
     * [CompanyFunction(args.id, "Engineer")].
     */
    private fun buildRequestParams(): Map<String, Any> =
        mapOf("functions" to listOf(CompanyFunction(args.id, binding.editJob.text.toString())))

    private fun saveProfile() {
        // Validate form
        val form = form {
            // The field must be non-empty and at most 50 characters. A failing rule shows its
            // message on the inputJob layout and nothing is sent.
            inputLayout(binding.inputJob) {
                isNotEmpty().description(R.string.validation_error_required)
                length().atMost(50).description(R.string.validation_error_invalid)
            }
        }

        if (form.validate().success()) {
            // Every save attaches a new observer to the returned LiveData. Only a SUCCESS status
            // gives feedback; any other status does nothing here.
            viewModel.updateAccount(buildRequestParams().toMutableMap(), null).observe(viewLifecycleOwner) { response ->
                // Done
                if (response.status == Resource.Status.SUCCESS) {
                    Snackbar.make(binding.root, R.string.settings_user_saved, Snackbar.LENGTH_SHORT)
                        .show()

                    // Send analytics
                    analytics.logEvent("save_user_profile", null)
                }
            }
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                menu.findItem(R.id.action_save)?.apply {
                    // The check is against false, so a null value, before any saving state has
                    // been posted, leaves the save item disabled.
                    isEnabled = viewModel.getSavingState().value == false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                R.id.action_save -> {
                    // Returning true marks the save click as handled. Other items return false, so
                    // they fall through to other handlers.
                    saveProfile()
                    true
                }
                else -> false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.settings_fragment_company_settings, menu)
            }
        }, viewLifecycleOwner)
    }
}
