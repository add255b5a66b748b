package forms

/** The form validator, under the name the event form builds it by. */
typealias FormBuilder = validation.FormValidator
