package corruption

import androidx.datastore.core.CorruptionException
import java.io.IOException

/** A [CorruptionHandler] that accepts a function [produceNewData] to construct a value when a
 * [CorruptionException] occurs.
 */
class ProducingCorruptionHandler<T: Any>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
