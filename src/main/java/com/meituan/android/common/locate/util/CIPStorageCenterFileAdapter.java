/*
 * Builds one shared g storage object, named from CHANNEL plus the short process name, and an l
 * wrapper made from it by l.a. getInstance creates the pair on first use, and callers then fetch
 * either one through its getter.
 */
package com.meituan.android.common.locate.util;

import android.content.Context;

import com.meituan.android.cipstorage.g;
import com.meituan.android.cipstorage.l;
import com.meituan.android.common.locate.provider.ProcessInfo;

public class CIPStorageCenterFileAdapter {

    /**
     * The name is read only when the constructor runs. A change to CHANNEL made after the first
     * getInstance call does not affect the instance that already exists.
     */
    public static String CHANNEL = "map_locate_";

    private static CIPStorageCenterFileAdapter instance;
    private g cipStorageCenter;

    private l cipStorageSPAdapter;

    /**
     * The method is synchronized, so at most one instance is created through it. Only the context
     * from the first call is used; later contexts are ignored.
     */
    public static synchronized CIPStorageCenterFileAdapter getInstance(Context context) {
        if (instance == null) {

            instance = new CIPStorageCenterFileAdapter(context);
        }
        return instance;
    }

    public g getCIPStorageCenter() {
        return cipStorageCenter;
    }

    public l getCipStorageSPAdapter() {
        return cipStorageSPAdapter;
    }

    public CIPStorageCenterFileAdapter(Context context) {
        // For a short process name of "push", the storage name becomes "map_locate_push", so each
        // process gets its own store.
        cipStorageCenter = g.a(context, CHANNEL + ProcessInfo.getInstance(context).getShortProcessName(),
                1);
        cipStorageSPAdapter = l.a(cipStorageCenter);
    }
}
