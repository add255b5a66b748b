package corruption

import androidx.datastore.core.CorruptionException

/** Gives a value in place of data that could not be read, or rethrows. */
interface CorruptionHandler<T> {
    suspend fun handleCorruption(ex: CorruptionException): T
}
