package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to attachments; AttachmentsProperty.get(fields) reads the value from a given
 * instance.
 */
val AttachmentsProperty = WarningFormFields::attachments
