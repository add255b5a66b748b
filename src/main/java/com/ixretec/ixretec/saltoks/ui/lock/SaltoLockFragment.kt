/*
 * Drives the lock-opening screen: it secures location and, on Android 12 and later, Bluetooth scan
 * and connect permissions, then asks the view model to start scanning. The chain starts in
 * onViewCreated and on the unlock button, and each permission result re-enters checkPermissions
 * until every check passes or an error is shown. The view model's state flow is rendered into
 * texts, colors, icons and animations, logs the outcome to analytics, and closes or navigates
 * onward when unlocking ends. A result left in the back-stack saved state by another screen can
 * restart the permission chain or leave this screen.
 */
package com.ixretec.ixretec.saltoks.ui.lock

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.SaltoFragmentUnlockBinding
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import com.google.android.material.shape.MaterialShapeDrawable
import javax.inject.Inject
import views.ViewUtils
import views.viewBinding
import viewextensions.hide

@AndroidEntryPoint
class SaltoLockFragment : SaltoBaseFragment(R.layout.salto_fragment_unlock) {
    /**
     * Injected by Hilt before onCreate runs, so it is ready by the time renderState logs an unlock
     * outcome.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Bound to the fragment's view, so it is only valid between onViewCreated and the view's
     * destruction.
     */
    val binding by viewBinding(SaltoFragmentUnlockBinding::bind)
    val viewModel by viewModels<SaltoLockViewModel>()

    /**
     * Both launchers are created as fields because activity-result launchers must be registered
     * before the fragment reaches the created state.
     */
    private val requestBlePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onBlePermissionsResult(result)
        }

    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionResult(isGranted)
        }

    /**
     * Receives the outcome of the Bluetooth request and either resumes the chain or reports the
     * refusal through the view model.
     */
    private fun onBlePermissionsResult(result: Map<String, Boolean>) {
        // True only when no entry was denied; an empty map counts as all granted, since 0 equals
        // 0.
        val allGranted =
            result.count { it.value } == result.size
        if (allGranted) {
            // Rechecks everything rather than starting the scan directly, so location is verified
            // again before scanning.
            checkPermissions()
        } else {
            viewModel.showError(R.string.saltoks_permissions_not_granted)
        }
    }

    /**
     * Bluetooth scan and connect are runtime permissions only from API 31 (S), so older devices
     * report true and only location gates them.
     */
    private fun hasBlePermissions(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

    /**
     * Location is checked first and returns early, so at most one permission dialog is open at a
     * time and the callbacks re-enter here for the next step.
     */
    private fun checkPermissions() {
        val hasLocationPermission =
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        if (!hasLocationPermission) {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        // Always the API 31 names; this array is only launched when hasBlePermissions returns
        // false, which happens only on S or later.
        val permissions = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
        if (!hasBlePermissions()) {
            requestBlePermissions.launch(permissions)
        } else {
            // Reached only when location and, where needed, both Bluetooth permissions are
            // granted.
            viewModel.startScan()
        }
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            checkPermissions()
        } else {
            viewModel.showError(R.string.saltoks_no_location_permission)
        }
    }

    // Picks up the reactivation result left in this entry's saved state when it resumes
    private fun observeDeviceReactivation() {
        // The entry is looked up by destination id, so this assumes the unlock destination is on
        // the back stack when the view is created.
        val navController = findNavController()
        val navBackStackEntry = navController.getBackStackEntry(R.id.salto_unlock_fragment)
        // The entry's lifecycle resumes when a screen above it is popped, which is when another
        // screen can have stored its result.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME &&
                navBackStackEntry.savedStateHandle.contains(KEY_REACTIVATED_DEVICE)
            ) {
                // Removing the key makes each stored result act only once; otherwise every later
                // resume would repeat the action.
                val reactivated = navBackStackEntry.savedStateHandle.remove<Boolean>(KEY_REACTIVATED_DEVICE)
                // A stored false, or a null value under the key, takes the else branch and leaves
                // this screen.
                if (reactivated == true) {
                    checkPermissions()
                } else {
                    navController.popBackStack()
                }
            }
        }
        // The observer is attached to the back-stack entry, which can outlive this fragment's
        // view.
        navBackStackEntry.lifecycle.addObserver(observer)
        // Detaching on view destruction stops a recreated view from leaving an extra observer on
        // the entry each time.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(observer)
                }
            },
        )
    }


    private fun setupClickListeners() {
        binding.actionCancel.setOnClickListener { findNavController().popBackStack() }
        binding.actionUnlock.setOnClickListener {
            // Resets the background set by the success or failure animation callbacks before a new
            // attempt starts.
            binding.root.setBackgroundColor(ThemeUtils.resolveColor(requireContext(), R.attr.salto_background))
            checkPermissions()
        }
    }


    private fun observeUnlockState() {
        // One animation instance is made per view and reused for both the success and the failure
        // run.
        val slideUp = AnimationUtils.loadAnimation(requireContext(), R.anim.salto_slide_up).apply {
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()
        }
        // Collected through LiveData on the view lifecycle, so no rendering happens while the view
        // is destroyed.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { renderState(slideUp, it) }
    }

    /**
     * Sets both text lines for every state first, then changes visibility, colors and navigation
     * for the given state.
     */
    private fun renderState(animation: Animation, state: UnlockState) {
        binding.textState.text =
            when (state) {
                is UnlockState.Connecting -> resources.getString(R.string.searching_for_lock)
                UnlockState.Timeout -> resources.getString(R.string.connection_timeout)
                is UnlockState.Failed -> resources.getString(R.string.unlock_failed)
                is UnlockState.Unlocked -> resources.getString(R.string.unlocked)
                UnlockState.Searching -> resources.getString(R.string.searching)
                UnlockState.Idle -> ""
                UnlockState.Done -> getString(R.string.close)
            }
        binding.unlockingState.text =
            when (state) {
                is UnlockState.Idle ->
                    resources.getString(R.string.press_unlock_description)
                is UnlockState.Done -> ""
                UnlockState.Searching, is UnlockState.Connecting ->
                    resources.getString(R.string.touch_lock)
                is UnlockState.Timeout, is UnlockState.Unlocked -> ""
                is UnlockState.Failed -> getString(state.messageRes)
            }
        // Idle has no visual change; it keeps whatever the layout or an earlier state left.
        when (state) {
            is UnlockState.Idle -> Unit
            is UnlockState.Connecting -> {
               // Connecting is the only state that tints the icon background green and restores
               // the primary text and toolbar colors.
               ViewUtils.show(binding.progressBarRegistrationSalto)
                hide(binding.iconSaltoLock)
                hide(binding.buttonsGroup)

                binding.iconBackground
                    .background.setTint(ThemeUtils.resolveColor(requireContext(), R.attr.salto_accent_green))
                binding.textState.setTextColor(ThemeUtils.resolveColor(requireContext(), android.R.attr.textColorPrimary))
                binding.unlockingState.setTextColor(
                    ThemeUtils.resolveColor(requireContext(), android.R.attr.textColorPrimary)
                )

                binding.toolbar.setNavigationIconTint(
                    ThemeUtils.resolveColor(requireContext(), android.R.attr.textColorPrimary)
                )
            }

            is UnlockState.Searching,
            is UnlockState.Timeout,
            -> {
                ViewUtils.show(binding.progressBarRegistrationSalto)
                hide(binding.iconSaltoLock)
                hide(binding.buttonsGroup)
            }

            is UnlockState.Unlocked -> {
                // Logs one event per Unlocked state received; the same event name with success
                // false is used for failures.
                analytics.logEvent("saltoks_open_lock", bundleOf("success" to true))
                binding.progressBarRegistrationSalto.hide()
                hide(binding.unlockingState)
                ViewUtils.show(binding.iconSaltoLock)
                binding.textState.setTextColor(ThemeUtils.resolveColor(requireContext(), R.attr.salto_background))
                binding.iconBackground.background.setTint(ThemeUtils.resolveColor(requireContext(), R.attr.salto_background))
                binding.iconSaltoLock.setImageResource(R.drawable.ic_lock_open)

                binding.iconSaltoLock.setColorFilter(
                    ThemeUtils.resolveColor(requireContext(), R.attr.salto_success),
                )
                // The success callback switches the toolbar tint and background color after the
                // animation.
                ClickableSpanHelper.runAnimation(binding.animationPositive, animation, ::onSuccessAnimationEnd)
                hide(binding.buttonsGroup)

                // Leaves the screen 5700 ms after unlocking, so the user sees the result before it
                // closes.
                ClickableSpanHelper.runDelayed(this, DELAY_CLOSE_AFTER_UNLOCK) { findNavController().popBackStack() }
            }

            is UnlockState.Done -> findNavController().navigate(SaltoLockFragmentDirections.actionDone())
            is UnlockState.Failed -> {
                analytics.logEvent("saltoks_open_lock", bundleOf("success" to false))
                binding.progressBarRegistrationSalto.hide()
                binding.textState.setTextColor(ThemeUtils.resolveColor(requireContext(), R.attr.salto_background))
                binding.iconBackground.background.setTint(
                    ThemeUtils.resolveColor(requireContext(), R.attr.salto_background),
                )
                binding.unlockingState
                    .setTextColor(
                        ThemeUtils.resolveColor(requireContext(), R.attr.salto_background)
                    )
                ViewUtils.show(binding.unlockingState)
                binding.iconSaltoLock.setImageResource(R.drawable.ic_lock_closed)
                ViewUtils.show(binding.iconSaltoLock)
                // Unlike Unlocked, failure shows the buttons again so the user can retry or
                // cancel.
                ViewUtils.show(binding.buttonsGroup)
                ClickableSpanHelper.runAnimation(binding.animationNegative, animation, ::onFailureAnimationEnd)
            }
        }
    }

    /**
     * Called from runAnimation for the success animation; shows the icon background on the success
     * color.
     */
    private fun onSuccessAnimationEnd() {
        binding.toolbar.setNavigationIconTint(ThemeUtils.resolveColor(requireContext(), R.attr.salto_black))
        binding.root.setBackgroundColor(ThemeUtils.resolveColor(requireContext(), R.attr.salto_success))
        ViewUtils.show(binding.iconBackground)
    }

    /**
     * Failure counterpart of onSuccessAnimationEnd, with the white20 background instead of the
     * success color.
     */
    private fun onFailureAnimationEnd() {
        binding.toolbar.setNavigationIconTint(ThemeUtils.resolveColor(requireContext(), R.attr.salto_black))
        binding.root.setBackgroundColor(ThemeUtils.resolveColor(requireContext(), R.attr.white20))
        ViewUtils.show(binding.iconBackground)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the container transform used when this screen opens through a shared element.
        sharedElementEnterTransition =
            MaterialContainerTransform().apply {
                // A scrim color of 0 is fully transparent, so the screen behind is not dimmed
                // during the transform.
                setScrimColor(0)
                setAllContainerColors(ThemeUtils.resolveColor(requireContext(), R.attr.salto_background))
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The navigation icon set on the next line replaces the one chosen by the navigation
        // setup.
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.foreground = MaterialShapeDrawable.createWithElevationOverlay(context)

        // Pads the root by the navigation bar insets at the bottom and sides so buttons stay clear
        // of system bars.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(
                    bottom = true,
                    horizontal = true,
                )
            }
        }

        // The state observer is registered before checkPermissions, which can start the scan
        // immediately.
        observeUnlockState()
        observeDeviceReactivation()
        checkPermissions()
        setupClickListeners()
        // Uses the literal key "reactivated_device", not KEY_REACTIVATED_DEVICE, so it reacts to a
        // different saved-state entry; only true triggers a recheck and false is ignored.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("reactivated_device")
            ?.observe(viewLifecycleOwner) { reactivated ->
                if (reactivated) {
                    checkPermissions()
                }
            }
    }

    companion object {
        private const val KEY_REACTIVATED_DEVICE = "salto.reactivated_device"
        /**
         * Delay in milliseconds before the screen pops itself after a successful unlock.
         */
        private const val DELAY_CLOSE_AFTER_UNLOCK = 5700L
    }
}
