package payload

/**
 * An adapter change payload that asks for a full bind of the item instead of a partial one.
 */
object RebindPayload
