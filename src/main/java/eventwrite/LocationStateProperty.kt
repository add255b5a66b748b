package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to locationState; reading it needs a WarningFormFields instance passed to
 * get().
 *
 * Property reference to WarningFormFields.locationState, holding the SelectionState from
 * LocationPicker.
 */
val LocationStateProperty = WarningFormFields::locationState
