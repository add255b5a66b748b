package dataloading

/**
 * The state of one load run by [DefaultDataLoader].
 */
internal sealed class LoadingState {
	object Loading : LoadingState()

	object Success : LoadingState()

	class Failure(val throwable: Throwable) : LoadingState()
}
