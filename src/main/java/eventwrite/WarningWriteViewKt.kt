/*
 * Builds the Compose screen for writing a warning: a validated form inside a step scaffold, a
 * bottom-sheet picker for the issue type, and a map-based location picker. WarningWriteView seeds
 * a form state from warningMessage, reports every value change through onFormValueChanged, and
 * hands the remaining callbacks to WarningWriteForm. The two pickers keep only UI state such as
 * sheet visibility, camera and marker. Each choice leaves through a callback and is shown only
 * once the caller passes it back in as selectedIssueType or locationState.
 * IssueTypeModalBottomSheet closes its sheet through hideIssueTypeSheet so that the hide animation
 * finishes before the sheet leaves composition.
 */
package eventwrite

import android.Manifest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorText
import app.ui.components.FormTextField
import app.ui.maps.markerIcon
import forms.StepScaffold
import app.ui.warning.WarningFormFields
import app.ui.warning.nonBlank
import app.ui.warning.required
import app.ui.warning.validDate
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import formvalidator.validation.ValidationResult
import formvalidator.errorMessage
import formvalidator.maxLength
import formvalidator.minLength
import formcompose.Form
import formvalidator.compose.rememberFormState
import formvalidator.dsl.field
import formvalidator.dsl.optionalField
import formvalidator.dsl.validator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Screen entry point that wires the caller's form values, validation rules and callbacks into the
 * scaffold and form. The caller owns the data: this function only seeds the form state from
 * warningMessage and reports changes back.
 */
@Composable
fun WarningWriteView(
    state: MessageWriteStep,
    warningMessage: WarningFormFields,
    issueTypes: List<IssueType>,
    isSubmitting: Boolean,
    onFormValueChanged: (WarningFormFields) -> Unit,
    showScheduleMsgDialog: MutableState<Boolean>,
    onRegisterValidation: ((() -> Boolean) -> Unit)?,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
    locationState: SelectionState,
    onRequestLocationEnabled: () -> Unit,
    onUpdateLocationState: (SelectionState) -> Unit,
    onGetAddress: (LatLng) -> Unit,
    onUpdateTextAddress: (String) -> Unit
) {
    // Context used only to resolve the localized error messages attached to the validation rules
    // below.
    val ctx = LocalContext.current
    val validator = validator {
        // issueType is required and address must not be blank. message must be between 1 and 1000
        // characters, so an empty message gets the "required" text and a 1001-character one gets
        // the max-length text.
        field(WarningFormFields::issueType) { required(ctx.getString(R.string.this_field_required)) }
        field(WarningFormFields::message) {
            minLength(1, ctx.getString(R.string.this_field_required))
            maxLength(1000, ctx.getString(R.string.max_length_allowed))
        }
        // link is declared with an empty rule block, so it adds no check; expectedEnd is checked
        // with validDate.
        optionalField(WarningFormFields::link) {}
        optionalField(WarningFormFields::expectedEnd) {
            validDate(ctx.getString(R.string.missing_date_issue))
        }
        field(WarningFormFields::address) {
            nonBlank(ctx.getString(R.string.this_field_required))
        }
    }

    val formState = rememberFormState(warningMessage)

    // report every change of the form values to the caller
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value as soon as collection starts and then again on each
        // change. The caller therefore receives the initial values once, followed by every edit.
        // Keyed on Unit, the effect starts once per entry into composition and keeps the callback
        // captured at that time.
        snapshotFlow { formState.value }
            .onEach { onFormValueChanged(formState.value) }
            .launchIn(this)
    }

    val focusManager = LocalFocusManager.current
    // A null title becomes an empty string. Otherwise its format args are spread into
    // stringResource, so a resource with two placeholders needs a two-element array.
    val title = state.title?.let { stringResource(it.resId, *(it.formatArgs as Array<out Any>)) } ?: ""

    StepScaffold(title) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .imePadding()
                .pointerInput(Unit) {
                    // tapping outside a field clears the focus
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Content runs inside Form with the shared formState and the validator built above;
            // every other callback passes straight through to WarningWriteForm.
            Form(formState, validator) {
                WarningWriteForm(
                    state = state,
                    issueTypes = issueTypes,
                    isSubmitting = isSubmitting,
                    showScheduleMsgDialog = showScheduleMsgDialog,
                    onRegisterValidation = onRegisterValidation,
                    locationState = locationState,
                    onRequestLocationEnabled = onRequestLocationEnabled,
                    onUpdateLocationState = onUpdateLocationState,
                    onGetAddress = onGetAddress,
                    onUpdateTextAddress = onUpdateTextAddress,
                    onClickSummaryLine = onClickSummaryLine,
                    onSubmit = onSubmit
                )
            }
        }
    }
}

/**
 * Read-only issue type field; tapping it opens a bottom sheet with the issue types grouped by category.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun IssueTypeModalBottomSheet(
    issueTypes: List<IssueType>,
    selectedIssueType: IssueType,
    onIssueTypeSelected: (IssueType) -> Unit
) {
    // Issue types are grouped by category, duplicate names are dropped within a category (the
    // first one is kept), each group is sorted by name, and the groups are sorted by category. For
    // example, [(A,"x"),(B,"y"),(A,"x")] becomes [(A,[x]),(B,[y])].
    val categories = issueTypes.groupBy { it.category }.mapValues { (_, issueTypes) ->
        issueTypes.distinctBy { it.name }.sortedBy { it.name }
    }.toList().sortedBy { it.first }
    // skipPartiallyExpanded opens the sheet fully, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This flag decides whether ModalBottomSheet is in composition at all; sheetState only drives
    // its show and hide animation.
    val isBottomSheetVisible = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // The field shows the selectedIssueType passed in, so a pick appears only after the caller
    // recomposes with the new selection.
    val selectedName = selectedIssueType.name ?: ""
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The field is read-only with a no-op onValueChange, so the only reaction to it is opening
        // the sheet.
        FormTextField(
            value = selectedName,
            modifier = Modifier.fillMaxWidth(),
            interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                // the field is read-only, so a press on it opens the sheet
                LaunchedEffect(interactionSource) {
                    interactionSource.interactions.collect {
                        // Only Release opens the sheet, so a press that ends as a cancel, for
                        // example when the user drags away, does nothing.
                        if (it is PressInteraction.Release) isBottomSheetVisible.value = true
                    }
                }
            },
            label = stringResource(2132017913),
            onValueChange = {},
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
            leadingIcon = null,
            supportingText = null,
            readOnly = true,
            singleLine = true
        )
    }

    if (isBottomSheetVisible.value) {
        // Swiping the sheet down or tapping the scrim goes through the same animated hide used
        // after a selection.
        ModalBottomSheet(
            onDismissRequest = { hideIssueTypeSheet(coroutineScope, sheetState, isBottomSheetVisible) },
            sheetState = sheetState,
            containerColor = MaterialTheme.colors.background
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // Each category is rendered as a heading and a divider, followed by its sorted,
                // de-duplicated issue types.
                categories.forEach { (group, issueTypes) ->
                    Text(
                        group!!,
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Divider()
                    issueTypes.forEach {
                        ListItem(
                            modifier = Modifier.clickable {
                                // The selection is reported before the sheet starts hiding, so the
                                // caller can update the field while the sheet animates out.
                                onIssueTypeSelected(it)
                                hideIssueTypeSheet(coroutineScope, sheetState, isBottomSheetVisible)
                            }
                        ) {
                            Text(it.name ?: "")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hides the sheet with its animation and removes it from composition only afterwards.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun hideIssueTypeSheet(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    isBottomSheetVisible: MutableState<Boolean>
) {
    coroutineScope.launch { sheetState.hide() }
        .invokeOnCompletion {
            // invokeOnCompletion also runs when the hide is cancelled. Checking isVisible keeps
            // the sheet composed if it is still showing, and clearing the flag early would cut the
            // animation short.
            if (!sheetState.isVisible) isBottomSheetVisible.value = false
        }
}

/**
 * Shows a map for picking a point and an editable address for it, asking for location permission
 * when the section first appears.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPickerSection(
    locationState: SelectionState,
    validation: ValidationResult,
    onRequestLocationEnabled: () -> Unit,
    onUpdateLocationState: (SelectionState) -> Unit,
    onGetAddress: (LatLng) -> Unit,
    onUpdateTextAddress: (String) -> Unit
) {
    val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
    val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    // Coarse and fine location are requested together, and allPermissionsGranted is true only when
    // both are granted.
    val locationPermissionState = rememberMultiplePermissionsState(
        listOf(coarseLocationPermission, fineLocationPermission)
    )

    // On entry, either asks the caller to enable location, when both permissions are already
    // granted, or starts the system permission request.
    LaunchedEffect(key1 = locationPermissionState.permissions) {
        if (locationPermissionState.allPermissionsGranted) {
            onRequestLocationEnabled()
        } else {
            locationPermissionState.launchMultiplePermissionRequest()
        }
    }

    Column {
        // LoadingState shows a 200dp spinner and SelectedLocation shows the map. Any other state
        // renders nothing in this block.
        when (locationState) {
            is SelectionState.LoadingState -> {
                Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            is SelectionState.SelectedLocation -> {
                // A location without camera coordinates falls back to 0,0, both here and in the
                // camera position below.
                val cameraPosition = locationState.cameraLatLang ?: LatLng(0.0, 0.0)
                // The initializer runs only when this state is first remembered, so later
                // locationState values don't move the camera; it starts at zoom 17.
                val cameraPositionState = rememberCameraPositionState {
                    position = CameraPosition.fromLatLngZoom(locationState.cameraLatLang ?: LatLng(0.0, 0.0), 17f)
                }
                // Settings and properties are remembered with fixed values; isMyLocationEnabled is
                // false, so no my-location layer is drawn.
                val uiSettings by remember { mutableStateOf(MapUiSettings()) }
                val properties by remember {
                    mutableStateOf(
                        MapProperties(
                            isMyLocationEnabled = false
                        )
                    )
                }
                val coroutineScope = rememberCoroutineScope()
                // The marker starts at the camera position; after that, only map taps move it.
                val markerState = rememberMarkerState(position = cameraPosition)

                GoogleMap(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    cameraPositionState = cameraPositionState,
                    properties = properties,
                    uiSettings = uiSettings,
                    onMapClick = { latLng ->
                        coroutineScope.launch {
                            // The camera animates in a coroutine while the marker moves at once.
                            // The caller then gets a new SelectedLocation built only from the
                            // tapped point, followed by a request to resolve its address.
                            cameraPositionState.animate(CameraUpdateFactory.newLatLng(latLng))
                        }
                        markerState.position = latLng
                        onUpdateLocationState(
                            SelectionState.SelectedLocation(latLng)
                        )
                        onGetAddress(latLng)
                    }
                ) {
                    // The marker follows markerState, so it jumps to each tapped point.
                    Marker(
                        state = markerState,
                        icon = markerIcon(2131231062)
                    )
                }
            }
            else -> Unit
        }
        // The address field and its error appear only once a location is selected.
        if (locationState is SelectionState.SelectedLocation) {
            // The shown text is locationState.address, so an edit appears only after
            // onUpdateTextAddress leads the caller to supply a new state.
            FormTextField(
                value = locationState.address,
                label = stringResource(2132017912),
                modifier = Modifier.padding(top = 16.dp),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = true,
                    imeAction = ImeAction.Done
                ),
                onValueChange = { newLocation ->
                    onUpdateTextAddress(newLocation)
                    locationState.address.replace(locationState.address, newLocation)
                },
                leadingIcon = null,
                supportingText = null
            )
            // The validation result comes from the caller; when it has an error but no message, an
            // empty string is shown.
            if (validation.hasError) {
                ErrorText(validation.errorMessage() ?: "")
            }
        }
    }
}
