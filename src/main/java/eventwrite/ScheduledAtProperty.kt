package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound property reference; reading it needs an instance, e.g. ScheduledAtProperty.get(fields).
 */
val ScheduledAtProperty = WarningFormFields::scheduledAt
