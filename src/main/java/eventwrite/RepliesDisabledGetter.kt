/*
 * References WarningFormFields.repliesDisabled, which NotificationToggles uses to register its
 * second toggle.
 */
package eventwrite

import app.ui.warning.WarningFormFields

val RepliesDisabledGetter = WarningFormFields::repliesDisabled
