package ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import model.DigitalKeyRetrieveParams
import digitalkey.DigitalKeyData

/**
 * Returning null from retrieveKey ends the session with error 402. retryWith carries the current
 * key only for errors 409 and for 406 while an exchange is pending.
 */
interface DigitalKeyCallback {
    /**
     * Bluetooth Low Energy 2 callback method executed when digital key is required
     * @param digitalKeyRetrieveParams The parameters received to retrieve the desired data key
     * @return The required digital key: null if the user does not have a digital key assigned
     */
    fun retrieveKey(digitalKeyRetrieveParams: DigitalKeyRetrieveParams): DigitalKeyData?

    /**
     * Method called when an operation has finished.
     */
    fun onOpResult(opResultReportData: OpResultReportData?)

    /**
     * Bluetooth Low Energy 2 callback method executed when error is found
     * @param ex The error that happened in the Bluetooth Low Energy 2 session
     * @param retryWith The digital key handed back along with this error, if any.
     */
    fun onFailure(ex: JustinException, retryWith: DigitalKeyData? = null)
}
