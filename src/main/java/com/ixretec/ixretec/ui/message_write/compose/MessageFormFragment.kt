/*
 * Hosts the Compose message form inside a fragment and connects it to three view models with
 * different lifetimes: the message-write navigation graph, this fragment, and the activity.
 * onCreate gives the form view model a fused location client and a geocoder. The screen receives
 * callbacks for company navigation, the targeting dialogs, location and going back. A location
 * request first checks the device's location settings. If they are met, the current location is
 * fetched; if they can be fixed, a system dialog is launched, and its result either fetches the
 * location or marks the location selection completed.
 */
package com.ixretec.ixretec.ui.message_write.compose

import android.content.IntentSender
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ixretec.compose.IxretecTheme
import app.di.GlobalDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentMessageFormBinding
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.targeting.TargetingDropdownDialogFragment
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.navigateSafelyToDirections
import targeting.TargetingDialog
import views.viewBinding

@AndroidEntryPoint
class MessageFormFragment : HiltMessageFormFragment(R.layout.fragment_message_form) {

    private val binding by viewBinding(FragmentMessageFormBinding::bind)

    /**
     * Scoped to the navigation_message_write graph, so other destinations in that graph share this
     * instance.
     */
    private val writeViewModel: MessageWriteViewModel by navGraphViewModels(R.id.navigation_message_write)
    private val formViewModel: MessageFormViewModel by viewModels()
    /**
     * Activity-scoped, so it outlives this fragment and is shared with other fragments of the same
     * activity.
     */
    private val targetingViewModel: TargetingViewModel by activityViewModels()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Assigned in onViewCreated; requestLocationSettings reads it only when a settings failure
     * must be resolved through a dialog.
     */
    private lateinit var locationSettingsResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = com.google.android.material.transition.MaterialContainerTransform()
        // These are set in onCreate so the view model has them before the Compose callbacks can
        // call requestCurrentLocation.
        formViewModel.fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        formViewModel.geoCoder = Geocoder(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeLayout()

        // RESULT_OK means the user accepted the settings change, so location is requested; any
        // other result ends the location selection without a location.
        locationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                android.app.Activity.RESULT_OK -> {
                    formViewModel.requestCurrentLocation()
                }
                else -> {
                    formViewModel.updateLocationState(SelectionState.CompletedState)
                }
            }
        }
    }

    private fun requestLocationSettings() {
        // Returns quietly if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // Shows the resolution dialog without offering a "never" choice.
        builder.setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(activity)

        val task = client.checkLocationSettings(builder.build())

        // Location is requested only when the settings states report location present; a null
        // state or absent location leaves the state unchanged.
        task.addOnSuccessListener {
            if(it.locationSettingsStates?.isLocationPresent == true) {
                formViewModel.requestCurrentLocation()
            }
        }

        // Failures other than ResolvableApiException are dropped without changing any state.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    val intentSender = exception.resolution
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                    locationSettingsResultLauncher.launch(intentSenderRequest)

                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                    // Ignore the error.
                }
            }
        }
    }

    private fun setupComposeLayout() {

        binding.composeView.setContent {
            val context = requireContext()
            IxretecTheme(context) {

                // The lambdas are passed by position, so their order must match
                // MessageFormScreen's parameters: company tap, type selection, dropdown targeting,
                // location, back.
                MessageFormScreen(
                    formViewModel,
                    targetingViewModel,
                    writeViewModel,
                    {
                        navigateSafelyToDirections(GlobalDirections.companyFragment(it.id))

                    },
                    {
                        // The event is logged before the dialog is shown, once for each tap.
                        analytics.logEvent("view_group", bundleOf("origin" to "write_message_select_type"))
                        TargetingDialog()
                            .show(childFragmentManager, "targeting")
                    },
                    {
                        // The non-null assertion throws if the screen passes a null item.
                        TargetingDropdownDialogFragment.newInstance(it!!.communityId, it.id, it.limitTargetId)
                            .show(childFragmentManager, "targeting")
                    },
                    {
                        requestLocationSettings()
                    },
                    {
                        findNavController().navigateUp()
                    }
                )
            }
        }
    }
}
