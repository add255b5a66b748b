package com.ixretec.ixretec.saltoks.ui.lock

import androidx.annotation.StringRes

/**
 * The steps of opening a lock: Idle, Searching, Connecting, then Unlocked, Failed or Timeout.
 */
sealed class UnlockState {
    object Idle : UnlockState()

    object Searching : UnlockState()

    class Connecting : UnlockState()

    object Timeout : UnlockState()

    class Unlocked : UnlockState()

    class Failed(@StringRes val messageRes: Int) : UnlockState()

    object Done : UnlockState()
}
