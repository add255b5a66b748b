package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.issueDate, registered with the issue date label.
 */
val IssueDateProperty = WarningFormFields::issueDate
