package com.meituan.android.common.locate;

import android.location.Location;

/**
 * A fix of the location SDK together with its result code (0 for a good fix; another code says why there is none).
 */
public class MtLocation extends Location {

    private final int code;
    /** Whether the fix came from the cache. */
    public boolean cached;
    /** SystemClock.elapsedRealtime() when the fix was got. */
    public long gotTime = android.os.SystemClock.elapsedRealtime();

    /** No fix from {@code provider}, for the reason {@code code}. */
    public MtLocation(String provider, int code) {
        super(provider);
        this.code = code;
    }

    /** The fix {@code location} with the result code {@code code}. */
    public MtLocation(Location location, int code) {
        super(location);
        this.code = code;
    }

    /** The result code. */
    public int a() {
        return code;
    }
}
