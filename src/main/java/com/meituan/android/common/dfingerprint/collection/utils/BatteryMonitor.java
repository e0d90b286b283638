/*
 * Keeps one process-wide BatteryInfo up to date from battery-change broadcasts. The constructor
 * fills it once from the battery intent the system already holds, then registers itself with a
 * BatteryListener. That listener's onBatteryChanged callback copies each new intent's extras into
 * the same object. Readers get the live object from getBatteryInfo, or just the temperature from
 * getTemperature. unregister stops the listener but keeps the instance and its last values.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.common.dfingerprint.utils.log.DfpLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BatteryMonitor implements BatteryListener.BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getInstance call; the Context passed then is the one every later caller
     * shares.
     */
    private static BatteryMonitor instance;
    /**
     * Updated in place, so a reference obtained from getBatteryInfo sees later changes rather than
     * holding a snapshot.
     */
    public BatteryInfo batteryInfo;
    private BatteryListener batteryListener;

    /**
     * Plug events are ignored here; only onBatteryChanged refreshes batteryInfo.
     */
    @Override
    public final void onPowerConnected(Intent intent) {
    }

    @Override
    public final void onPowerDisconnected(Intent intent) {
    }

    public BatteryMonitor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the PatchProxy check accepts the call, the dispatcher runs instead and the
        // constructor returns with no fields set; the later methods open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f5695f4264a489b112da8879660b2d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f5695f4264a489b112da8879660b2d3");
            return;
        }
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        this.batteryInfo = new BatteryInfo();
        try {
            // A null receiver registers nothing and only returns the current sticky battery
            // intent, so readings are available before any broadcast arrives; if it is null, the
            // defaults stay.
            Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (registerReceiver != null) {
                updateBatteryInfo(registerReceiver);
            }
        } catch (Throwable th) {
            DfpLogger.logException(th);
        }
        // Registered only after batteryInfo exists, because the callback writes into it.
        this.batteryListener = new BatteryListener(context);
        this.batteryListener.registerCallback(this);
    }

    public static BatteryMonitor getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9bdc4ab269e851018e8b1b4ceb2282c6", 4611686018427387904L)) {
            return (BatteryMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9bdc4ab269e851018e8b1b4ceb2282c6");
        }
        // Double-checked: the unlocked test skips the lock once the monitor exists, and the locked
        // test stops two first callers from both building one.
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor(context);
                }
            }
        }
        return instance;
    }

    public final void unregister() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "871e74a62cd2a62b6507c5452b294dbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "871e74a62cd2a62b6507c5452b294dbc");
        } else if (this.batteryListener != null) {
            // getInstance keeps returning this same monitor afterwards and does not register it
            // again.
            this.batteryListener.unregister();
        }
    }

    public final float getTemperature() {
        // Returns 0 rather than failing when batteryInfo was never set.
        if (this.batteryInfo == null) {
            return 0.0f;
        }
        return this.batteryInfo.temperature;
    }

    public final BatteryInfo getBatteryInfo() {
        return this.batteryInfo;
    }

    @Override
    public final void onBatteryChanged(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26c7a4a4764e4b1f0312e494a4181573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26c7a4a4764e4b1f0312e494a4181573");
        } else if (this.batteryInfo != null && intent != null) {
            updateBatteryInfo(intent);
        }
    }

    private void updateBatteryInfo(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca80b285aa559be35b7dd31c0b707222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca80b285aa559be35b7dd31c0b707222");
        } else if (intent != null) {
            try {
                // The extra is in tenths of a degree: 325 becomes 32.5f, and a missing extra gives
                // 0.
                this.batteryInfo.temperature = ((float) intent.getIntExtra("temperature", 0)) / 10.0f;
                this.batteryInfo.level = intent.getIntExtra("level", 0);
                // Missing extras fall back to the defaults shown: scale 100, status -1 (unlike
                // BatteryInfo's initial 0), and 0 for the rest; level over scale gives the charge
                // fraction, for example 45 of 100.
                this.batteryInfo.scale = intent.getIntExtra("scale", 100);
                this.batteryInfo.status = intent.getIntExtra("status", -1);
                this.batteryInfo.plugged = intent.getIntExtra("plugged", 0);
            } catch (Exception e) {
                DfpLogger.logException(e);
            }
        }
    }
}
