// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): the handle a scanner hands out.
package com.android.scancenter.scan;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.scancenter.scan.api.BaseBleScanner;

import java.util.HashMap;
import java.util.Map;

/** A scanner, the thread scans are started and stopped on, and the count of stop requests per business. */
public final class ScanRequest {
    public final BaseBleScanner scanner;
    public final Handler scanHandler;
    public final Tracker tracker = new Tracker();

    public ScanRequest(BaseBleScanner scanner) {
        this.scanner = scanner;
        HandlerThread thread = new HandlerThread("ble-scan");
        thread.start();
        this.scanHandler = new Handler(thread.getLooper());
    }

    /** Counts, per business, the stop requests made. */
    public static final class Tracker {
        private final Map<String, Integer> counts = new HashMap<>();

        public synchronized void track(String business) {
            Integer count = counts.get(business);
            counts.put(business, count == null ? 1 : count + 1);
        }
    }
}
