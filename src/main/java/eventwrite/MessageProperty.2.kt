package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.message, registered with the message label.
 */
val MessageProperty = WarningFormFields::message
