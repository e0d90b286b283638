package com.android.scancenter.scan.api.api21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.os.SystemClock;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.ScanRequest;
import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.chain.ScanChain;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.BleScanConfig;
import com.android.scancenter.scan.setting.ScanSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** A BLE scan started through the scan centre hands the devices the platform saw to its listener when it stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LollipopBleScannerTest {

    @Test
    public void devicesSeenDuringAScanReachTheListenerOnceWhenItStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        List<BleDevice> results = new ArrayList<>();
        List<Boolean> states = new ArrayList<>();
        BleScanListener listener = new BleScanListener() {
            @Override
            public void onResults(List<BleDevice> devices) {
                results.addAll(devices);
            }

            @Override
            public void onDeviceFound(BleDevice device) {
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onScanState(boolean success) {
                states.add(success);
            }
        };
        BleScanConfig config = new BleScanConfig(ScanSettings.SCAN_MODE_LOW_LATENCY, ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                ScanSettings.MATCH_MODE_AGGRESSIVE, ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT, 0L, 0L, null);
        ScanSetting setting = new ScanSetting(1, config, "locate");
        ScanRequest request = ScanCenter.Holder.INSTANCE;

        new ScanChain(0, request.scanHandler, app, listener, setting).start();
        shadowOf(request.scanHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertTrue(states.get(0));

        Set<ScanCallback> callbacks = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        assertEquals(1, callbacks.size());
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        for (int i = 0; i < 2; i++) {
            callbacks.iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new ScanResult(device, null, -60 - i, SystemClock.elapsedRealtimeNanos()));
        }
        shadowOf(request.scanner.handler.getLooper()).idle();

        ScanCenter.stopScan(setting);
        shadowOf(request.scanHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals("00:11:22:33:AA:BB", results.get(0).device.getAddress());
        assertEquals(-60, results.get(0).rssi);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
