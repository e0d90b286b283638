// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): the steps that start a scan.
package com.android.scancenter.scan.chain;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.exception.BleDisableScanError;
import com.android.scancenter.scan.setting.ScanSetting;

/**
 * Starts a scan on the scan thread, step by step from {@code index}: step 0 checks that the app may scan (location
 * permission), step 1 starts the scanner; a refused step reports the scan as not started with its error.
 */
public final class ScanChain {
    private final int index;
    private final Handler scanHandler;
    private final Context context;
    private final BleScanListener listener;
    private final ScanSetting setting;

    public ScanChain(int index, Handler scanHandler, Context context, BleScanListener listener, ScanSetting setting) {
        this.index = index;
        this.scanHandler = scanHandler;
        this.context = context;
        this.listener = listener;
        this.setting = setting;
    }

    public void start() {
        scanHandler.post(this::proceed);
    }

    private void proceed() {
        if (index <= 0 && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onScanState(false);
            listener.onError(new SecurityException("no location permission for a ble scan"));
            return;
        }
        if (!ScanCenter.Holder.INSTANCE.scanner.adapterHolder.isEnabled()) {
            listener.onScanState(false);
            listener.onError(new BleDisableScanError(false, null));
            return;
        }
        ScanCenter.Holder.INSTANCE.scanner.startScan(setting, listener);
    }
}
