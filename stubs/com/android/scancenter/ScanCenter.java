// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): the entry point.
package com.android.scancenter;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.android.scancenter.scan.ScanRequest;
import com.android.scancenter.scan.api.BaseBleScanner;
import com.android.scancenter.scan.api.api18.LegacyBleScanner;
import com.android.scancenter.scan.api.api21.LollipopBleScanner;
import com.android.scancenter.scan.setting.ScanSetting;
import com.android.scancenter.scan.util.BleAdapterHolder;

/** The process's one scan request, on the scanner for this platform (API 21 LE scanner, else the legacy one). */
public final class ScanCenter {
    public static final class Holder {
        public static final ScanRequest INSTANCE = create();
    }

    private ScanCenter() {
    }

    private static ScanRequest create() {
        BleAdapterHolder adapter = new BleAdapterHolder(BluetoothAdapter.getDefaultAdapter());
        BaseBleScanner scanner = Build.VERSION.SDK_INT >= 21 ? new LollipopBleScanner(adapter) : new LegacyBleScanner(adapter);
        return scanner.createRequest();
    }

    public static void stopScan(final ScanSetting setting) {
        final ScanRequest request = Holder.INSTANCE;
        request.scanHandler.post(() -> request.scanner.stopScan(setting));
    }
}
