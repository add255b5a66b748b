/*
 * Four registration states for the login screen; only Activated carries data, the registered
 * device with its mobile key.
 */
package com.ixretec.ixretec.saltoks.ui.login

import com.ixretec.ixretec.saltoks.api.DeviceWithMobileKey

sealed class RegistrationState {

    object Idle: RegistrationState()

    object Loading: RegistrationState()

    object Failed: RegistrationState()

    data class Activated(val device: DeviceWithMobileKey): RegistrationState()
}
