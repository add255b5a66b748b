// Stand-in for the Salto JustIN Mobile SDK (not served): what a lock asks for when it wants the user's digital key.
package model

/** The identity of the key the lock asks for: its id and secret, as the lock reported them. */
class DigitalKeyRetrieveParams(
    val keyId: String?,
    val keySecret: String?,
)
