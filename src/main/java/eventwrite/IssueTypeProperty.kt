package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to issueType; reading requires a WarningFormFields instance passed to get().
 *
 * Property reference to WarningFormFields.issueType, bound to the IssueTypeField content.
 */
val IssueTypeProperty = WarningFormFields::issueType
