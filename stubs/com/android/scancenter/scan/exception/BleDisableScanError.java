// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): a scan that could not start.
package com.android.scancenter.scan.exception;

/** No scan could start: Bluetooth is off, or the adapter has no LE scanner (null where that was not asked). */
public class BleDisableScanError extends Exception {
    public final boolean bluetoothEnabled;
    public final Boolean hasScanner;

    public BleDisableScanError(boolean bluetoothEnabled, Boolean hasScanner) {
        super("ble scan unavailable: enabled=" + bluetoothEnabled + ", scanner=" + hasScanner);
        this.bluetoothEnabled = bluetoothEnabled;
        this.hasScanner = hasScanner;
    }
}
