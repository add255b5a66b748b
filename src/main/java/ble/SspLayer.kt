package ble

import com.saltosystems.justinmobile.obscured.ReplyViewModel
import logging.SdkLogger
import logging.SdkLoggerFactory
import java.security.SecureRandom
import java.util.Arrays
import kotlin.experimental.and

class SspLayer(
        private val justinManager: JustinManager) {

    companion object

    /**
     * Enumeration of available Salto Security Protocol states
     */
    private enum class SspState : SspBaseState {
        READY,
        AUTH_STEP_1,
        IN_SESSION;

        override fun describe(): String {
            return this.toString()
        }
    }

    /**
     * Enumeration of possible state change events
     */
    private enum class SspEvent: SspEventBase {
        OpenSessStep1,
        OpenSessCompleted,
        OpenSessError,
    }

    /**
     * State machine context holding the current SSP state
     */
    private inner class SspStateMachine: StateMachine()

    /**
     * Our state machine
     */
    private lateinit var machine: DiscountCardRenderer<SspStateMachine>

    /**
     * Current state
     */
    private lateinit var machineState: SspStateMachine

    /**
     * Variable to store the key to be used at any given time
     * (established key or session key)
     */
    private lateinit var sessionKey: ByteArray

    /**
     * RandomA used in the 2-step authentication phase of SSP
     */
    private lateinit var randomA: ByteArray

    /**
     * RandomB used in the 2-step authentication phase of SSP
     */
    private lateinit var randomB: ByteArray

    /**
     * Variable used to keep track of the IV used in CBC mode
     * AES-128 encryption/decryption
     */
    private val iv: ByteArray

    /**
     * SecureRandom used to generate the random 16 bytes number "RandomB"
     * sent during the authentication phase of Salto Security Protocol
     */
    private val random: SecureRandom = SecureRandom()

    /**
     * Logger object
     */
    private val log: SdkLogger = SdkLoggerFactory.getLogger(this::class.java)

    /**
     * Initialize the state machine with the states and events for the SSP layer.
     * Then initialize IV to all zeroes.
     */
    init {
        log.debug("Initializing Salto Security Protocol layer")
        initStateMachine()
        iv = ByteArray(16);
        iv.fill(0);
        log.debug("Salto Security Protocol layer initialized")
    }

    /**
     * Initializes the Salto Security Protocol state machine.
     * State machine design:
     *
     * States:_______________/Events:OpenSessStep1_|_______OpenSessError_______|_OpenSessCompleted_
     *      Ready__________________AUTH_STEP_1_____|_?_______________________|_?____________
     *      AUTH_STEP_1______?______________________|_Ready___________________|_IN_SESSION
     *      IN_SESSION_______?______________________|_?______________________|__?______________
     */
    private fun initStateMachine() {
        val builder = CardRendererCompanion.from(SspState.READY)
        val step1Transition = CardRendererCompanion.on(SspEvent.OpenSessStep1).moveTo(SspState.AUTH_STEP_1)
        val step1Followups = arrayOf(
                CardRendererCompanion.on(SspEvent.OpenSessError).moveTo(SspState.READY).done(),
                CardRendererCompanion.on(SspEvent.OpenSessCompleted).finish(SspState.IN_SESSION)
        )
        val transitions = arrayOf(step1Transition.transit(step1Followups))

        machine = builder.transit(transitions).withHandler(FailureHandler())
        machineState = SspStateMachine()
        machine.start(machineState)
    }

    /**
     * Checks if an SSP packet is a control packet, by AND-ing its
     * "IsControlPacket" bit
     *
     * @param input Received packet (raw)
     *
     * @return true if it is a control packet, false otherwise
     */
    private fun isControlPacket(input: ByteArray): Boolean {
        return (input[0] and 1) == 1.toByte()
    }

    /**
     * Calculates the 16-bit CRC corresponding to the given 8-bit data
     * and returns it as a 2 byte array
     *
     * @param content Uncompressed data to be used in the CRC calculation
     *
     * @return CRC calculated from the given contents
     */
    private fun computeCrc(content: ByteArray): ByteArray {
        var crc = 0x6363
        for (i in content.indices) {
            var j = content[i].toInt()
            j = crc xor j
            j = j and 0x0000000F
            crc = (j * 0x1081) xor (crc shr 4)
            j = content[i].toInt()
            j = j shr 4
            j = crc xor j
            j = j and 0x0000000F
            crc = (j * 0x1081) xor (crc shr 4)
        }
        return byteArrayOf((crc and 0x000000FF).toByte(), (crc and 0x0000FFFF shr 8 and 0xFF).toByte())
    }

    /**
     * Handler for control packets
     *
     * @param contentWithHeader: unencrypted content of the packet, with the SSP header
     *
     * @param encrypted: whether the package was decrypted for us to get to the payload
     *
     * @return array containing raw data to be sent back to the card
     */
    private fun handleControl(contentWithHeader: ByteArray, encrypted: Boolean): ByteArray {
        val nextState: SspEvent
        var returndata = ByteArray(0)

        if (contentWithHeader.size < 2) {
            throw ReplyViewModel("SSP Error - Invalid SSP packet size")
        }

        when (contentWithHeader[1].toInt()) {
            0 -> {
                // Control packet error
                throw ReplyViewModel("SSP Error - Received SSPError Control packet")
            }
                1 -> { //Open Sess Step 1
                    if ((machineState.currentState as SspState) != SspState.READY) {
                        throw ReplyViewModel("SSP Error - Inconsistent machine state")
                    }

                    if (encrypted) {
                        throw ReplyViewModel("SSP Error - SSPOpenSessionStep1 shouldn't have been encrypted")
                    }

                    sessionKey = justinManager.key()

                    // generate a random 16 byte number
                    randomB = ByteArray(16)
                    random.nextBytes(randomB)
                    log.debug("SSP layer, Step 1, KN loaded")
                    log.debug("SSP layer, Step 1, RandomB generated")

                    val packetReplyContent = ByteArray(17)
                    // Control packet
                    packetReplyContent[0] = 0x01.toByte()
                    System.arraycopy(randomB, 0, packetReplyContent, 1, randomB.size)
                    val packetReplyCrc = computeCrc(packetReplyContent)
                    log.debug("SSP layer, Step 1, crc: " + ByteUtils.toHex(packetReplyCrc))
                    val packetReplyComplete = ByteArray(19)
                    System.arraycopy(packetReplyContent, 0, packetReplyComplete, 0, packetReplyContent.size)
                    System.arraycopy(packetReplyCrc, 0, packetReplyComplete, packetReplyContent.size, packetReplyCrc.size)
                    val packetReplyCompleteEncrypted = encrypt(padPacket(packetReplyComplete))

                    // Set IV to the last block in the ciphertext
                    System.arraycopy(packetReplyCompleteEncrypted, packetReplyCompleteEncrypted.size - 16, this.iv, 0, 16)
                    log.debug("SSP layer, Step 1, IV is now: " + HexUtils.toHex(iv))

                    returndata = ByteArray(33)
                    returndata[0] = 0x03.toByte()
                    System.arraycopy(packetReplyCompleteEncrypted, 0, returndata, 1, packetReplyCompleteEncrypted.size)

                    try {
                        nextState = SspEvent.OpenSessStep1
                        machine.fire(nextState, this.machineState)
                    } catch (e: Exception) {
                        throw ReplyViewModel("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }

                }
                2 -> { // Open Sess Step 2
                    if ((machineState.currentState as SspState) != SspState.AUTH_STEP_1) {
                        throw ReplyViewModel("SSP Error - Inconsistent machine state")
                    }

                    if (!encrypted) {
                        throw ReplyViewModel("SSP Error - SSPOpenSessionStep2 should've been encrypted")
                    }

                    if (contentWithHeader.size < 34) {
                        throw ReplyViewModel("SSP Error - Invalid SSP packet size")
                    }

                    randomA = ByteArray(16)
                    System.arraycopy(contentWithHeader, 2, randomA, 0, 16)
                    log.debug("SSP layer, Step 2, RandomA received")

                    val randomBPrime = ByteArray(16)
                    System.arraycopy(contentWithHeader, 18, randomBPrime, 0, 16)
                    log.debug("SSP layer, Step 2, RandomB' received")

                    // RandomB' must be RandomB rotated right
                    val randomBRotated = ByteUtils.rotate(randomB, Direction.RIGHT)
                    for (i in 0..15) {
                        if (randomBRotated[i] != randomBPrime[i]) {
                            machine.fire(SspEvent.OpenSessError, this.machineState)
                            throw ReplyViewModel("SSP Error - RandomB' mismatch")
                        }
                    }

                    val rotatedRandomA: ByteArray = ByteUtils.rotate(this.randomA, Direction.RIGHT)
                    log.debug("SSP layer, Step 2, built RandomA'")

                    val Step2RawData = ByteArray(17)
                    Step2RawData[0] = 0x02.toByte()
                    System.arraycopy(rotatedRandomA, 0, Step2RawData, 1, rotatedRandomA.size)
                    val crc = computeCrc(Step2RawData)
                    log.debug("SSP layer, Step 2, crc: " + HexUtils.toHex(crc))
                    val Step2FullData = ByteArray(19)
                    System.arraycopy(Step2RawData, 0, Step2FullData, 0, Step2RawData.size)
                    System.arraycopy(crc, 0, Step2FullData, Step2RawData.size, crc.size)

                    val Step2EncryptedData = encrypt(padPacket(Step2FullData))

                    //Set our IV
                    System.arraycopy(Step2EncryptedData, Step2EncryptedData.size - 16, this.iv, 0, 16)
                    log.debug("SSP layer, Step 2, IV is now: " + HexUtils.toHex(iv))

                    //build our reply
                    returndata = ByteArray(33)
                    returndata[0] = 0x03.toByte()
                    System.arraycopy(Step2EncryptedData, 0, returndata, 1, Step2EncryptedData.size)

                    try {
                        nextState = SspEvent.OpenSessCompleted
                        machine.fire(nextState, this.machineState)
                    } catch (e: Exception) {
                        throw ReplyViewModel("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }

                    // session key is built from parts of RandomA and RandomB
                    sessionKey = ByteArray(16)
                    System.arraycopy(randomA, 0, sessionKey, 0, 4)
                    System.arraycopy(randomB, 0, sessionKey, 4, 4)
                    System.arraycopy(randomA, 12, sessionKey, 8, 4)
                    System.arraycopy(randomB, 12, sessionKey, 12, 4)
                    log.debug("SSP layer, Step 2, SessionKey derived")
                }
                3 -> { // Set Key Value
                    if ((machineState.currentState as SspState) != SspState.IN_SESSION) {
                        throw ReplyViewModel("SSP Error - Inconsistent machine state")
                    }

                    if (!encrypted) {
                        throw ReplyViewModel("SSP Error - SSPSetKeyValue should've been encrypted")
                    }

                    if (contentWithHeader.size < 19) {
                        throw ReplyViewModel("SSP Error - Invalid SSP packet size")
                    }

                    System.arraycopy(contentWithHeader, 3, sessionKey, 0, 16)
                    log.debug("SSP layer, SetKeyValue, new key set")

                    val packetContent = ByteArray(1)
                    packetContent[0] = 0x03.toByte() // Control packet
                    val crc = computeCrc(packetContent)
                    val packetRaw = ByteArray(3)
                    System.arraycopy(packetContent, 0, packetRaw, 0, packetContent.size)
                    System.arraycopy(crc, 0, packetRaw, 1, crc.size)
                    val encryptedPacket = encrypt(padPacket(packetRaw))

                    // Set our IV
                    System.arraycopy(encryptedPacket, encryptedPacket.size - 16, this.iv, 0, 16)
                    log.debug("SSP layer, SetKeyValue, IV is now: " + HexUtils.toHex(iv))

                    returndata =  ByteArray(encryptedPacket.size + 1)
                    returndata[0] = 0x03.toByte()
                    System.arraycopy(encryptedPacket, 0, returndata, 1, encryptedPacket.size)
                }
                4 -> {
                    if (encrypted) {
                        throw ReplyViewModel("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }

                    return byteArrayOf(0x01.toByte(), 0x04.toByte(), 0x01.toByte(), 0x02.toByte())
                }
                else -> {
                    throw ReplyViewModel("SSP Error - Unknown Control OpCode 0x" + HexUtils.toHexByte(contentWithHeader[1]))
                }
            }
        return returndata
    }

    /**
     * Checks if an SSP packet is a plain text packet, by AND-ing
     * its EncryptedPacket bit
     *
     * @param input Received packet (raw)
     *
     * @return true if it is a plain text packet, false otherwise
     */
    private fun isPlainPacket(input: ByteArray): Boolean {
        // AND with 1 0
        return (input[0] and 2) != 2.toByte()
    }

    /**
     * Decrypts the received byte array, using the established session
     * key and initialization vector (IV).
     *
     * @param data Data to decrypt
     *
     * @return Decrypted data in a byte array
     */
    private fun decrypt(data: ByteArray): ByteArray {
        return try {
            AesCipher.decrypt(data, sessionKey, iv, AesCipher.CipherMode.CBC, AesCipher.CipherPadding.NoPadding)
        } catch (e: Exception) {
            throw ReplyViewModel("SSP Error - decrypt error")
        }
    }

    /**
     * Handles data packets, encrypting the response if necessary.
     *
     * @param input: the packet without the crc, decrypted if necessary
     *
     * @param encrypted: whether the original package was encrypted or not
     *
     * @return a packet ready to be sent back to the card
     */
    private fun handleData(input: ByteArray, encrypted: Boolean): ByteArray {
        if (encrypted) {
            if (machineState.currentState != SspState.IN_SESSION) {
                throw ReplyViewModel("SSP Error - Encrypted data received without a session in progress")
            }
        }

        if (encrypted) {
            // decrypted data has a packet header and covers data by CRC
            // [packet header][data][crc]
            val packetHeader: Byte = input[0]

            // strip packet header
            val justinPacketEnc = ByteArray(input.size - 1)
            System.arraycopy(input, 1, justinPacketEnc, 0, input.size-1)

            //ask for a valid response from JUSTIN layer
            val justinRawResponse: ByteArray = justinManager.processPacket(justinPacketEnc, true)

            // add crc of the response
            var monitoredResponse = ByteArray(justinRawResponse.size + 2)
            System.arraycopy(justinRawResponse, 0, monitoredResponse, 0, justinRawResponse.size)

            val returnedCrc = computeCrc(justinRawResponse)
            System.arraycopy(returnedCrc, 0, monitoredResponse, justinRawResponse.size, returnedCrc.size)

            //now add SSP encryption and return data ready to be sent back to card
            monitoredResponse = padPacket(monitoredResponse)
            val monitoredEncryptedResponse = encrypt(monitoredResponse)

            // Set our IV
            System.arraycopy(monitoredEncryptedResponse, monitoredEncryptedResponse.size - 16, this.iv, 0, 16)
            log.debug("SSP layer, encrypted data processing, IV is now: " + HexUtils.toHex(iv))

            // insert packet header
            val monitoredEncryptedDataWithHeader = ByteArray(monitoredEncryptedResponse.size + 1)
            monitoredEncryptedDataWithHeader[0] = packetHeader
            System.arraycopy(monitoredEncryptedResponse, 0, monitoredEncryptedDataWithHeader,
                    1, monitoredEncryptedResponse.size)

            // return encrypted response ready to send back
            return monitoredEncryptedDataWithHeader

        } else {
            // unencrypted data has a packet header
            // [packet header][data]

            val packetHeader = input[0]

            // strip packet header
            val justinPacket = ByteArray(input.size - 1)
            System.arraycopy(input, 1, justinPacket, 0, input.size-1)

            // ask JUSTIN for a valid response
            val justinRawResponse: ByteArray = justinManager.processPacket(justinPacket, false)

            // add packet header to the JUSTIN response
            val DataWithHeader = ByteArray(justinRawResponse.size + 1)
            DataWithHeader[0] = packetHeader
            System.arraycopy(justinRawResponse, 0, DataWithHeader, 1, justinRawResponse.size)

            // return unencrypted response ready to send back
            return DataWithHeader
        }
    }

    /**
     * Verifies the contents of the given array with the included CRC16 checksum
     *
     * @param data Data array to verify
     *
     * @return true if the checksum of the given byte array is correct, false otherwise
     */
    private fun verifyCrc(data: ByteArray): Boolean {
        if (data.size < 3) {
            return false
        }

        // separate crc from data
        val receivedCrc = ByteArray(2)
        System.arraycopy(data, data.size - 2, receivedCrc, 0, 2)

        val receivedContent = ByteArray(data.size - 3)
        System.arraycopy(data, 1, receivedContent, 0, data.size - 3)

        val calculatedCrc: ByteArray = computeCrc(receivedContent)
        for (i in 0..1) {
            if (receivedCrc[i] != calculatedCrc[i]) {
                log.error("SSP layer, incorrect CRC: ReceivedCrc " + HexUtils.toHex(receivedCrc) +
                        ", - calculatedCRC: " + HexUtils.toHex(calculatedCrc) + " - receivedContent: " + HexUtils.toHex(receivedContent))
                return false
            }
        }
        return true
    }

    /**
     * Decrypts the data contained in the raw package, and then returns the result to the caller
     * Works by cutting off the header byte, decrypting the rest into a scratch buffer and then
     * reattaching the header. The IV then becomes the last ciphertext block of the raw package.
     *
     * @param raw the raw package that needs to be decrypted
     *
     * @return the decrypted package, preserving the same size as the original
     */
    private fun decryptPackage(raw: ByteArray): ByteArray {
        if (raw.size < 17) {
            throw ReplyViewModel("SSP Error - Cannot decrypt package")
        }

        val dataOnly = ByteArray(raw.size - 1)
        System.arraycopy(raw, 1, dataOnly, 0, raw.size - 1)
        var rawReturn: ByteArray

        try {
            val scratch: ByteArray = decrypt(dataOnly)

            rawReturn = ByteArray(raw.size)
            rawReturn[0] = raw[0]
            System.arraycopy(scratch, 0, rawReturn, 1, scratch.size)
        } catch (e: Exception) {
            throw ReplyViewModel("SSP Error - Cannot decrypt package")
        }

        System.arraycopy(raw, raw.size - 16, iv, 0, 16)

        return rawReturn
    }

    /**
     * Encrypts the given data using the AES128 CBC algorithm
     *
     * @param data Data to encrypt
     *
     * @return Encrypted data in byte array
     */
    private fun encrypt(data: ByteArray): ByteArray {
        return try {
            AesCipher.encrypt(data, sessionKey, iv, AesCipher.CipherMode.CBC, AesCipher.CipherPadding.NoPadding)
        } catch (e: Exception) {
            throw ReplyViewModel("SSP Error - encrypt error")
        }
    }

    /**
     * Returns a padded version of the given array, with a length of a
     * multiple of 16 bytes.
     *
     * @param originalData Data array to be padded
     *
     * @return byte array with the padding added
     */
    private fun padPacket(originalData: ByteArray): ByteArray {
        val numByteToPad: Int
        val padded: ByteArray

        if (originalData.size % 16 != 0) {
            numByteToPad = 16 - (originalData.size % 16)
            padded = ByteArray(originalData.size + numByteToPad)

            // by default, pad with zeroes
            padded.fill(0)
            System.arraycopy(originalData, 0, padded, 0, originalData.size)

            // first padded byte must be 0x80
            padded[originalData.size] = 0x80.toByte()
        } else {
            // already aligned: append a whole block of padding, starting with 0x80
            val padding = ByteArray(16)
            padding.fill(0)
            padding[0] = 0x80.toByte()
            padded = HexUtils.concat(originalData, padding)
        }
        return padded
    }

    /**
     * Strips the CRC16 (2 last bytes) off a byte array and returns a copy of it
     *
     * @param data Data to strip from CRC
     *
     * @return a copy of the originalData array, but with the CRC16 bytes stripped off
     */
    private fun stripCrc(data: ByteArray): ByteArray {
        val strippedData = ByteArray(data.size - 2)
        System.arraycopy(data, 0, strippedData, 0, data.size - 2)
        return strippedData
    }

    /**
     * Strip padding from the end
     *
     * @param originalData packet data, decrypted
     *
     * @return packet data, padding and all trailing zeros stripped off
     */
    private fun trimPadding(originalData: ByteArray): ByteArray {
        var i = originalData.size-1
        while (i >= 0 && originalData[i] == 0.toByte()) {
            i--
        }
        if (i >= 0 && originalData[i] == 0x80.toByte()) {
            i--
        }

        return Arrays.copyOf(originalData, i + 1)
    }

    /**
     * Entry point for Salto Security Protocol tasks.
     *
     *  Removes SSP encryption and calls the JustinLayer to obtain an answer for it.
     *
     * Encrypted data is signed off with a 2 byte CRC.
     *
     * @param input: raw card data
     *
     * @returns: raw card data which we will use to answer to the card.
     */
    fun processPacket(input: ByteArray): ByteArray {
        log.debug("SSP layer, treating packet: " + ByteUtils.toHex(input))
        if (input.size < 2) {
            throw ReplyViewModel("SSP Error - Invalid SSP packet size")
        }

        var packet = input

        // bit 1 clear means a plain packet
        val singlePacket = isPlainPacket(packet)

        // if this packet is encrypted, decrypt before processing
        if (!singlePacket) {
            packet = decryptPackage(packet)
            packet = trimPadding(packet)
            if (!verifyCrc(packet)) {
                throw ReplyViewModel("SSP Error - Invalid CRC")
            }

            packet = stripCrc(packet)
        }

        val returnedPacket: ByteArray
        returnedPacket = if (isControlPacket(packet)) {
            handleControl(packet, !singlePacket)
        } else {
            handleData(packet, !singlePacket)
        }

        log.debug("SSP layer, responding packet: " + ByteUtils.toHex(returnedPacket))
        return returnedPacket
    }

}
