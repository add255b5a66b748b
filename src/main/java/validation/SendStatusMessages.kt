package validation

import formvalidator.errorMessage
import formvalidator.validation.ValidationResult

/** The text a field shows under it for its validation: the first message of an invalid result. */
object SendStatusMessages {
    fun message(statuses: ValidationResult): String? = statuses.errorMessage()
}

/** The same text, for the inputs that take it as their send status. */
fun sendStatusMessage(statuses: ValidationResult): String? = SendStatusMessages.message(statuses)
