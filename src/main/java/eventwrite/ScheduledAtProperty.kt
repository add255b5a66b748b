package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound property reference; reading it needs an instance, e.g. ScheduledAtProperty.get(fields).
 *
 * Property reference to WarningFormFields.scheduledAt, registered only while dialogVisible is
 * true.
 */
val ScheduledAtProperty = WarningFormFields::scheduledAt
