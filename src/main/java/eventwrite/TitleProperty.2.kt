package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Property reference to WarningFormFields.title, the first field registered.
 */
val TitleProperty = WarningFormFields::title
