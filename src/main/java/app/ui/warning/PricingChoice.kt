/*
 * Pricing choice: price text, blank by default, or unpriced.
 */
package app.ui.warning

sealed class PricingChoice {
    data class EventPricing(
        val pricing: String = ""
    ) : PricingChoice()
    object Unpriced : PricingChoice()
}
