package com.meituan.qcs.r.android.horn;

import android.content.Context;

/**
 * Keeps the driver-dependent remote config in step with the signed-in driver: each driver id
 * change fetches it again.
 */
public final class HornSetup {

    private HornSetup() {
    }

    public static void init(Context context) {
        DriverIdConfigRegistrar.registerDriverIdListener(context);
    }
}
