package com.android.scancenter.scan.api.api18;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.ScanRequest;
import com.android.scancenter.scan.api.BaseBleScanner;
import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.callback.BufferedScanCallback;
import com.android.scancenter.scan.callback.ScanCallbackBase;
import com.android.scancenter.scan.exception.BleDisableScanError;
import com.android.scancenter.scan.exception.BleRepetitionScanRequestError;
import com.android.scancenter.scan.exception.BleScanCallBackException;
import com.android.scancenter.scan.setting.ScanSetting;
import com.android.scancenter.scan.util.BleAdapterHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One platform scan is shared by all settings: the first startScan starts it and removing the last
 * callback stops it. Scan mode is ignored.
 */
@TargetApi(18)
public final class LegacyBleScanner extends BaseBleScanner {

    private boolean scanning = false;
    private LeScanHandler leScanHandler;
    /**
     * Keyed by ScanSetting, so a setting that is already present is refused as a repeat rather
     * than replaced.
     */
    private ConcurrentHashMap<ScanSetting, ScanCallbackBase> callbacks = new ConcurrentHashMap<>();

    public LegacyBleScanner(@NonNull BleAdapterHolder adapterHolder) {
        super(adapterHolder);
        leScanHandler = new LeScanHandler(handler);
    }

    @NonNull
    @Override
    public final ScanRequest createRequest() {
        return new ScanRequest(this);
    }

    @Nullable
    @Override
    public final ConcurrentHashMap<ScanSetting, ScanCallbackBase> getCallbacks(int scanMode) {
        // scanMode is ignored because this scanner keeps a single map for every mode.
        return callbacks;
    }

    @Override
    public final void stopWithError(int scanMode, int errorCode) {
        //iterator so entries can be removed while iterating
        Iterator<Map.Entry<ScanSetting, ScanCallbackBase>> iterator = callbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ScanSetting, ScanCallbackBase> next = iterator.next();
            //send the error
            next.getValue().onError(new BleScanCallBackException(errorCode));
            //remove it from the callbacks
            iterator.remove();
        }
        //stop the scan
        stopLeScan();
    }

    @Override
    public final boolean startScan(ScanSetting setting, BleScanListener listener) {
        // A platform start is tried only when no scan is running. A failed start leaves scanning
        // false, so the next request tries again.
        if (!scanning)
            scanning = adapterHolder.isEnabled() && adapterHolder.adapter.startLeScan(leScanHandler);
        if (scanning) {
            //scan successfully (started)
            if (!callbacks.containsKey(setting)) {
                //add the new callback (and buffer it)
                callbacks.put(setting, new BufferedScanCallback(listener, poster));
                //notify the base scanner
                onScanStarted(setting);
                //success
                listener.onScanState(true);
            } else {
                //callback repetition
                listener.onScanState(false);
                // The existing callback for this setting stays registered; only the new listener
                // is told it was refused.
                listener.onError(new BleRepetitionScanRequestError());
            }

        } else {
            //scan failed to start, notify client
            listener.onScanState(false);
            // Passes null for the scanner check because this API has no separate scanner object to
            // report.
            listener.onError(new BleDisableScanError(adapterHolder.isEnabled(), null));
        }
        return scanning;
    }

    @Override
    public final void stopScan(ScanSetting setting) {
        // With no callbacks there is nothing to stop, so an unknown setting never stops a running
        // scan.
        if (callbacks.size() == 0)
            return;
        //removing one callback
        ScanCallbackBase callback = callbacks.remove(setting);
        if (callback != null) {
            //notify listener
            callback.onComplete();
        }
        //stop if it was the last callback
        if (callbacks.isEmpty()) {
            stopLeScan();
        }
    }

    /**
     * Stops all the scans with the specified tag.
     *
     * @param tag scan tag
     */
    @Override
    public final void stopScansByTag(String tag) {
        // Matches are collected first and stopped afterwards, so stopScan does not remove entries
        // from the map while it is being walked.
        List<ScanSetting> settings = findSettingsByTag(tag);

        if (!settings.isEmpty()) {
            for (ScanSetting setting : settings) {
                stopScan(setting);
            }
        }
    }

    /**
     * stop bt scan and reset the scanning state
     */
    private void stopLeScan() {
        //BLE API call
        adapterHolder.stopLeScan(leScanHandler);
        //drop pending result messages
        leScanHandler.removeScanMessages();
        //set state
        scanning = false;
        // Runs after scanning is reset, so the base scanner sees the stopped state.
        onScanStopped();
    }

    @NonNull
    private List<ScanSetting> findSettingsByTag(String tag) {
        List<ScanSetting> settingsToRemove = new ArrayList<>();
        for (Map.Entry<ScanSetting, ScanCallbackBase> entry : callbacks.entrySet()) {
            if (entry == null) continue;
            // A setting whose tag is null never matches.
            if (entry.getKey().tag != null && entry.getKey().tag.equals(tag)) {
                settingsToRemove.add(entry.getKey());
            }
        }
        return settingsToRemove;
    }
}
