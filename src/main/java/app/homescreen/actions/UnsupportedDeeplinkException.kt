/*
 * Throwable recorded when navigating to an action's deep link fails.
 */
package app.homescreen.actions

class UnsupportedDeeplinkException(private val deeplink: String) : Throwable(
    message = "Unsupported deeplink"
)
