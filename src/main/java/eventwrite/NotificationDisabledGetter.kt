/*
 * References WarningFormFields.notificationDisabled, which NotificationToggles uses to register
 * its first toggle.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val NotificationDisabledGetter = WarningFormFields::notificationDisabled
