package com.ixretec.ixretec.ui.targeting

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.services.TargetingApi

/**
 * Only the DI component names this view model: it holds what the component hands it, and no
 * screen of the app uses it yet.
 */
class TargetingOptionsViewModel(val targetingApi: TargetingApi) : ViewModel()
