// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.LivenessLicenseManager (not served by any registry).
package com.megvii.livenessdetection;

import android.content.Context;

/**
 * Holds the outcome of the liveness licence check: the licence's expiry time, or 0 while the
 * app holds no licence.
 */
public final class LivenessLicenseManager {

    private final Context context;
    private long expiry;

    public LivenessLicenseManager(Context context) {
        this.context = context;
    }

    /** Expiry of the licence held (positive), or 0 when none is held. */
    public long a() {
        return expiry;
    }

    /** Told the licence server's answer; a refusal leaves no licence. */
    public void a(boolean granted, long expiresAt) {
        expiry = granted && expiresAt > 0 ? expiresAt : 0;
    }
}
