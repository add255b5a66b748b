/*
 * Drives the BLE handshake with a lock through a state machine. GATT broadcast actions arrive in
 * onBleAction, which updates the connection flags and fires protocol events, and each state's
 * handler then performs the next GATT step. The sequence goes from services discovered, to writing
 * the app-protocol characteristic, to reading protocol info, to checking the reported version,
 * retrieving a digital key from the callback and starting a key exchanger. A failure stores a
 * JustinException on the protocol context and fires disconnect, and onDisconnect finishes the
 * session with that error.
 */
package ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import model.DigitalKeyRetrieveParams
import logging.LoggerFactory
import java.util.UUID

/**
 * registerTransitions dereferences machine with !!, so buildStateMachine must have run before it.
 */
class BleProtocolHandler(
    context: Context,
    justinBleService: JustinBleService,
    justinBluetoothDevice: ScanDevice
) : BleSession(context, justinBleService, justinBluetoothDevice) {
    private val logger = LoggerFactory.create(BleProtocolHandler::class.java)
    override fun registerTransitions() {
        machine!!.onState(ProtocolState.IDLE) { protocolContext: ProtocolContext? -> onIdle(protocolContext!!)
        }
            .onEvent(ProtocolEvent.disconnect) { protocolContext: ProtocolContext? -> onDisconnect(protocolContext!!)
            }
            .onStateEntry(ProtocolState.CONNECTING) { protocolContext: ProtocolContext? -> onConnecting(protocolContext!!)
            }
            .onState(ProtocolState.CONNECTED_WITH_SERVICES) { protocolContext: ProtocolContext? -> onServicesDiscovered(protocolContext!!)
            }
            .onState(ProtocolState.WRITE_APP_PROTOCOL) { protocolContext: ProtocolContext? -> writeAppProtocol(protocolContext!!)
            }
            .onState(ProtocolState.READ_PROTOCOL_INFO) { protocolContext: ProtocolContext? -> readProtocolInfo(protocolContext!!)
            }
            .onState(ProtocolState.HANDLE_PROTOCOL_VERSION) { protocolContext: ProtocolContext? -> handleVersion(protocolContext!!) }
    }

    /**
     * Unknown actions are ignored. Data is only interpreted while in READ_PROTOCOL_INFO, and a
     * finished write only advances from WRITE_APP_PROTOCOL, so stray callbacks in other states
     * change nothing.
     */
    override fun onBleAction(action: String, data: String?) {
        when (action) {
            "com.saltosystems.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                connection().setConnected(false)
                // A disconnect while already IDLE is not reported again; otherwise code 406 is
                // stored for onDisconnect and retryWithDigitalKey.
                if (protocolContext().state() != ProtocolState.IDLE) {
                    logger.debug("ACTION_GATT_DISCONNECTED received")
                    protocolContext().error = JustinException(406)
                    protocolContext().fire(ProtocolEvent.disconnect)
                }
            }
            "com.saltosystems.bluetooth.ACTION_GATT_CONNECTED" -> connection().setConnected(true)
            "com.saltosystems.bluetooth.ACTION_GATT_SERVICES_DISCOVERED" -> {
                // Both flags must be set; if services are discovered before ACTION_GATT_CONNECTED
                // arrives, this only logs a warning and the handshake does not start.
                if (connection().servicesDiscovered() && connection().connected()) {
                    logger.info("ӿ Connected with services, elapsed: " + ElapsedClock.elapsed() + " sec")
                    logger.debug("Triggering connectedWithServices when: " + protocolContext().state().describe())
                    protocolContext().fire(ProtocolEvent.connectedWithServices)
                } else {
                    logger.warn(
                        "Triggered connectedWithServices when running: " + connection().servicesDiscovered() + " and connected: " + connection().connected()
                    )
                }
            }
            "com.saltosystems.bluetooth.ACTION_DATA_AVAILABLE" -> {
                logger.debug("Received data: " + (data ?: "nulls"))
                if (protocolContext().state() == ProtocolState.READ_PROTOCOL_INFO) {
                    if (data != null && data.length >= 6) {
                        // Parse errors are caught: a failed parse fires unexpectedResponse and
                        // leaves versionInfo null, so nothing further happens.
                        val result = runCatching { VersionInfo(data, BleVersion.VERSION_BLE_2) }
                        if (result.exceptionOrNull() != null) {
                            protocolContext().fire(ProtocolEvent.unexpectedResponse)
                        }
                        val versionInfo = result.getOrNull()
                        if (versionInfo != null) {
                            protocolContext().setVersionInfo(versionInfo)
                            // Only protocol code "01" advances to HANDLE_PROTOCOL_VERSION; any
                            // other code is stored, but the machine stays in READ_PROTOCOL_INFO.
                            if (versionInfo.protocolCode().compareTo("01") == 0) {
                                protocolContext().fire(ProtocolEvent.receivedProtocolInfo)
                            }
                        }
                    } else {
                        protocolContext().fire(ProtocolEvent.unexpectedResponse)
                    }
                }
            }
            "com.saltosystems.bluetooth.ACTION_DATA_WRITE_FINISHED" -> if (protocolContext().state() == ProtocolState.WRITE_APP_PROTOCOL) {
                protocolContext().fire(ProtocolEvent.readProtocolInfo)
            }
        }
    }

    /**
     * Builds the definition once; later calls keep the existing machine. The chain runs IDLE,
     * CONNECTED_WITH_SERVICES, WRITE_APP_PROTOCOL, READ_PROTOCOL_INFO, HANDLE_PROTOCOL_VERSION,
     * and disconnect returns to IDLE from the last three.
     */
    override fun buildStateMachine() {
        if (machine != null) return
        // create a definition for the machine with initial state idle
        machine = ChannelListener.start(ProtocolState.IDLE)
            .then(
                ChannelListener.on(ProtocolEvent.connectedWithServices)
                    .to(ProtocolState.CONNECTED_WITH_SERVICES)
                    .then(
                        ChannelListener.on(ProtocolEvent.writeAppProtocol)
                            .to(ProtocolState.WRITE_APP_PROTOCOL)
                            .then(
                                ChannelListener.on(ProtocolEvent.readProtocolInfo)
                                    .to(ProtocolState.READ_PROTOCOL_INFO)
                                    .then(
                                        ChannelListener.on(ProtocolEvent.receivedProtocolInfo)
                                            .to(ProtocolState.HANDLE_PROTOCOL_VERSION)
                                            .then(ChannelListener.on(ProtocolEvent.disconnect).to(ProtocolState.IDLE)),
                                        ChannelListener.on(ProtocolEvent.disconnect).to(ProtocolState.IDLE)
                                    ),
                                ChannelListener.on(ProtocolEvent.disconnect).to(ProtocolState.IDLE)
                            )
                    )
            )
            .onFailure(FailureHandler()) // Handle errors
    }

    /**
     * Checks that there is exactly one GATT service, validates the version, fetches the key for
     * versionInfo's key identity, then creates and starts the version-specific exchanger. Failed
     * checks store 409, 412 or 402 and fire disconnect; a null exchanger fires disconnect without
     * storing an error.
     */
    private fun handleVersion(protocolContext: ProtocolContext) {
        val service = bleService().gattServices()
        if (service == null || service.size != 1) {
            protocolContext.error = JustinException(409)
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        logger.debug("Handle protocol version. Device version: " + protocolContext().versionInfo()?.version())
        resetProtocol()
        // A null or empty version, or one VersionChecker does not support, rejects the device with
        // 412.
        if (protocolContext().versionInfo()
                ?.version() == null || protocolContext().versionInfo()!!.version()!!
                .isEmpty() || !VersionChecker
                .isSupported(protocolContext().versionInfo()!!.version()!!)
        ) {
            logger.debug("Error managing received version")
            val error = JustinException(412)
            protocolContext.error = error
            logger.warn(error.message ?: "null")
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        logger.debug("Finished Bluetooth Low Energy initialization")
        val versionInfo = protocolContext().versionInfo()
        setDigitalKey(
            if (versionInfo != null) callback().retrieveKey(
                DigitalKeyRetrieveParams(
                    versionInfo.keyIdentity()?.id(),
                    versionInfo.keyIdentity()?.secret()
                )
            ) else null
        )
        // A null key from the callback means the user holds no key for this lock.
        if (digitalKey() == null) {
            logger.debug("Got null digital key")
            protocolContext.error = JustinException(402)
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        setKeyExchanger(
            VersionChecker.createExchanger(
                protocolContext().versionInfo()!!.version()!!,
                sessionKey(),
                bleService(),
                callback(),
                connection()
            )
        )
        if (keyExchanger() == null) {
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        // The exchanger is stored before exchange starts, so retryWithDigitalKey can ask whether
        // it is pending if the link drops.
        keyExchanger()!!.exchange(digitalKey()!!)
    }

    private fun onIdle(protocolContext: ProtocolContext) {}

    /**
     * Finishes with the stored error, or 400 when none was set; the key is passed back only when
     * retryWithDigitalKey allows it.
     */
    private fun onDisconnect(protocolContext: ProtocolContext) {
        val error = protocolContext().error
        if (error != null) {
            finish(
                error,
                true,
                if (retryWithDigitalKey(error)) digitalKey() else null
            )
        } else {
            finish(JustinException(400), true)
        }
    }

    // Whether the current digital key is handed back along with the error
    private fun retryWithDigitalKey(error: JustinException) =
        when (error.getCode()) {
            // 409 comes from readProtocolInfo or handleVersion not finding exactly one GATT
            // service.
            409 -> true
            // 406 comes from a GATT disconnect. A disconnect during READ_PROTOCOL_INFO has no
            // exchanger yet, so it returns false.
            406 -> keyExchanger()?.isPending() == true
            else -> false
        }

    private fun onConnecting(protocolContext: ProtocolContext) {}

    private fun onServicesDiscovered(protocolContext: ProtocolContext) {
        logger.debug("onServicesDiscovered")
        // Posting writeAppProtocol moves on from CONNECTED_WITH_SERVICES without waiting for
        // another GATT event.
        protocolContext.post(ProtocolEvent.writeAppProtocol)
    }

    /**
     * Writes one encoded WriteRequest (offset 0L, payload 0x01). A true result only means the
     * write was started; the state advances when ACTION_DATA_WRITE_FINISHED arrives.
     */
    private fun writeAppProtocol(protocolContext: ProtocolContext) {
        val service = bleService().gattServices()
        // This check and the write failure below store no error, so onDisconnect uses whatever
        // error is already set, or 400.
        if (service == null || service.size != 1) {
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        val timeWriteCharacteristic = service[0].getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))
        timeWriteCharacteristic.value = ByteEncoder.encode(listOf(WriteRequest(0L, byteArrayOf(0x01))))
        if (!bleService().writeCharacteristic(timeWriteCharacteristic)) {
            logger.debug("Write failed, calling disconnect")
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        logger.debug("SBAPS successfully activated: JustIN Mobile")
    }

    /**
     * Starts the read; the value returns later as ACTION_DATA_AVAILABLE and is parsed in
     * onBleAction.
     */
    private fun readProtocolInfo(protocolContext: ProtocolContext) {
        val service = bleService().gattServices()
        if (service == null || service.size != 1) {
            protocolContext.error = JustinException(409)
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        val protocolInfoCharacteristic = service[0].getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"))
        if (!bleService().readCharacteristic(protocolInfoCharacteristic)) {
            logger.debug("Read failed, calling disconnect")
            protocolContext.fire(ProtocolEvent.disconnect)
            return
        }
        logger.debug("Version info successfully read")
    }

}
