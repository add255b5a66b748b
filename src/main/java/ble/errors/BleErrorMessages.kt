/*
 * Maps integer error codes to fixed English messages for Bluetooth, secure-protocol, scanning and
 * Android permission failures. The init block fills the table once, on first use of the object,
 * and afterwards it is only read, through errorMessageFor.
 */
package ble.errors

import android.annotation.SuppressLint

object BleErrorMessages {

    /**
     * Lint suggests a SparseArray for Int keys; the suppression keeps a HashMap, which boxes each
     * key.
     */
    @SuppressLint("UseSparseArrays")
    private val errorMessages = HashMap<Int, String>()

    /**
     * Codes fall in two groups: 400 to 416 for Bluetooth and protocol errors, and 500 to 507 for
     * Android setup errors. Not every number in a group has an entry.
     */
    init {
        errorMessages[400] = "A general error has occurred"
        errorMessages[401] = "Process already running"
        errorMessages[402] = "Provided binary information for the digital key is not valid"
        errorMessages[403] = "Bluetooth is not supported by the device"
        errorMessages[404] = "Bluetooth feature is not enabled"
        errorMessages[405] = "Bluetooth is not activated or is not ready yet"
        errorMessages[406] = "GATT (Generic Attribute Profile) server disconnected"
        errorMessages[407] = "The operation has been cancelled"
        errorMessages[409] = "The search of services has returned zero results"
        errorMessages[410] = "Timeout has been reached"
        errorMessages[411] = "Invalid characteristics found in the service"
        errorMessages[412] = "The access point has returned a protocol version that the current SDK version is not compatible with"
        errorMessages[413] = "Invalid data received in the secure protocol process"
        errorMessages[414] = "An authentication error has occurred between the mobile phone and the access point"

        //6. Scanning communication errors:
        errorMessages[416] = "There has been an error starting the Bluetooth scanning process."

        // 10. Android generic errors
        errorMessages[500] = "Bluetooth service cannot be loaded or found. Check it is properly declared in the AndroidManifest.xml file"
        errorMessages[501] =
            "Coarse permission not granted when it is required since Android 6.0 (target SDK 23)"
        errorMessages[502] =
            "Coarse location not enabled when it is necessary since Android 6.0 (target SDK 23)"
        errorMessages[503] = "No NFC Host Card Emulation available in host"
        errorMessages[504] =
            "Fine permission not granted when it is required since Android 10.0 (target SDK 29)"
        errorMessages[505] =
            "Fine location not enabled when it is necessary since Android 10.0 (target SDK 29)"
        errorMessages[506] =
            "Bluetooth scan not enabled when it is necessary since Android 12.0 (target SDK 31)"
        errorMessages[507] =
            "Bluetooth connect not enabled when it is necessary since Android 12.0 (target SDK 31)"
    }

    /**
     * Looks the code up and falls back to the 400 message for any code without an entry, so both
     * 408 and 999 return the general error text; the !! holds because init always stores 400.
     */
    @JvmStatic
    fun errorMessageFor(errorCode: Int): String =
        errorMessages.getOrElse(errorCode) { errorMessages[400]!! }

}
