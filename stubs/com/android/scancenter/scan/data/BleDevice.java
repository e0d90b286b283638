// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): one advertisement seen in a scan.
package com.android.scancenter.scan.data;

import android.bluetooth.BluetoothDevice;

/** A device seen in a scan with its signal strength, advertisement record and time; one device is one entry. */
public final class BleDevice {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;
    public final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && String.valueOf(address()).equals(String.valueOf(((BleDevice) o).address()));
    }

    @Override
    public int hashCode() {
        return String.valueOf(address()).hashCode();
    }

    private String address() {
        return device == null ? null : device.getAddress();
    }
}
