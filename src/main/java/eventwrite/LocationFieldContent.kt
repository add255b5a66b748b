package eventwrite

import formvalidator.compose.FormFieldScope
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.warning.WarningFormFields

/**
 * Wraps LocationPicker so that every picker state change reaches both the caller and the bound
 * form field.
 */
class LocationFieldContent(
    private val state: SelectionState,
    private val validation: () -> Unit,
    private val onStateChanged: (SelectionState) -> Unit,
    private val onLatLngClicked: (LatLng) -> Unit,
    private val onTextChanged: (String) -> Unit
) {

    @Composable
    fun Content(
        field: FormFieldScope<WarningFormFields, SelectionState>
    ) {
        // The form checks the address of the place shown, so the field follows the shown state.
        LaunchedEffect(state) { field.updateValue(state) }
        // state comes from the constructor and next is the form field's validation, shown under the
        // address.
        LocationPicker(
            state = state,
            next = field.validation.value,
            validation = validation,
            onStateChanged = { updated ->
                applyState(onStateChanged, field, updated)
            },
            onLatLngClicked = onLatLngClicked,
            onTextChanged = onTextChanged
        )
    }

    // Forwards the new state to the caller and stores it in the form field.
    private fun applyState(
        onChange: (SelectionState) -> Unit,
        field: FormFieldScope<WarningFormFields, SelectionState>,
        state: SelectionState
    ) {
        // The caller is notified before the form field stores the new state.
        onChange(state)
        field.updateValue(state)
    }
}
