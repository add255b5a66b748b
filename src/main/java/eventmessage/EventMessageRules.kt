package eventmessage

import app.ui.warning.DateChoice
import app.ui.warning.DeadlineChoice
import app.ui.warning.PricingChoice
import com.ixretec.ixretec.util.CurrencyFormatter
import formvalidator.dsl.FieldScope
import java.time.LocalDateTime

/** The value must be set: not null and, for text, not blank. */
fun FieldScope.requiredField(message: String) =
    rule(message) { value -> value != null && (value !is CharSequence || value.isNotBlank()) }

/** A chosen registration deadline must be set and lie in the future; NoDeadline always passes. */
fun FieldScope.validDeadline(message: String) =
    rule(message) { value ->
        val deadline = (value as? DeadlineChoice.SelectedDeadline ?: return@rule true).deadline
        deadline != null && deadline.isAfter(LocalDateTime.now())
    }

/** A given video call link must be a web address. */
fun FieldScope.linkedOptionalField(message: String) =
    rule(message) { value -> android.util.Patterns.WEB_URL.matcher(value.toString()).matches() }

/**
 * While [condition] holds, a priced event needs a price ([placeholder]) of at least the minimum
 * ([message]). Unpriced always passes.
 */
fun FieldScope.conditionalField(condition: () -> Boolean, placeholder: String, message: String) {
    val price = { value: Any? -> (value as? PricingChoice.EventPricing)?.pricing }
    rule(placeholder) { value -> !condition() || price(value)?.isNotBlank() ?: true }
    rule(message) { value ->
        val text = price(value)
        !condition() || text.isNullOrBlank() || (runCatching { CurrencyFormatter.parseAmount(text).toDouble() }.getOrNull() ?: 0.0) >= MINIMUM_PRICE
    }
}

/**
 * Both ends of the date range must be set ([placeholder]). An all-day range ([condition]) may end
 * on its start day, else [message]; a timed range must end after its start, else [invalidMessage].
 */
fun FieldScope.requiredWithMessage(condition: () -> Boolean, placeholder: String, message: String, invalidMessage: String) {
    val range = { value: Any? -> value as? DateChoice.SelectedDate }
    rule(placeholder) { value -> range(value)?.let { it.startDateTime != null && it.endDateTime != null } ?: false }
    rule(message) { value ->
        val start = range(value)?.startDateTime
        val end = range(value)?.endDateTime
        !condition() || start == null || end == null || !end.isBefore(start)
    }
    rule(invalidMessage) { value ->
        val start = range(value)?.startDateTime
        val end = range(value)?.endDateTime
        condition() || start == null || end == null || end.isAfter(start)
    }
}

private const val MINIMUM_PRICE = 2.0
