package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.issueType, bound to the IssueTypeField content.
 */
val IssueTypeProperty = WarningFormFields::issueType
