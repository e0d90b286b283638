// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): a scan asked for twice.
package com.android.scancenter.scan.exception;

/** The same scan setting was asked to scan while its scan was still running. */
public class BleRepetitionScanRequestError extends Exception {
    public BleRepetitionScanRequestError() {
        super("scan already running for this setting");
    }
}
