/*
 * Turns platform LE scan callbacks into handler messages that carry this instance's scan mode in
 * arg1, so the receiver can route them to that mode's callbacks. Results go out as code 0 with a
 * BleDevice in obj. Failures go out as code 1 with the platform error code in arg2.
 */
package com.android.scancenter.scan.api.api21;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;

/**
 * One callback is created per scan mode. It forwards results and failures to the handler,
 * tagged with that scan mode.
 */
@TargetApi(21)
public final class ScanResultCallback extends ScanCallback {

    private int scanMode;
    private Handler handler;

    public ScanResultCallback(int scanMode, Handler handler) {
        this.scanMode = scanMode;
        this.handler = handler;
    }

    @Override
    public final void onScanFailed(int errorCode) {
        int event = 1;//scan error
        Message message = handler.obtainMessage();
        message.what = event;
        message.arg2 = errorCode;
        message.arg1 = scanMode;
        handler.sendMessage(message);
    }

    @Override
    public final void onScanResult(int callbackType, @Nullable ScanResult result) {
        // Null results are dropped without sending a message.
        if (result == null)
            return;
        int event = 0;//scan result
        Message message = handler.obtainMessage();
        message.what = event;
        BleDevice bleDevice;
        // A result without a scan record still produces a BleDevice, with a null record.
        byte[] scanRecord = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        bleDevice = new BleDevice(result.getDevice(), result.getRssi(), scanRecord, result.getTimestampNanos());
        message.obj = bleDevice;
        message.arg1 = scanMode;
        handler.sendMessage(message);
    }
}
