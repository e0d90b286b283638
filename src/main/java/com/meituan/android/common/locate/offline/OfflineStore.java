package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;

import com.meituan.android.common.locate.provider.CellInfo2;

import java.util.List;

/**
 * The offline positioning data an app plugs into the SDK (OfflineComponentHolder): positions
 * looked up from the cells and Wi-Fi access points around, without the network.
 */
public interface OfflineStore {
    /** The position the user's own offline data gives for these signals, or null. */
    Location getOfflineUserResult(Context context, List<CellInfo2> cells, List<ScanResult> wifis);

    /** The position found for these signals near the given start point, or null. */
    Location seekOffline(Context context, List<CellInfo2> cells, List<ScanResult> wifis, double latitude, double longitude);

    /** The position an offline seek starts from (the last one known), or null. */
    Location getStartLocation();
}
