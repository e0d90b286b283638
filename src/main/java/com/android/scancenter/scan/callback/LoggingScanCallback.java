/*
 * Wraps a BleScanListener and forwards errors, results and scan-state changes to it. Before
 * forwarding errors and results, it passes a key built from groupName to i. Single found devices
 * are neither passed to i nor forwarded.
 */
package com.android.scancenter.scan.callback;

import android.support.annotation.NonNull;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.android.common.sniffer.i;

import java.util.List;

public final class LoggingScanCallback implements BleScanListener {

    @NonNull
    private BleScanListener listener;
    @NonNull
    private String groupName;

    public LoggingScanCallback(@NonNull BleScanListener listener, @NonNull String groupName) {
        this.listener = listener;
        this.groupName = groupName;
    }

    @Override
    public void onDeviceFound(BleDevice result) {

    }

    @Override
    public void onError(Exception e) {
        i.a("sdk_ble_scan_group", groupName + "_module_sdk_ble_scan", "scan_error", e.getMessage(), "");
        listener.onError(e);

    }

    @Override
    public void onResults(List<BleDevice> results) {

        // A non-empty list goes to i.b, and an empty one goes to i.a with its own event name. For
        // example, groupName "door" yields the key "door_module_sdk_ble_scan".
        if (results.size() > 0) {
            i.b("sdk_ble_scan_group", groupName + "_module_sdk_ble_scan", "scan_success");
        } else {
            i.a("sdk_ble_scan_group", groupName + "_module_sdk_ble_scan", "scan_result_empty", "", "");
        }
        listener.onResults(results);
    }

    @Override
    public void onScanState(boolean success) {
        listener.onScanState(success);
    }
}
