/*
 * Collects BLE advertisements into a device list and picks one device to connect to, judged by
 * path loss (TX power minus RSSI). Subclasses start and stop the platform scan and pass each
 * result to onScanResult, while startScan arms a main-looper ticker that runs every 500 ms. Each
 * tick accepts the best listed device once it is below the threshold or after ten ticks, or hands
 * back the best, possibly null, at the global timeout. A result under 45 runs the tick at once,
 * and stopScanning ends all of it.
 */
package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import model.TechnologyVersion
import logging.Logger
import logging.LoggerFactory
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Throws on the first failed check: no adapter (403), adapter disabled (405), location required
 * but off (505 from API 29, else 502), then any permission error.
 */
abstract class BleScanner @Throws(JustinException::class) constructor(
    context: Context,
    technologyVersion: TechnologyVersion,
    bluetoothManager: BluetoothManager?,
    blePermissionUtils: BlePermissionUtils
) {
    /**
     * Gates both the ticker and onScanResult; stopScanning clears it, so late ticks and results
     * are dropped.
     */
    private val scanning = AtomicBoolean()
    /**
     * Threshold in dB for accepting a device: 50 for TechnologyVersion.V1, 60 otherwise.
     */
    private val pathLossThreshold: Float = if (technologyVersion == TechnologyVersion.V1) 50.0f else 60.0f
    private val strongPathLoss = 45.0f
    /**
     * TX power assumed when the advertisement carries none.
     */
    private val defaultTxPower = -8
    private val logger: Logger = LoggerFactory.create(BleScanner::class.java)
    private val scanWindow = 500.0f // one half second
    private var deviceList: BookingDetailViewModel? = null
    private var callback: DeviceScanner.ScanCallback? = null
    private var handler: Handler? = null
    private val earlyAcceptTicks = 10.0f // Ticks after which the best device found so far is accepted
    /**
     * Scan length in ticks: scanInterval divided by the 500 ms window.
     */
    private var globalTimeout = 0f
    private var ticker = 0
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            if (scanning.get()) {
                logger.debug("Ticker: $ticker")
                ticker += 1
                val best = deviceList?.best()
                // With threshold 60, a best path loss of 52 is accepted on this tick; 70 is only
                // taken at tick 10 or at the global timeout, whichever comes first.
                if (best != null && (best.pathLoss() < pathLossThreshold || ticker >= earlyAcceptTicks)) {
                    logger.debug("We found some devices so we’re connecting to the one which has better path loss: " + best.pathLoss())
                    connectToBest(best)
                } else if (ticker >= globalTimeout) {
                    logger.debug("Global timeout reached, no devices found below any path loss")
                    connectToBest(best)
                } else handler?.postDelayed(this, scanWindow.toLong())
            }
        }

        private fun connectToBest(best: ScanDevice?) {
            logger.debug("Finished Scanning and calling success")
            if (callback != null) {
                val list = deviceList
                if (list != null && list.getCount() > 0) {
                    // stopScanning clears the list, but best was read beforehand and is passed
                    // from the local reference.
                    stopScanning()
                    callback!!.onDeviceFound(best)
                } else {
                    stopScanning()
                    callback!!.onDeviceFound(null)
                }
            } else stopScanning()
        }
    }
    private var bluetoothAdapter: BluetoothAdapter? = null

    init {
        bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter == null) {
            throw JustinException(403)
        }
        if (!bluetoothAdapter!!.isEnabled) {
            throw JustinException(405)
        }
        if (blePermissionUtils.isLocationRequired() && !LocationUtils.isEnabled(
                context
            )
        ) {
            if (Build.VERSION.SDK_INT >= 29) {
                throw JustinException(505)
            } else {
                throw JustinException(502)
            }
        }
        if (blePermissionUtils.hasPermissionError()) {
            blePermissionUtils.getPermissionError()?.let { 
                throw it
            }
        }
        if (deviceList == null) {
            deviceList = BookingDetailViewModel()
        } else {
            deviceList!!.clear()
        }
    }

    protected fun getBluetoothAdapter(): BluetoothAdapter? {
        return bluetoothAdapter
    }

    abstract fun onScanStart()
    abstract fun onScanStop()
    protected open fun onScanFailed() {
        stopScanning()
        logger.debug("Finished Scanning and calling failure")
        callback?.onError(JustinException(416))
    }

    fun startScan(scanInterval: Int, callback: DeviceScanner.ScanCallback) {
        logger.debug("Starting a $scanInterval ms scanning with a threshold of $pathLossThreshold dBm")
        this.callback = callback
        deviceList?.clear()
        ticker = 0
        // This is float division: 3000 ms gives 6 ticks, and 1200 ms gives 2.4, so the timeout
        // fires on tick 3.
        globalTimeout = scanInterval / scanWindow
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(tickRunnable, scanWindow.toLong())
        scanning.set(true)
        onScanStart()
    }

    @SuppressLint("MissingPermission")
    fun onScanResult(rssi: Int, device: BluetoothDevice, scanRecord: ByteArray) {
        // Results outside a scan and non-negative RSSI values are discarded.
        if (!scanning.get() || rssi >= 0) return
        logger.debug(
            String.format(
                Locale.US,
                "New Device: %s @ %d %s", device.name, rssi, device.address
            )
        )
        val parser = ScanRecord
        val record = parser.parse(scanRecord)
        // Calculate pathLoss for each scanned device (10 = TX power level)
        var txPower = defaultTxPower
        if (record.get(10) != null) {
            txPower = parser.txPower(record.get(10)!!)
        }
        // Example: the default TX power of -8 and an RSSI of -70 give a path loss of 62, above
        // both thresholds.
        val pathLoss: Int = txPower - rssi
        if (record.isEmpty()) {
            logger.debug("Scan Record Empty")
        } else {
            logger.debug(
                "Scan Record: MAC=" + device.address +
                        " PathLoss=" + pathLoss + "dBm" +
                        " TxPower=" + (if (record[10] == null) "null" else parser.txPower(record[10]!!)) + "dBm" +
                        " Rssi=" + rssi + "dBm" +
                        " " + record
            )
        }
        var isLegacy = false
        // A field-7 entry equal to LegacyKeyProvider's key marks the device legacy, which makes it
        // valid without a digital key.
        if (record.containsKey(7)) {
            val key = LegacyKeyProvider.getKey()
            val identifier = parser.rawBytes(record[7]!!)
            if (Arrays.equals(key, identifier)) {
                logger.debug("Found legacy device")
                isLegacy = true
            }
        }
        var digitalKey: DigitalKey? = null
        var isNearOnly = false
        var validDevice = isLegacy
        // 255 = manufacturer specific data
        if (record.containsKey(255)) {
            digitalKey = parser.digitalKey(record.get(255)!!)
            // Only a parsed key reporting isReady makes a non-legacy device valid and supplies its
            // near-only flag.
            if (digitalKey != null && digitalKey.isReady) {
                val foundDevice = ScanDevice(device, pathLoss, digitalKey)
                logger.debug(
                    "New device found: mac=" + device.address + ", name=" + device.name + ", rssi=" + rssi +
                            ", path_loss=" + pathLoss + ", tx_power=" + txPower +
                            ", isDigitalKeyReady: " + foundDevice.isDigitalKeyReady() +
                            ", isNearOnly: " + digitalKey.isNearOnly
                )
                validDevice = true
                isNearOnly = digitalKey.isNearOnly
            }
        }
        var acceptDevice = false
        // Near-only devices above the threshold are dropped unless the device is legacy.
        if (!isLegacy && isNearOnly && pathLoss > pathLossThreshold) {
            logger.debug("Near only device detected, ignoring device with path loss $pathLoss dBm")
        } else {
            acceptDevice = validDevice
        }
        if (acceptDevice && scanning.get()) {
            val justinBluetoothDevice = ScanDevice(device, pathLoss, digitalKey)
            if (scanning.get()) {
                // Legacy devices and devices with a ready digital key are listed, so an accepted
                // legacy device without one reaches the list too.
                if (isLegacy || justinBluetoothDevice.isDigitalKeyReady()) {
                    //Add to found list and update selector
                    deviceList!!.add(justinBluetoothDevice)
                    deviceList!!.notifyDataSetChanged()

                    // If there is a device with a high signal strength, connect directly
                    if (pathLoss < strongPathLoss) {
                        logger.debug("ӿ Found a device with a strong path loss ($pathLoss dBm), connect directly")
                        // Runs the tick now instead of waiting for the next 500 ms, so a best
                        // device under the threshold is accepted in this call.
                        tickRunnable.run()
                    }
                }
            }
        }
    }

    fun stop() {
        stopScanning()
    }

    /**
     * Clearing the flag first makes any running tick or result stop; removing the posted tick ends
     * the cycle.
     */
    private fun stopScanning() {
        scanning.set(false)
        onScanStop()
        deviceList?.clear()
        handler?.removeCallbacks(tickRunnable)
    }
}
