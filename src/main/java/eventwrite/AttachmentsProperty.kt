package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to attachments; AttachmentsProperty.get(fields) reads the value from a given
 * instance.
 *
 * Property reference to WarningFormFields.attachments, registered with the attachments label.
 */
val AttachmentsProperty = WarningFormFields::attachments
