package fields

/** The message of one failed rule of the field named [field]. */
data class ValidationMessage(val field: String, val message: String) {
	override fun toString(): String = message
}

/** The failed rules of one field, with the value they were checked against. */
class ValidationError<T>(val field: String, val value: T, val messages: List<ValidationMessage>)

/** What checking one field gave: every message, and the field's error when any rule failed. */
class FieldResult<T>(val key: String, val errors: List<ValidationMessage>, val fieldError: ValidationError<T>?)
