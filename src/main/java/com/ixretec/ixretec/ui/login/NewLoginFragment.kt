/*
 * Hosts the login screen as Compose content inside a fragment and switches between an
 * already-logged-in view and a login prompt based on the view model's loggedIn state. Tapping
 * login turns loading on, wraps the authorization request in a Custom Tab tinted with the theme's
 * background color, and starts it through an activity-result launcher. The result handler passes
 * the AppAuth response and exception to the view model on success, and turns loading off for any
 * other result code.
 */
package com.ixretec.ixretec.ui.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.ThemeUtils
import dagger.hilt.android.AndroidEntryPoint
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class NewLoginFragment : Hilt_NewLoginFragment() {
    private val viewModel: NewLoginViewModel by viewModels()

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // fromIntent returns null when the intent lacks that part, so usually only one of the
            // pair is set and the view model branches on which.
            val response = AuthorizationResponse.fromIntent(result.data!!)
            val exception = AuthorizationException.fromIntent(result.data!!)

            viewModel.onAuthResponse(response, exception)
        } else {
            // A cancelled or failed tab yields no response to process, so only the spinner
            // switched on by onLoginClicked is cleared.
            viewModel.setLoading(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detaching from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // customTabsBuilder creates a new builder on every access, so this color scheme
            // applies only to the intent built here.
            val customTabsIntent = viewModel.customTabsBuilder.apply {
                setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(
                            ThemeUtils.resolveColor(requireContext(), R.attr.backgroundColor)
                        )
                        .build()
                )
            }.build()

            setContent {
                // Recomposes whenever the auth state changes, so a completed login flips this
                // screen to the already-logged-in content.
                val loggedInState = viewModel.loggedIn.collectAsState()

                IxretecTheme {
                    if (loggedInState.value)
                        // Logout only navigates to dest_empty; nothing here clears the stored auth
                        // state.
                        AlreadyLoggedInContent(
                            onLogoutClicked = {
                                findNavController().navigate(R.id.dest_empty)
                            },
                            onContinueClicked = {
                                findNavController().navigate(R.id.dest_main_menu)
                            }
                        )
                    else
                        InitialsLoginContent(
                            isLoading = viewModel.isLoading,
                            onLoginClicked = {
                                viewModel.setLoading(true)
                                authLauncher.launch(viewModel.buildAuthIntent(customTabsIntent))
                            }
                        )
                }
            }
        }
    }
}
