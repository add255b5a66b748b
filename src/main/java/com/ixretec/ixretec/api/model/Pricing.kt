package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The price of an event: none, or an admission price per attendee. EventPricing and Unpriced are
 * the form's choices while the price is being entered.
 */
open class Pricing(
    val type: String?,
    val pricePerUnit: MonetaryValue?,
) : Serializable {
    /**
     * A price as typed in the event form.
     */
    data class EventPricing(val pricing: String = "") : Pricing(EVENT, null)

    /**
     * No admission price.
     */
    object Unpriced : Pricing(null, null) {
        private fun readResolve(): Any = Unpriced
    }

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as Pricing).type == type && other.pricePerUnit == pricePerUnit

    override fun hashCode(): Int = 31 * (type?.hashCode() ?: 0) + (pricePerUnit?.hashCode() ?: 0)

    companion object {
        const val EVENT = "event"
    }
}
