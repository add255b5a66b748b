package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to WarningFormFields.title; call TitleProperty.get(fields) with an instance to
 * read it.
 *
 * Property reference to WarningFormFields.title, the first field registered.
 */
val TitleProperty = WarningFormFields::title
