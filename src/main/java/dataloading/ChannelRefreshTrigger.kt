/*
 * Turns each refresh() call into an emission on flow, which a data loader collects to reload.
 */
package dataloading

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ChannelRefreshTrigger : RefreshTrigger {
	/**
	 * With no replay or buffer, emit drops a signal when nothing collects and otherwise suspends
	 * until collectors take it.
	 */
	private val refreshes = MutableSharedFlow<Unit>()
	val flow = refreshes.asSharedFlow()

	override suspend fun refresh() {
		refreshes.emit(Unit)
	}
}
