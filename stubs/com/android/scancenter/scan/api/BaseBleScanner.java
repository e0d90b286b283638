// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): the scanner base the API 18 and 21 scanners extend.
package com.android.scancenter.scan.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.scancenter.scan.ScanRequest;
import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.callback.ScanCallbackBase;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.android.scancenter.scan.util.BleAdapterHolder;

import java.util.Map;

/**
 * A scanner: the platform callbacks post to {@link #handler} (what 0: a {@link BleDevice} for the scans of mode arg1;
 * what 1: scan mode arg1 failed with code arg2), listeners are called through {@link #poster} on the main thread, and a
 * scan whose config has a timeout is stopped when it runs out.
 */
public abstract class BaseBleScanner {
    /** Runs a listener call on the thread listeners are served on. */
    public interface Poster {
        void post(Runnable runnable);
    }

    public final BleAdapterHolder adapterHolder;
    public final Handler handler;
    public final Poster poster;
    private final Object timeouts = new Object();

    protected BaseBleScanner(BleAdapterHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
        HandlerThread thread = new HandlerThread("ble-scan-results");
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0 && msg.obj instanceof BleDevice) {
                    Map<ScanSetting, ScanCallbackBase> callbacks = getCallbacks(msg.arg1);
                    if (callbacks != null) {
                        for (ScanCallbackBase callback : callbacks.values()) {
                            callback.onDeviceFound((BleDevice) msg.obj);
                        }
                    }
                } else if (msg.what == 1) {
                    stopWithError(msg.arg1, msg.arg2);
                }
            }
        };
        final Handler main = new Handler(Looper.getMainLooper());
        this.poster = main::post;
    }

    public abstract ScanRequest createRequest();

    public abstract Map<ScanSetting, ScanCallbackBase> getCallbacks(int scanMode);

    public abstract void stopWithError(int scanMode, int errorCode);

    public abstract boolean startScan(ScanSetting setting, BleScanListener listener);

    public abstract void stopScan(ScanSetting setting);

    public abstract void stopScansByTag(String tag);

    /** A scan of {@code setting} started: one with a timeout is stopped when it has run that long. */
    protected void onScanStarted(final ScanSetting setting) {
        long timeout = setting.config == null ? 0 : setting.config.scanTimeout;
        if (timeout > 0) {
            handler.postAtTime(() -> stopScan(setting), timeouts, android.os.SystemClock.uptimeMillis() + timeout);
        }
    }

    /** The platform scan stopped: no timeout is left pending. */
    protected void onScanStopped() {
        handler.removeCallbacksAndMessages(timeouts);
    }
}
