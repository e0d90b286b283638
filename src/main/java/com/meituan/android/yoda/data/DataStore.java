package com.meituan.android.yoda.data;

import java.util.HashMap;
import java.util.Map;

/**
 * What one verification step hands to the next, kept under the next step's request code.
 */
public final class DataStore {
    private static final Map<String, CallerPackage> STORE = new HashMap<>();

    private DataStore() {
    }

    public static synchronized void put(String requestCode, CallerPackage callerPackage) {
        if (requestCode != null) {
            STORE.put(requestCode, callerPackage);
        }
    }

    /** What the previous step left for the step of this request code, or null. */
    public static synchronized CallerPackage get(String requestCode) {
        return requestCode == null ? null : STORE.get(requestCode);
    }

    public static synchronized void remove(String requestCode) {
        STORE.remove(requestCode);
    }
}
