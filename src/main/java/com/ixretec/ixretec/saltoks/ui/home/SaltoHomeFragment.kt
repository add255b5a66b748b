/*
 * Builds the Salto home screen in code: a title bound to the service name, a pager of walkthrough
 * slides, a key button and a sign-out button. The key button's label and target, and the sign-out
 * button's visibility, follow the view model's hasDigitalKey flow. Signing out launches the
 * end-session intent and passes its result back to the view model. When no intent is available, it
 * reports an empty result directly. The view model is asked to register the user id each time the
 * view is created.
 */
package com.ixretec.ixretec.saltoks.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.R
import com.ixretec.ixretec.saltoks.ui.login.DevicePagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.EndSessionResponse

/**
 * The Salto service: its name, the digital key walkthrough, and the way on to activating the key
 * (sign-in and device registration) or, with a key, to unlocking; and signing out of Salto.
 */
@AndroidEntryPoint
class SaltoHomeFragment : HiltSaltoHomeFragment() {
    /**
     * Hilt sets this during onAttach in the generated base class, before any view exists.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val viewModel by viewModels<SaltoHomeViewModel>()

    /**
     * This is a property initializer because an activity result launcher must be registered before
     * the fragment reaches the created state.
     */
    private val logoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Either value is null when the result carries no data intent.
            viewModel.onEndSessionResponse(
                data?.let { EndSessionResponse.fromIntent(it) },
                data?.let { AuthorizationException.fromIntent(it) },
            )
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context)
        val pager = ViewPager2(context).apply {
            adapter = DevicePagerAdapter(this@SaltoHomeFragment, viewModel.walkthroughSlides)
        }
        val keyButton = MaterialButton(context)
        val logoutButton = MaterialButton(context).apply { setText(R.string.logout) }

        viewModel.serviceName.observe(viewLifecycleOwner) { title.text = it }
        viewModel.hasDigitalKey.asLiveData().observe(viewLifecycleOwner) { hasKey ->
            keyButton.setText(if (hasKey) R.string.saltoks_unlock else R.string.saltoks_activate_key)
            // The listener is replaced on every emission, so a tap always uses the latest key
            // state.
            keyButton.setOnClickListener {
                findNavController().navigate(if (hasKey) R.id.salto_unlock_fragment else R.id.saltoksRegister)
            }
            logoutButton.visibility = if (hasKey) View.VISIBLE else View.GONE
        }
        logoutButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Without an ID token there is no session to end at the server: sign out here only.
                val intent = viewModel.getLogoutIntent()
                if (intent != null) logoutLauncher.launch(intent) else viewModel.onEndSessionResponse(null, null)
            }
        }
        // This runs on each view creation, including when the fragment comes back from the back
        // stack.
        viewModel.registerUserId()

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(keyButton)
            addView(logoutButton)
        }
    }
}
