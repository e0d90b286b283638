package com.meituan.qcs.r.android.horn;

import android.content.Context;

import com.meituan.android.common.horn.Horn;

/**
 * Starts the remote config client (Horn) and registers the app's "qcsr_all" config with it.
 */
public final class HornInitializer {

    private HornInitializer() {
    }

    public static void init(Context context) {
        Horn.init(context);
        HornConfigInitiator.initConfig(context);
    }
}
