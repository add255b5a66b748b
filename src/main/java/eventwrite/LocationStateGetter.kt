/*
 * Names the locationState property of WarningFormFields as a reusable reference.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val LocationStateGetter = WarningFormFields::locationState
