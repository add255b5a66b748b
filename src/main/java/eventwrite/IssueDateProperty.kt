package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to issueDate, separate from scheduledAt; read it with
 * IssueDateProperty.get(fields).
 */
val IssueDateProperty = WarningFormFields::issueDate
