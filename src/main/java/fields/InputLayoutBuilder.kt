package fields

/** The builder of a TextInputLayout's rules, under the name the event form imports it by. */
typealias InputLayoutBuilder = textfields.InputLayoutBuilder
