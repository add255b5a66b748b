package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to issueDate, separate from scheduledAt; read it with
 * IssueDateProperty.get(fields).
 *
 * Property reference to WarningFormFields.issueDate, registered with the issue date label.
 */
val IssueDateProperty = WarningFormFields::issueDate
