package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.attachments, registered with the attachments label.
 */
val AttachmentsProperty = WarningFormFields::attachments
