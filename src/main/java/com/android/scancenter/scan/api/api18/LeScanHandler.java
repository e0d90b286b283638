/*
 * Adapts the legacy LE scan callback into handler messages. Each non-null device is wrapped with
 * its RSSI, raw scan record and a timestamp into a BleDevice and sent as message code 0, which
 * removeScanMessages later purges from the queue.
 */
package com.android.scancenter.scan.api.api18;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.scancenter.scan.data.BleDevice;

/**
 * Legacy LE scan callback that forwards every found device to the handler as a message.
 */
@TargetApi(18)
public final class LeScanHandler implements BluetoothAdapter.LeScanCallback {

    private Handler handler;

    public LeScanHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null)
            return;
        int event = 0;//scan result
        Message message = handler.obtainMessage();
        message.what = event;
        // Elapsed-realtime nanoseconds are used because this callback receives no timestamp of its
        // own.
        long timestampNanos = SystemClock.elapsedRealtimeNanos();
        BleDevice bleDevice = new BleDevice(device, rssi, scanRecord, timestampNanos);
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    final void removeScanMessages() {
        handler.removeMessages(0);
    }
}
