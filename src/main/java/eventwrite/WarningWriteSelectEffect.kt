/*
 * Passes provider to onSelect when it is set; a null onSelect does nothing.
 */
package eventwrite

internal suspend fun WarningWriteSelectEffect(
    onSelect: ((() -> Boolean) -> Unit)?,
    provider: () -> Boolean
) {
    onSelect?.invoke(provider)
}
