/*
 * Names two BLE versions as enum constants, with no data or behavior.
 */
package ble

internal enum class BleVersion {
    VERSION_BLE_1,

    VERSION_BLE_2
}
