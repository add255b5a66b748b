package corruption

import androidx.datastore.core.CorruptionException

/** A corruption handler that doesn't handle anything. It throws the exception. */
class ThrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {
    @Throws(CorruptionException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        // Rethrowing sends the CorruptionException on to the DataStore caller; no replacement
        // value is produced.
        throw ex
    }
}
