/*
 * Names the message property of WarningFormFields as a reusable reference.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val MessageGetter = WarningFormFields::message
