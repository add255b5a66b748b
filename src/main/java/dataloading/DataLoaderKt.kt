/*
 * Factory that returns the internal DefaultDataLoader typed as the DataLoader interface.
 */
package dataloading

fun <T> createDataLoader(): DataLoader<T?> = DefaultDataLoader()
