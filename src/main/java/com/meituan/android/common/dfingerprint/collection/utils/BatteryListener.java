/*
 * Forwards battery-level and power-connection broadcasts to one caller-supplied callback. The
 * constructor stores the context and creates the inner receiver. registerCallback then saves the
 * callback and registers that receiver for the three actions through CommonUtils, and unregister
 * removes it again. The receiver reads the callback through the outer instance when each broadcast
 * arrives, so the callback that is current at that moment receives the event. Every method first
 * asks Robust's PatchProxy whether a patch replaces it and, if so, runs only the patch.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.common.dfingerprint.utils.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BatteryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until registerCallback runs; each dispatch in the receiver checks for null, so early
     * broadcasts are dropped.
     */
    BatteryCallback callback;
    Context context;
    /**
     * One receiver per listener, shared by registerCallback and unregister so the same object is
     * registered and later removed.
     */
    BatteryBroadcastReceiver receiver;

    public interface BatteryCallback {
        void onBatteryChanged(Intent intent);

        void onPowerConnected(Intent intent);

        void onPowerDisconnected(Intent intent);
    }

    /**
     * Inner class so that onReceive can reach the outer listener's callback field directly.
     */
    class BatteryBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BatteryBroadcastReceiver() {
            Object[] objArr = {BatteryListener.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf83382c5e59b2b1ddaf54ebe26af863", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf83382c5e59b2b1ddaf54ebe26af863");
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // A null intent or null action falls through without any callback.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "914f72d8a1193289b6ce947738d1901c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "914f72d8a1193289b6ce947738d1901c");
            } else if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // 65535 is the char value used as a "no match" marker; it reaches the default
                    // branch and nothing is called.
                    char c = 65535;
                    int hashCode = action.hashCode();
                    // The action's hash narrows the choice, and each branch still confirms with
                    // equals(), so a different action with a colliding hash never selects a case.
                    if (hashCode != -1886648615) {
                        if (hashCode != -1538406691) {
                            if (hashCode == 1019184907 && action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                                c = 1;
                            }
                        } else if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                            c = 0;
                        }
                    } else if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                        c = 2;
                    }
                    // Battery level changes and power connect/disconnect are forwarded to the callback
                    switch (c) {
                        case 0:
                            if (BatteryListener.this.callback != null) {
                                BatteryListener.this.callback.onBatteryChanged(intent);
                                return;
                            }
                            return;
                        case 1:
                            if (BatteryListener.this.callback != null) {
                                BatteryListener.this.callback.onPowerConnected(intent);
                            }
                            return;
                        case 2:
                            if (BatteryListener.this.callback != null) {
                                BatteryListener.this.callback.onPowerDisconnected(intent);
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Static accessor with no null check; passing a null listener throws NullPointerException, and
     * the result is null before registerCallback has run.
     */
    public static BatteryCallback getCallback(BatteryListener batteryListener) {
        return batteryListener.callback;
    }

    public BatteryListener(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched constructor returns early, leaving context and receiver null;
        // registerCallback's receiver check then skips registration.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a83b27d74c5373d81fd2b750c6019a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a83b27d74c5373d81fd2b750c6019a9");
            return;
        }
        this.context = context;
        // Created once here, so repeated register and unregister calls reuse the same receiver
        // instance.
        this.receiver = new BatteryBroadcastReceiver();
    }

    /**
     * Stores the callback before registering, so the first broadcast already sees it. The filter
     * includes both power actions, which the receiver forwards along with BATTERY_CHANGED. Calling
     * this twice registers the same receiver again.
     */
    public final void registerCallback(BatteryCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd09c18a52b7e71674c53315d7248beb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd09c18a52b7e71674c53315d7248beb");
            return;
        }
        this.callback = callback;
        if (this.receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            CommonUtils.registerReceiver(this.context, this.receiver, intentFilter);
        }
    }

    /**
     * Only the receiver is removed. The callback field keeps its reference, and a later
     * registerCallback replaces it.
     */
    public final void unregister() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "5bb59547d0077ef067ea42b3db61e6c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "5bb59547d0077ef067ea42b3db61e6c0");
        } else {
            // Passes the same receiver that registerCallback registered; the context must be the
            // one given to the constructor.
            CommonUtils.unregisterReceiver(this.context, this.receiver);
        }
    }
}
