package com.android.scancenter.scan.callback;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

/**
 * Listener of a scan request.
 */
public interface BleScanListener {
    /**
     * called on scan end, when all the collected devices are passed as argument
     *
     * @param results scan devices results
     */
    void onResults(List<BleDevice> results);

    /**
     * called with a found device
     *
     * @param result a scan result
     */
    void onDeviceFound(BleDevice result);

    /**
     * called on scan error, describing the error
     *
     * @param e the error
     */
    void onError(Exception e);

    /**
     * Called with 'true' when the scan request was accepted and 'false' otherwise.
     *
     * @param success true if the scan request was accepted, false otherwise
     */
    void onScanState(boolean success);
}
