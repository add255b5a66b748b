/*
 * Throwable recorded when no handler accepts an action type.
 */
package app.homescreen.actions

class UnsupportedActionException(private val action: String) : Throwable(
    message = "Unsupported action"
)
