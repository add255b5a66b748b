/*
 * Tests one bit of a byte, where position 0 is the least significant bit.
 */
package ble

internal object BitUtils {
    fun isBitSet(data: Byte, position: Int): Boolean {
        return 1 == (data.toInt() shr position and 1)
    }

}
