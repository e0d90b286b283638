package com.meituan.qcs.android.perf.nettraffic.bean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of connection traffic was counted on; the value is what records and preferences store.
 */
public enum NetworkType {
    unknown(-1), noNetWork(0), wifi(1), mobile(2);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type stored under {@code value}; unknown for a value no type has. */
    public static NetworkType fromValue(int value) {
        for (NetworkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return unknown;
    }

    /** The type of the active connection. */
    public static NetworkType getConnType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return unknown;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return noNetWork;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return wifi;
            case ConnectivityManager.TYPE_MOBILE:
                return mobile;
            default:
                return unknown;
        }
    }
}
