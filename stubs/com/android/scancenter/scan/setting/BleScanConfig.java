// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): how a scan runs.
package com.android.scancenter.scan.setting;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/** Scan mode, callback type, match mode and count, how long a scan lasts (ms, 0 = until stopped), report delay and filters. */
public final class BleScanConfig {
    public final int scanMode;
    public final int callbackType;
    public final int matchMode;
    public final int numOfMatches;
    public final long scanTimeout;
    public final long reportDelay;
    public final List<ScanFilter> filters;

    public BleScanConfig(int scanMode, int callbackType, int matchMode, int numOfMatches, long scanTimeout, long reportDelay,
                         List<ScanFilter> filters) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
        this.matchMode = matchMode;
        this.numOfMatches = numOfMatches;
        this.scanTimeout = scanTimeout;
        this.reportDelay = reportDelay;
        this.filters = filters;
    }

    /** The values a config starts from: a balanced scan reporting every match at once, until stopped. */
    public static final class Builder {
        public int scanMode = ScanSettings.SCAN_MODE_BALANCED;
        public int callbackType = ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
        public int matchMode = ScanSettings.MATCH_MODE_AGGRESSIVE;
        public int numOfMatches = ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT;
        public long scanTimeout;
        public long reportDelay;
    }
}
