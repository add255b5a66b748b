/*
 * Tells a signed-in user that the active brand is the wrong one and offers a way to log out. The
 * brand comes from the activity-scoped account view model and is observed for the life of the
 * view, and its name is written into the message. Pressing logout records an analytics event and
 * then asks the view model to log out. Hilt injects the analytics instance before the view is
 * created.
 */
package com.ixretec.ixretec.ui.prelaunch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.databinding.FragmentWrongBrandBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.ViewUtils
import views.viewBinding
import javax.inject.Inject
import ui.account.AccountViewModel

@AndroidEntryPoint
class WrongBrandFragment : Fragment(R.layout.fragment_wrong_brand) {

    companion object

    val viewModel: AccountViewModel by activityViewModels()
    val binding by viewBinding(FragmentWrongBrandBinding::bind)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupToolbar(this, binding.appBar.toolbar)

        binding.appBar.appBarLayout.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        // Pads all four sides by both the status bar and navigation bar insets.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(horizontal = true, vertical = true)
            }
        }

        // The observer is bound to the view lifecycle, so each recreated view gets the current
        // brand again.
        viewModel.activeBrand.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                bindBrand(it)
            }

        binding.logoutButton.setOnClickListener { onLogoutClick(it) }
    }

    private fun bindBrand(brand: Brand?) {
        // A null brand leaves the message text unchanged.
        if (brand != null) {
            binding.message.text = getString(R.string.wrong_brand_message, brand.name)
        }
    }

    private fun onLogoutClick(view: View) {
        // Logs a "logout" event with no parameters before the view model performs the logout.
        analytics.logEvent("logout", null)
        viewModel.logout()
    }

}
