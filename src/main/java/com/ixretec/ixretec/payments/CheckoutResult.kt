package com.ixretec.ixretec.payments

/**
 * How a payment page for a paid event registration ended. The payment page redirects to the
 * app's callback with result=success or result=canceled; anything else is Unknown.
 */
enum class CheckoutResult {
    Success,
    Canceled,
    Unknown;

    companion object {
        /**
         * Reads the "result" value of the payment callback.
         */
        fun fromCallbackResult(result: String?): CheckoutResult = when (result) {
            "success" -> Success
            "canceled" -> Canceled
            else -> Unknown
        }
    }
}
