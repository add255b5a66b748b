package fields

import android.content.Context
import androidx.annotation.StringRes

/** One rule of a field: its check, and the message given when the check fails. */
open class Rule<T>(private val check: (T) -> Boolean) {
	@StringRes private var textRes = 0
	private var text: String? = null

	fun setTextRes(@StringRes res: Int): Rule<T> {
		textRes = res
		return this
	}

	fun errorMessage(@StringRes res: Int): Rule<T> = setTextRes(res)

	open fun isValid(value: T): Boolean = check(value)

	fun message(context: Context): String =
		text ?: if (textRes != 0) context.getString(textRes) else "Invalid value"
}

/** A length rule; its bounds are set by atLeast and atMost. */
class LengthRule : Rule<CharSequence>({ true }) {
	private var min: Int? = null
	private var max: Int? = null

	fun atLeast(length: Int): LengthRule = apply { min = length }
	fun atMost(length: Int): LengthRule = apply { max = length }

	override fun isValid(value: CharSequence): Boolean =
		(min == null || value.length >= min!!) && (max == null || value.length <= max!!)
}

/** A whole-number rule; a lower bound is set by atLeast. */
class NumberRule : Rule<CharSequence>({ true }) {
	private var min: Long? = null

	fun atLeast(value: Long): NumberRule = apply { min = value }

	override fun isValid(value: CharSequence): Boolean {
		val number = value.toString().toLongOrNull() ?: return false
		return min == null || number >= min!!
	}
}
