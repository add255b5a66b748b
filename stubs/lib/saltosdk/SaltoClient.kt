// Stand-in for the Salto SDK (not served): the client that opens a lock with a mobile key.
package saltosdk

import com.myclay.claysdk.api.error.ClayException

interface SaltoClient {
    /** Opens the lock in reach with the given mobile key; fails with the SDK's error otherwise. */
    @Throws(ClayException::class)
    fun unlock(mobileKey: String?)
}
