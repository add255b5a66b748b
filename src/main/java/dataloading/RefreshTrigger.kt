/*
 * Signal source that asks a data loader to load again.
 */
package dataloading

interface RefreshTrigger {
	suspend fun refresh()
}
