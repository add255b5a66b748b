/*
 * Models location selection as four fixed states plus one case carrying an optional camera
 * position and an address.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.google.android.gms.maps.model.LatLng

sealed class SelectionState {

    object EmptyState : SelectionState()

    object InitialState : SelectionState()

    object LoadingState : SelectionState()

    object CompletedState : SelectionState()

    data class SelectedLocation(
        val cameraLatLang: LatLng? = null,
        val address: String = ""
    ) : SelectionState()
}
