package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to issueType; reading requires a WarningFormFields instance passed to get().
 */
val IssueTypeProperty = WarningFormFields::issueType
