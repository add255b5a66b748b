// Stand-in for vvalidator (not served): the rules a field can declare.
package com.afollestad.vvalidator.assertion

import android.content.Context
import android.util.Patterns
import androidx.annotation.StringRes

abstract class Assertion<T, A : Assertion<T, A>> {
    @StringRes private var descriptionRes = 0
    /** When set and false, the rule is skipped. */
    internal var condition: (() -> Boolean)? = null

    @Suppress("UNCHECKED_CAST")
    fun description(@StringRes res: Int): A {
        descriptionRes = res
        return this as A
    }

    internal fun applies() = condition?.invoke() ?: true

    internal fun describe(context: Context): String =
        if (descriptionRes != 0) context.getString(descriptionRes) else defaultDescription()

    abstract fun isValid(value: T): Boolean

    protected abstract fun defaultDescription(): String
}

class NotEmptyAssertion : Assertion<CharSequence, NotEmptyAssertion>() {
    override fun isValid(value: CharSequence) = value.isNotEmpty()
    override fun defaultDescription() = "cannot be empty"
}

class EmailAssertion : Assertion<CharSequence, EmailAssertion>() {
    override fun isValid(value: CharSequence) = Patterns.EMAIL_ADDRESS.matcher(value).matches()
    override fun defaultDescription() = "must be a valid email address"
}

/**
 * Has no bounds such as greaterThan, lessThan or exactly, which vvalidator's number rule offers.
 */
class NumberAssertion : Assertion<CharSequence, NumberAssertion>() {
    override fun isValid(value: CharSequence) = value.isNotEmpty() && value.all { it.isDigit() }
    override fun defaultDescription() = "must be a number"
}

class DecimalAssertion : Assertion<CharSequence, DecimalAssertion>() {
    override fun isValid(value: CharSequence) = value.toString().toDoubleOrNull() != null
    override fun defaultDescription() = "must be a decimal number"
}

class LengthAssertion : Assertion<CharSequence, LengthAssertion>() {
    private var min: Int? = null
    private var max: Int? = null

    fun atLeast(length: Int) = apply { min = length }
    fun atMost(length: Int) = apply { max = length }
    fun exactly(length: Int) = apply { min = length; max = length }

    override fun isValid(value: CharSequence) =
        (min == null || value.length >= min!!) && (max == null || value.length <= max!!)

    override fun defaultDescription() = when {
        min != null && min == max -> "must be exactly $min characters"
        min != null && max != null -> "must be between $min and $max characters"
        min != null -> "must be at least $min characters"
        else -> "must be at most $max characters"
    }
}

class SelectionAssertion : Assertion<Int, SelectionAssertion>() {
    private var greaterThan = -1

    fun greaterThan(index: Int) = apply { greaterThan = index }

    fun atLeast(index: Int) = apply { greaterThan = index - 1 }

    override fun isValid(value: Int) = value > greaterThan

    override fun defaultDescription() = "a selection is required"
}
