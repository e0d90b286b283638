// Stands in for the IM SDK's HTTP connection setup (com.sankuai.xm.network.http.HttpInitializer): keeps the
// application context the SDK's connections are opened for.
package com.sankuai.xm.network.http;

import android.content.Context;

public final class HttpInitializer {
    private static volatile Context appContext;

    private HttpInitializer() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
