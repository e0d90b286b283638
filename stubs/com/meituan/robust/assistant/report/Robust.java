// Stand-in for Meituan Robust's patch service entry; there is no patch server here, so it only keeps what the app hands it.
package com.meituan.robust.assistant.report;

import android.content.Context;

public final class Robust {

    private static volatile RobustParamsProvider provider;

    private Robust() {
    }

    public static void init(Context context, RobustParamsProvider paramsProvider) {
        provider = paramsProvider;
    }
}
