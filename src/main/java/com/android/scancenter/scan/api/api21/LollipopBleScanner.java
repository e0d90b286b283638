package com.android.scancenter.scan.api.api21;

import android.annotation.TargetApi;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * API 21 implementor
 */
@TargetApi(21)
public final class LollipopBleScanner extends BaseBleScanner {

    /**
     * The callbacks are created lazily and then reused, so stopScan receives the same instance
     * that was passed to startScan.
     */
    private ScanResultCallback lowLatencyCallback;
    private ScanResultCallback lowPowerCallback;
    /**
     * Maps each scan mode to its own settings. This is a plain HashMap: only the inner maps are
     * concurrent.
     */
    private HashMap<Integer, ConcurrentHashMap<ScanSetting, ScanCallbackBase>> callbacksByMode = new HashMap<>(2);
    /**
     * A missing entry and false both mean no platform scan is running for that mode.
     */
    private ConcurrentHashMap<Integer, Boolean> scanningByMode = new ConcurrentHashMap<>(2);

    public LollipopBleScanner(@NonNull BleAdapterHolder adapterHolder) {
        super(adapterHolder);
    }

    @NonNull
    private ScanResultCallback getLowLatencyCallback() {
        if (lowLatencyCallback == null)
            lowLatencyCallback = new ScanResultCallback(ScanSettings.SCAN_MODE_LOW_LATENCY, handler);
        return lowLatencyCallback;
    }

    @NonNull
    private ScanResultCallback getLowPowerCallback() {
        if (lowPowerCallback == null)
            lowPowerCallback = new ScanResultCallback(ScanSettings.SCAN_MODE_BALANCED, handler);
        return lowPowerCallback;
    }

    /**
     * creates a {@link ScanRequest} bound to this scanner
     *
     * @return ScanRequest
     */
    @NonNull
    @Override
    public final ScanRequest createRequest() {
        return new ScanRequest(this);
    }

    /**
     * returns the {@link ScanCallbackBase}s associated with this mode
     *
     * @param scanMode a Bluetooth scan mode
     * @return the callbacks of this mode, or null if there are none
     */
    @Nullable
    @Override
    public final ConcurrentHashMap<ScanSetting, ScanCallbackBase> getCallbacks(int scanMode) {
        return callbacksByMode.get(scanMode);
    }

    /**
     * stop all the scans associated with the specified {@code scanMode}
     * for each scan, send the {@code errorCode}
     *
     * @param scanMode  a bluetooth scan mode
     * @param errorCode an error code as an integer
     * @see android.bluetooth.le.ScanCallback
     */
    @Override
    public final void stopWithError(int scanMode, int errorCode) {
        // The mode's map is detached before errors are sent, so a callback that stops its scan
        // from onError does not touch the map being walked.
        ConcurrentHashMap<ScanSetting, ScanCallbackBase> listenerSet = callbacksByMode.remove(scanMode);//remove everything associated with this scanMode but save it somewhere temporarily
        if (listenerSet != null) {
            //for each callback for the map
            for (Map.Entry<ScanSetting, ScanCallbackBase> entry : listenerSet.entrySet()) {
                entry.getValue().onError(new BleScanCallBackException(errorCode));//send the error to each callback
            }
        }
        stopModeScan(scanMode);//do platform call
    }

    /**
     * start a new scan with parameters defined by ScanSetting {@code setting}
     * each listener that is attached will be called as specified by {@code setting}
     *
     * @param setting  the definition of a scan call
     * @param listener a listener that will be called when devices arrive
     * @return 'true' if a new platform scan was started, 'false' otherwise
     */
    @Override
    public final boolean startScan(ScanSetting setting, BleScanListener listener) {
        Boolean isScanning = scanningByMode.get(setting.scanMode);
        // The request joins the scan already running for its mode. It returns false even when the
        // callback is added.
        if (isScanning != null && isScanning) {//already scanning with this mode
            //just add the new callback to the already existing ones
            addCallback(setting, listener);
            return false;
        }
        //base scan parameters
        ScanSettings settings = new ScanSettings.Builder().setScanMode(setting.scanMode).build();
        //filters
        ArrayList<ScanFilter> filters = new ArrayList<>();
        //the available callback
        ScanResultCallback scanCallback = setting.scanMode == ScanSettings.SCAN_MODE_LOW_LATENCY ? getLowLatencyCallback() : getLowPowerCallback();
        //do the API call
        BluetoothLeScanner scanner = adapterHolder.getScanner();
        boolean startScan;
        if (adapterHolder.isEnabled() && scanner != null) {
            // startScan returns nothing, so a failure shows up later through onScanFailed and not
            // here.
            scanner.startScan(filters, settings, scanCallback);
            startScan = true;
        } else {
            startScan = false;
        }
        //register as they are scanning (if it worked)
        scanningByMode.put(setting.scanMode, startScan);

        if (startScan) {
            //scan successfully (started)
            addCallback(setting, listener);
        } else {
            //scan failed to start, notify client
            listener.onScanState(false);
            // Reports both causes the start checks, the adapter being off and the scanner being
            // missing, so the client can tell them apart.
            listener.onError(new BleDisableScanError(adapterHolder.isEnabled(), adapterHolder.getScanner() != null));
        }
        return startScan;
    }

    /**
     * Removes the callback of {@code setting} and notifies it of completion.
     * If it was the last callback of its scan mode, the platform-level scan is stopped.
     *
     * @param setting a scan definition
     */
    @Override
    public final void stopScan(ScanSetting setting) {
        //get all the callbacks associated with this mode
        ConcurrentHashMap<ScanSetting, ScanCallbackBase> scanTypeSettings = callbacksByMode.get(setting.scanMode);
        // Stopping an unknown setting, or a mode with no callbacks, is a no-op and never stops the
        // platform scan.
        if (scanTypeSettings == null || scanTypeSettings.isEmpty())
            return;//no scheduled scan for this mode
        //removing one callback
        ScanCallbackBase callback = scanTypeSettings.remove(setting);
        if (callback != null) {
            //notify listener
            callback.onComplete();
        }
        //stop if it was the last callback
        if (scanTypeSettings.isEmpty()) {
            // The empty map stays in callbacksByMode, so the next addCallback for this mode reuses
            // it.
            stopModeScan(setting.scanMode);
        }
    }

    @Override
    public final void stopScansByTag(String tag) {
        // Matches are collected first because stopScan removes entries from the inner maps.
        List<ScanSetting> settingsToRemove = new ArrayList<>();
        Iterator<ConcurrentHashMap<ScanSetting, ScanCallbackBase>> iterator = callbacksByMode.values().iterator();
        while (iterator.hasNext()) {
            ConcurrentHashMap<ScanSetting, ScanCallbackBase> next = iterator.next();
            if (next == null) continue;
            for (ScanSetting setting : next.keySet()) {
                // tag.equals is used so settings with a null tag are skipped, but a null tag
                // argument throws.
                if (tag.equals(setting.tag)) {
                    settingsToRemove.add(setting);
                }
            }
        }

        if (!settingsToRemove.isEmpty()) {
            for (ScanSetting setting : settingsToRemove) {
                stopScan(setting);
            }
        }
    }

    @NonNull
    private List<ScanSetting> findSettingsByTag(@NonNull String tag) {
        List<ScanSetting> settingsToRemove = new ArrayList<>();
        Iterator<ConcurrentHashMap<ScanSetting, ScanCallbackBase>> iterator = callbacksByMode.values().iterator();
        while (iterator.hasNext()) {
            ConcurrentHashMap<ScanSetting, ScanCallbackBase> next = iterator.next();
            if (next == null) continue;
            for (ScanSetting setting : next.keySet()) {
                if (tag.equals(setting.tag)) {
                    settingsToRemove.add(setting);
                }
            }
        }
        return settingsToRemove;
    }


    /**
     * stop the actual scan and reset the local state of this mode
     *
     * @param scanMode a bluetooth Scan mode
     */
    private void stopModeScan(int scanMode) {
        //call the BLE API
        if (scanMode == ScanSettings.SCAN_MODE_LOW_LATENCY)
            adapterHolder.stopScan(getLowLatencyCallback());
        else
            adapterHolder.stopScan(getLowPowerCallback());
        //set local states
        scanningByMode.put(scanMode, false);
        onScanStopped();
    }

    /**
     * Synchronized so that two requests for the same mode cannot both create a new map and drop
     * each other's callback.
     */
    private synchronized void addCallback(@NonNull ScanSetting setting, BleScanListener listener) {
        ConcurrentHashMap<ScanSetting, ScanCallbackBase> scanTypeSettings = callbacksByMode.get(setting.scanMode);
        if (scanTypeSettings == null) {//this is a new scan
            //hold the callback
            ConcurrentHashMap<ScanSetting, ScanCallbackBase> scanSettingSet = new ConcurrentHashMap<>();
            scanSettingSet.put(setting, new BufferedScanCallback(listener, poster));
            callbacksByMode.put(setting.scanMode, scanSettingSet);

            //scan successfully (started)
            listener.onScanState(true);
            //notify the base scanner
            onScanStarted(setting);
            return;
        }

        // The first callback registered for a setting is kept. A repeat only refuses the new
        // listener.
        if (!scanTypeSettings.containsKey(setting)) {
            scanTypeSettings.put(setting, new BufferedScanCallback(listener, poster));
            //scan successfully (started)
            listener.onScanState(true);
            //notify the base scanner
            onScanStarted(setting);
        } else {
            //callback repetition
            listener.onScanState(false);//for the new callback
            listener.onError(new BleRepetitionScanRequestError());
        }
    }

    @NonNull
    private ScanCallback callbackForMode(int scanMode) {
        if (scanMode == ScanSettings.SCAN_MODE_LOW_LATENCY) {
            return getLowLatencyCallback();
        } else {
            return getLowPowerCallback();
        }
    }
}
