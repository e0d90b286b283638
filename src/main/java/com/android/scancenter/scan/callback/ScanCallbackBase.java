package com.android.scancenter.scan.callback;

import com.android.scancenter.scan.data.BleDevice;

/**
 * The callback interface that will receive the results.
 */
public interface ScanCallbackBase {

    /**
     * Receives a single scan result each time it is called.
     *
     * @param device a single {@link BleDevice} instance
     */
    void onDeviceFound(BleDevice device);

    /**
     * Number of devices the callback currently holds.
     */
    int getCount();

    /**
     * Scan failed.
     *
     * @param e the error
     */
    void onError(Exception e);

    /**
     * Called when the scan of this callback has ended.
     */
    void onComplete();
}
