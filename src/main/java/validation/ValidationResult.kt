/*
 * Merges field results: every message goes into errors, and success means no messages at all.
 */
package validation

import fields.FieldResult
import fields.ValidationError
import fields.ValidationMessage

class ValidationResult {
	internal val errors = mutableListOf<ValidationMessage>()
	private val fieldErrors = mutableMapOf<String, ValidationError<*>>()

	fun addResult(fieldResult: FieldResult<*>) {
		errors.addAll(fieldResult.errors)

		val fieldError = fieldResult.fieldError
		if (fieldError != null) {
			// Keyed by field key, so a later result with the same key replaces the earlier one.
			fieldErrors[fieldResult.key] = fieldError
		}
	}

	val isEmpty get() = errors.isEmpty()

	fun isSuccess(): Boolean = isEmpty

	fun isValid(): Boolean = isEmpty

	fun errors(): List<ValidationMessage> = errors
}
