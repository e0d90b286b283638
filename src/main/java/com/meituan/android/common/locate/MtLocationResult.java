package com.meituan.android.common.locate;

/** A fix with its result code as the fast locator caches it, with when it was got. */
public class MtLocationResult {
    public final MtLocation location;
    /** SystemClock.elapsedRealtime() when the fix was got. */
    public final long gotTime;

    public MtLocationResult(MtLocation location, long gotTime) {
        this.location = location;
        this.gotTime = gotTime;
    }
}
