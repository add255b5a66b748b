/*
 * Names the issueDate property of WarningFormFields as a reusable reference.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val IssueDateGetter = WarningFormFields::issueDate
