/*
 * Names the issueType property of WarningFormFields as a reusable reference.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val IssueTypeGetter = WarningFormFields::issueType
