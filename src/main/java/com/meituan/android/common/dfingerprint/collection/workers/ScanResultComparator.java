/*
 * Orders Wi-Fi ScanResult objects strongest signal first by passing each pair to
 * WifiInfoCollector.compareScanResultLevel. One shared instance is handed out by getInstance.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.net.wifi.ScanResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class ScanResultComparator
        implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object o1, Object o2) {
        // A patch registered through changeQuickRedirect takes the call and supplies the result.
        // Otherwise both arguments are cast to ScanResult, so any other element type throws
        // ClassCastException.
        if (PatchProxy.isSupport(new Object[] { o1, o2 }, this,
                changeQuickRedirect, false,
                "3a65d7f1fca8f9474a542b8292273335",
                5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[] { o1, o2 }, this,
                    changeQuickRedirect, false,
                    "3a65d7f1fca8f9474a542b8292273335");
        }
        return WifiInfoCollector.compareScanResultLevel((ScanResult) o1,
                (ScanResult) o2);
    }

    public static Comparator getInstance() {
        return instance;
    }

    private static final ScanResultComparator instance = new ScanResultComparator();
}
