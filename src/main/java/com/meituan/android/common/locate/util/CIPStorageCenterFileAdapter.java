/*
 * Builds one shared LocateStorageCenter per process and a CipStorageSPAdapter created from it. The
 * center's name joins the map_locate_ prefix with the short process name. getInstance creates the
 * single instance on its first call, under the class lock, and later calls return that instance
 * and ignore their context.
 */
package com.meituan.android.common.locate.util;

import android.content.Context;

import com.meituan.android.cipstorage.LocateStorageCenter;
import com.meituan.android.cipstorage.CipStorageSPAdapter;
import com.meituan.android.common.locate.provider.ProcessInfo;

public class CIPStorageCenterFileAdapter {

    public static String CHANNEL = "map_locate_";

    private static CIPStorageCenterFileAdapter instance;
    private LocateStorageCenter cipStorageCenter;

    private CipStorageSPAdapter cipStorageSPAdapter;

    public static synchronized CIPStorageCenterFileAdapter getInstance(Context context) {
        if (instance == null) {

            instance = new CIPStorageCenterFileAdapter(context);
        }
        return instance;
    }

    public LocateStorageCenter getCIPStorageCenter() {
        return cipStorageCenter;
    }

    public CipStorageSPAdapter getCipStorageSPAdapter() {
        return cipStorageSPAdapter;
    }

    public CIPStorageCenterFileAdapter(Context context) {
        // Appending the short process name gives each process its own storage name under the
        // shared prefix.
        cipStorageCenter = LocateStorageCenter.a(context, CHANNEL + ProcessInfo.getInstance(context).getShortProcessName(),
                1);
        cipStorageSPAdapter = CipStorageSPAdapter.a(cipStorageCenter);
    }
}
