/*
 * Tracks device conditions that matter for locating (GPS and network providers, Wi-Fi, mobile
 * data, screen, app foreground) and reports each change to registered StatusListener objects.
 * Input arrives three ways: system broadcasts caught by the inner receiver, public setters and
 * refresh methods called by other code, and updateStatus. Every path ends in notifyStatusChanged,
 * which keeps the last code per name in statusCache and calls listeners only when that code
 * changes. The broadcast receiver is registered when the first listener is added and unregistered
 * once the list is empty, so adding a listener is what starts broadcast-driven updates.
 */
package com.meituan.qcs.android.location.client.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.util.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StatusManager {
    /**
     * Every method here starts with the same check: when PatchProxy reports a patch for that
     * method, the arguments go to accessDispatch and the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context, so receiver registration and system-service lookups use it
     * rather than the Context passed in. It is package-private so the inner receiver can reach it.
     */
    Context appContext;
    /**
     * Listeners kept in add order without duplicates; whether this list is empty decides whether
     * the receiver is registered.
     */
    private List<StatusListener> listeners;
    /**
     * Last code delivered per name key. It is never cleared, so it outlives removal of all
     * listeners, and a listener added later hears only codes that differ from the last ones sent.
     */
    private Map<String, Integer> statusCache;
    /**
     * Set by registerReceiver and left set after unregisterReceiver.
     */
    private BroadcastReceiver statusReceiver;

    public StatusManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eddc8b21f8d52c891c5b0594cac1a1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eddc8b21f8d52c891c5b0594cac1a1c");
            return;
        }
        this.listeners = new ArrayList();
        this.statusCache = new HashMap();
        // getApplicationContext is called on the argument, so a null context throws here.
        this.appContext = context.getApplicationContext();
    }

    private void registerReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b96994f8ab2c9e9e2a8fba270a7c82a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b96994f8ab2c9e9e2a8fba270a7c82a");
            return;
        }
        // Five actions are watched: Wi-Fi on/off, connectivity, location provider switches, and
        // screen on and off. onReceive maps each to a status.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.location.PROVIDERS_CHANGED");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        this.statusReceiver = new StatusBroadCastReceiver();
        try {
            // A failed registration is only printed. The manager then gets no broadcast updates,
            // while the GPS refresh below still runs.
            this.appContext.registerReceiver(this.statusReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // GPS state is read once right away, so listeners get an initial gps code without waiting
        // for a provider change broadcast.
        refreshGpsStatus();
    }

    private void unregisterReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e13d8ce7dc40ed3f08f36be0dd02eab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e13d8ce7dc40ed3f08f36be0dd02eab");
        } else if (this.statusReceiver != null) {
            try {
                this.appContext.unregisterReceiver(this.statusReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addListener(StatusListener statusListener) {
        Object[] objArr = {statusListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25eb2ee917f496c913198021d66b039b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25eb2ee917f496c913198021d66b039b");
        } else if (statusListener != null) {
            // contains uses equals, so the same listener added twice stays in the list once.
            if (!this.listeners.contains(statusListener)) {
                this.listeners.add(statusListener);
            }
            // Registration is tied to the list holding exactly one listener after the add, which
            // is the case when the first listener arrives.
            if (this.listeners.size() == 1) {
                registerReceiver();
            }
        }
    }

    public final void removeListener(StatusListener statusListener) {
        Object[] objArr = {statusListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72f7e2c84e429d9232e410849fbc06fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72f7e2c84e429d9232e410849fbc06fc");
        } else if (statusListener != null) {
            // Removing an absent listener leaves the list unchanged. If the list is then empty,
            // the receiver is unregistered anyway.
            this.listeners.remove(statusListener);
            if (this.listeners.isEmpty()) {
                unregisterReceiver();
            }
        }
    }

    /**
     * Entry point for status reported from outside. name is a StatusListener name constant, and code
     * is a code from the matching status class.
     */
    public final void updateStatus(String name, int code, String desc) {
        Object[] objArr = {name, Integer.valueOf(code), desc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e94a6aa161bedad4349f4fefa1c3cb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e94a6aa161bedad4349f4fefa1c3cb4");
        } else if (StatusListener.WIFI.equals(name) && code == StatusListener.WifiStatus.DISABLED) {
            refreshWifiStatus();
        } else if (StatusListener.CELL.equals(name) && code == StatusListener.CellStatus.DISABLED) {
            refreshCellStatus();
        } else {
            // All other name and code pairs, including wifi or cell with non-zero codes, go
            // straight to the change filter.
            notifyStatusChanged(name, code, desc);
        }
    }

    public final void notifyStatusChanged(String name, int code, String desc) {
        Object[] objArr = {name, Integer.valueOf(code), desc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dcfdd112a725d016fdd045b5a30d095", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dcfdd112a725d016fdd045b5a30d095");
        } else {
            // Filtering is by code only, so a repeat with the same code but a new desc is dropped.
            // Example: gps is cached as 1 and refreshGpsStatus finds the provider enabled again,
            // so nothing is sent. setGpsAvailable(true) then sends 3, because 3 differs from 1.
            Integer num = this.statusCache.get(name);
            if (num == null || num.intValue() != code) {
                if (LogUtil2.isDebug()) {
                    LogUtil2.logDebug("status change: name=" + name + " code=" + code + " desc=" + desc);
                }
                // The cache is updated before listeners run, so a listener that reports the same
                // status again from inside its callback is filtered out.
                this.statusCache.put(name, Integer.valueOf(code));
                // Iterating a copy lets a listener add or remove listeners inside onStatusChanged
                // without disturbing this loop. Such changes take effect from the next
                // notification.
                Iterator it = new ArrayList(this.listeners).iterator();
                while (it.hasNext()) {
                    ((StatusListener) it.next()).onStatusChanged(name, code, desc);
                }
            }
        }
    }

    public final void setForeground(boolean foreground) {
        Object[] objArr = {Byte.valueOf(foreground ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9be4ee613d0567dfe27a812ca4c9d129", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9be4ee613d0567dfe27a812ca4c9d129");
        } else if (foreground) {
            notifyStatusChanged(StatusListener.FOREGROUND, StatusListener.ForegroundStatus.FOREGROUND, "foreground");
        } else {
            notifyStatusChanged(StatusListener.FOREGROUND, StatusListener.ForegroundStatus.BACKGROUND, "background");
        }
    }

    private void checkNetworkLocateSwitch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9454be8a4b4de1c22aed8c3f766ec13f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9454be8a4b4de1c22aed8c3f766ec13f");
        } else if (!isProviderEnabled("network")) {
            notifyStatusChanged(StatusListener.WIFI, StatusListener.WifiStatus.LOCATE_SWITCH_OFF, "wifi locate switch off");
        }
    }

    final void refreshGpsStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a649925aa0174fd4ce6c599efb3220eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a649925aa0174fd4ce6c599efb3220eb");
            return;
        }
        // The provider switch gives code 1 or 0. These share the gps cache entry with the 3 and 4
        // from setGpsAvailable, so moving between the two pairs always notifies.
        boolean isProviderEnabled = isProviderEnabled("gps");
        notifyStatusChanged(StatusListener.GPS, isProviderEnabled ? StatusListener.GpsStatus2.ENABLED : StatusListener.GpsStatus2.DISABLED, isProviderEnabled ? "gps enabled" : "gps disable");
    }

    public final void setGpsAvailable(boolean available) {
        Object[] objArr = {Byte.valueOf(available ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a55f89279504a563232f1687198092b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a55f89279504a563232f1687198092b6");
        } else if (available) {
            notifyStatusChanged(StatusListener.GPS, StatusListener.GpsStatus2.AVAILABLE, "gps available");
        } else {
            notifyStatusChanged(StatusListener.GPS, StatusListener.GpsStatus2.UNAVAILABLE, "gps unavailable");
        }
    }

    private boolean isProviderEnabled(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ce55a1806d31192463048626d147984", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ce55a1806d31192463048626d147984")).booleanValue();
        }
        try {
            // A null manager or any exception, for example an unknown provider name, counts as
            // disabled.
            LocationManager locationManager = (LocationManager) this.appContext.getSystemService("location");
            return locationManager != null && locationManager.isProviderEnabled(str);
        } catch (Exception unused) {
            return false;
        }
    }

    private boolean isWifiScanAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9cf9f05000fb5c38b42547fd09a0fb72", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9cf9f05000fb5c38b42547fd09a0fb72")).booleanValue();
        }
        // isScanAlwaysAvailable exists from API 18, so the version check comes before it; on older
        // versions the result is false.
        WifiManager wifiManager = (WifiManager) this.appContext.getApplicationContext().getSystemService("wifi");
        return wifiManager != null && Build.VERSION.SDK_INT >= 18 && wifiManager.isScanAlwaysAvailable();
    }

    // Returns true when ACCESS_COARSE_LOCATION is denied.
    private boolean isCoarseLocationDenied() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61b2da8b8c0a852badc8cea31064081e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61b2da8b8c0a852badc8cea31064081e")).booleanValue();
        }
        return ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_DENIED;
    }

    public final void refreshWifiStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45b3df22fda5e0d89bda96767894ba6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45b3df22fda5e0d89bda96767894ba6e");
        } else if (isWifiScanAvailable()) {
            notifyStatusChanged(StatusListener.WIFI, StatusListener.WifiStatus.SCAN_ENABLED, "wifi scan enabled");
        } else if (isCoarseLocationDenied()) {
            notifyStatusChanged(StatusListener.WIFI, StatusListener.WifiStatus.PERMISSION_DENIED, "permission denied");
        } else {
            notifyStatusChanged(StatusListener.WIFI, StatusListener.WifiStatus.DISABLED, "wifi disable");
        }
    }

    public final void refreshCellStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2187b967912896198d621704bac2d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2187b967912896198d621704bac2d35");
        } else if (isCoarseLocationDenied()) {
            notifyStatusChanged(StatusListener.CELL, StatusListener.CellStatus.PERMISSION_DENIED, "permission denied");
        } else {
            notifyStatusChanged(StatusListener.CELL, StatusListener.CellStatus.DISABLED, "cell disabled");
        }
    }

    /**
     * Registered on the application context. It turns each watched action into a call on the outer
     * manager, reaching outer state through StatusManager.this.
     */
    class StatusBroadCastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Created only by the outer class, in registerReceiver.
         */
        private StatusBroadCastReceiver() {
            Object[] objArr = {StatusManager.this};
            ChangeQuickRedirect changeQuickRedirect2 = StatusBroadCastReceiver.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87c84c1043bb103b1bf6487e2b9ed3e3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87c84c1043bb103b1bf6487e2b9ed3e3");
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect1 = StatusBroadCastReceiver.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "937dc2c82aa51f58c4336fc426dcc412", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "937dc2c82aa51f58c4336fc426dcc412");
            } else if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    // Screen on and off map directly to codes 1 and 0 with no further check.
                    if ("android.intent.action.SCREEN_ON".equals(action)) {
                        StatusManager.this.notifyStatusChanged(StatusListener.SCREEN, StatusListener.ScreenStatus.ON, "screen no");
                    } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                        StatusManager.this.notifyStatusChanged(StatusListener.SCREEN, StatusListener.ScreenStatus.OFF, "screen off");
                    } else if ("android.location.PROVIDERS_CHANGED".equals(action)) {
                        // A provider change can concern gps or network, but only the gps provider
                        // is re-read here.
                        StatusManager.this.refreshGpsStatus();
                    } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                        // This branch repeats handleWifiState inline, including its patch check
                        // under the same key; when that check passes, this branch returns early.
                        Object[] objArr2 = {intent};
                        ChangeQuickRedirect changeQuickRedirect2 = StatusBroadCastReceiver.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a13a00f82b75d527c1b0d118ce7a0c0b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a13a00f82b75d527c1b0d118ce7a0c0b");
                            return;
                        }
                        // The wifi_state extra follows WifiManager's WIFI_STATE_* values: 0
                        // disabling, 1 disabled, 2 enabling, 3 enabled. A missing extra reads as
                        // 0.
                        int intExtra = intent.getIntExtra("wifi_state", 0);
                        LogUtil2.logDebug("wifiState: " + intExtra);
                        // Transitional and unknown states send nothing. Disabled goes through
                        // refreshWifiStatus, so scanning or permission state can still be reported
                        // while Wi-Fi is off.
                        switch (intExtra) {
                            case 0:
                            default:
                                return;
                            case 1:
                                StatusManager.this.refreshWifiStatus();
                                return;
                            case 2:
                                return;
                            case 3:
                                StatusManager.this.notifyStatusChanged(StatusListener.WIFI, StatusListener.WifiStatus.ENABLED, "wifi enabled");
                                return;
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        // This branch repeats handleConnectivityChange inline, with the same patch
                        // key.
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = StatusBroadCastReceiver.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "2a79b40a5ed914f23cb95e6bcadae537", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "2a79b40a5ed914f23cb95e6bcadae537");
                            return;
                        }
                        ConnectivityManager connectivityManager = (ConnectivityManager) StatusManager.this.appContext.getSystemService("connectivity");
                        // Network type 0 is ConnectivityManager.TYPE_MOBILE, so only a connected
                        // mobile network reports cell enabled; Wi-Fi connectivity does not.
                        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(0) : null;
                        // No manager, no mobile network info, or a disconnected one all lead to
                        // refreshCellStatus, which picks 2 or 0.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            StatusManager.this.refreshCellStatus();
                        } else {
                            StatusManager.this.notifyStatusChanged(StatusListener.CELL, StatusListener.CellStatus.ENABLED, "cell enabled");
                        }
                    }
                }
            }
        }

        /**
         * Same logic as the wifi branch of onReceive: state 1 re-checks Wi-Fi, state 3 reports
         * code 1, and other states send nothing.
         */
        private void handleWifiState(Intent intent) {
            Object[] objArr = {intent};
            ChangeQuickRedirect changeQuickRedirect2 = StatusBroadCastReceiver.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a13a00f82b75d527c1b0d118ce7a0c0b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a13a00f82b75d527c1b0d118ce7a0c0b");
                return;
            }
            int intExtra = intent.getIntExtra("wifi_state", 0);
            LogUtil2.logDebug("wifiState: " + intExtra);
            switch (intExtra) {
                case 0:
                default:
                    return;
                case 1:
                    StatusManager.this.refreshWifiStatus();
                    return;
                case 2:
                    return;
                case 3:
                    StatusManager.this.notifyStatusChanged(StatusListener.WIFI, StatusListener.WifiStatus.ENABLED, "wifi enabled");
                    return;
            }
        }

        /**
         * Same logic as the connectivity branch of onReceive: a connected mobile network reports
         * cell code 1, and anything else goes to refreshCellStatus.
         */
        private void handleConnectivityChange() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = StatusBroadCastReceiver.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a79b40a5ed914f23cb95e6bcadae537", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a79b40a5ed914f23cb95e6bcadae537");
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) StatusManager.this.appContext.getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(0) : null;
            if (networkInfo == null || !networkInfo.isConnected()) {
                StatusManager.this.refreshCellStatus();
            } else {
                StatusManager.this.notifyStatusChanged(StatusListener.CELL, StatusListener.CellStatus.ENABLED, "cell enabled");
            }
        }
    }
}
