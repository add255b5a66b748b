/*
 * Names the scheduledAt property of WarningFormFields as a reusable reference.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val ScheduledAtGetter = WarningFormFields::scheduledAt
