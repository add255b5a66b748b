/*
 * Shows the event registration Compose screen, entered through a shared element container
 * transform, and hands payment off to a checkout activity. The compose view is named after the
 * message id so it pairs with the source view. The screen gets the nav controller, both view
 * models and a callback that launches checkout, whose result comes back through onCheckoutResult
 * to the checkout view model.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import checkout.CheckoutContract
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentEventRegistrationBinding
import com.ixretec.ixretec.payments.CheckoutResult
import com.ixretec.ixretec.util.resolveColor
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.messages.compose.EventRegistrationScreen
import com.google.android.material.transition.MaterialContainerTransform
import app.ixretec.compose.IxretecTheme
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import views.viewBinding

@AndroidEntryPoint
class EventRegistrationFragment : Hilt_EventRegistrationFragment(R.layout.fragment_event_registration) {
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val checkoutViewModel: EventRegistrationViewModel2 by viewModels()
    /**
     * Scoped to messages_nav_graph, so destinations in that graph share one instance, while
     * checkoutViewModel lives only as long as this fragment.
     */
    private val eventRegistrationViewModel: EventRegistrationViewModel by hiltNavGraphViewModels(R.id.messages_nav_graph)
    val binding: FragmentEventRegistrationBinding by viewBinding(FragmentEventRegistrationBinding::bind)
    private val navArgs: EventRegistrationFragmentArgs by navArgs()
    /**
     * Registered while the fragment is constructed, because result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val checkoutResultLauncher =
        registerForActivityResult(CheckoutContract()) { result -> onCheckoutResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            setDrawingViewId(R.id.compose_view)
            // A scrim color of 0 is fully transparent, so nothing is dimmed behind the growing
            // container.
            setScrimColor(0)
            setInterpolator(FastOutSlowInInterpolator())

            val context = requireContext()
            val transitionColor = context.resolveColor(R.attr.colorSurface)
            // Using the theme surface color for every container keeps the morph in the screen's
            // background color.
            setAllContainerColors(transitionColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For messageId 42 this gives shared_element_registration_42, which must equal the source
        // view's transition name for the transform to run.
        val transitionName = "shared_element_registration_${navArgs.messageId}"
        ViewCompat.setTransitionName(binding.composeView, transitionName)
        binding.composeView.setContent {
            IxretecTheme {
                val navController = findNavController()
                EventRegistrationScreen(
                    navController,
                    checkoutViewModel,
                    eventRegistrationViewModel,
                ) {
                    checkoutResultLauncher.launch(it)
                }
            }
        }
    }

    private fun onCheckoutResult(result: CheckoutResult) {
        checkoutViewModel.handleCheckoutResponse(result)
    }
}
