// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): the device's Bluetooth adapter.
package com.android.scancenter.scan.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

/** The device's Bluetooth adapter (null where there is none) and the stop calls the scanners make through it. */
public final class BleAdapterHolder {
    public final BluetoothAdapter adapter;

    public BleAdapterHolder(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isEnabled() {
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public BluetoothLeScanner getScanner() {
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    @SuppressWarnings("deprecation")
    public void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        try {
            if (adapter != null) {
                adapter.stopLeScan(callback);
            }
        } catch (SecurityException ignored) {
        }
    }

    public void stopScan(ScanCallback callback) {
        BluetoothLeScanner scanner = getScanner();
        try {
            if (scanner != null && isEnabled()) {
                scanner.stopScan(callback);
            }
        } catch (SecurityException ignored) {
        }
    }
}
