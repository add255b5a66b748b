package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to message; it holds no value until applied to a WarningFormFields instance.
 *
 * Property reference to WarningFormFields.message, registered with the message label.
 */
val MessageProperty = WarningFormFields::message
