package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.NeighboringCellInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.util.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-SIM telephony reads for the cell providers: slot 0 is the default line, slot n the n-th
 * active subscription. {@link #isEnabled()} tells whether the device runs more than one line.
 */
public class ConfigChecker {
    public final Context context;
    /** Subscription ids of the active lines, in slot order. */
    public final List<Integer> subIds = new ArrayList<>();
    private final TelephonyManager telephonyManager;

    public ConfigChecker(Context context) {
        this.context = context;
        this.telephonyManager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        loadSubscriptions();
    }

    @SuppressLint("MissingPermission")
    private void loadSubscriptions() {
        if (context == null || Build.VERSION.SDK_INT < 22) {
            return;
        }
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> infos = manager == null ? null : manager.getActiveSubscriptionInfoList();
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    subIds.add(info.getSubscriptionId());
                }
            }
        } catch (Throwable t) {
            // no phone-state permission: only the default line is read
            LogUtils.d("ConfigChecker subscriptions: " + t.getMessage());
        }
    }

    /** True when more than one line is active. */
    public boolean isEnabled() {
        return subIds.size() > 1;
    }

    /** The manager of the line in this slot; the default one when the slot has no own line. */
    private TelephonyManager managerFor(int slot) {
        if (telephonyManager == null || slot <= 0 || slot >= subIds.size() || Build.VERSION.SDK_INT < 24) {
            return telephonyManager;
        }
        return telephonyManager.createForSubscriptionId(subIds.get(slot));
    }

    @SuppressLint("MissingPermission")
    public int getNetworkType(int slot) {
        TelephonyManager manager = managerFor(slot);
        if (manager == null) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        try {
            return manager.getNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    public String getNetworkOperator(int slot) {
        TelephonyManager manager = managerFor(slot);
        return manager == null ? null : manager.getNetworkOperator();
    }

    /**
     * The neighbouring cells the line reports; the platform dropped this call in Android 10, where
     * the list is empty.
     */
    @SuppressWarnings("unchecked")
    public List<NeighboringCellInfo> getNeighboringCellInfo(int slot) {
        TelephonyManager manager = managerFor(slot);
        if (manager == null) {
            return new ArrayList<>();
        }
        try {
            Method method = TelephonyManager.class.getMethod("getNeighboringCellInfo");
            Object result = method.invoke(manager);
            if (result instanceof List) {
                return (List<NeighboringCellInfo>) result;
            }
        } catch (Throwable t) {
            LogUtils.d("ConfigChecker getNeighboringCellInfo: " + t.getMessage());
        }
        return new ArrayList<>();
    }
}
