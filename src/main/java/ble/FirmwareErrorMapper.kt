/*
 * Maps a firmware error code to a JustinException: 1 gives 414, 5 gives 402, and null or any other
 * code gives 400.
 */
package ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException

internal object FirmwareErrorMapper {
    fun toException(firmwareError: Int?): JustinException {
        return JustinException(
                when (firmwareError) {
                    1 -> 414
                    5 -> 402
                    else -> 400
                }
        )
    }
}
