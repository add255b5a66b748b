package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.scheduledAt, registered only while dialogVisible is
 * true.
 */
val ScheduledAtProperty = WarningFormFields::scheduledAt
