package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to locationState; reading it needs a WarningFormFields instance passed to
 * get().
 */
val LocationStateProperty = WarningFormFields::locationState
