package eventwrite

import app.ui.warning.WarningFormFields

/**
 * Unbound reference to WarningFormFields.title; call TitleProperty.get(fields) with an instance to
 * read it.
 */
val TitleProperty = WarningFormFields::title
