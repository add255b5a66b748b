package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.locationState, holding the SelectionState from
 * LocationPicker.
 */
val LocationStateProperty = WarningFormFields::locationState
