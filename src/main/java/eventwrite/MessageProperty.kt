package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to message; it holds no value until applied to a WarningFormFields instance.
 */
val MessageProperty = WarningFormFields::message
