// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): a scan the platform failed.
package com.android.scancenter.scan.exception;

/** The platform stopped a scan with an error code (ScanCallback.SCAN_FAILED_...). */
public class BleScanCallBackException extends Exception {
    public final int errorCode;

    public BleScanCallBackException(int errorCode) {
        super("ble scan failed: " + errorCode);
        this.errorCode = errorCode;
    }
}
