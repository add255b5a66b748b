// Stand-in for the Salto JustIN Mobile SDK (not served): the BLE link to a lock, a device that is not here.
package com.saltosystems.justinmobile.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import java.util.List;

/** No lock is connected: there are no GATT services, and reads and writes are refused, as without a connection. */
public class JustinBleService {
    /** The services of the connected lock, or null while no lock is connected. */
    public List<BluetoothGattService> gattServices() {
        return null;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }
}
