// Stands in for the IM SDK's HTTP connection setup (com.sankuai.xm.network.http.HttpInitializer): keeps the
// application context the SDK's connections are opened for.
package com.sankuai.xm.network.http;

import android.content.Context;

public final class HttpInitializer {
    private static volatile Context appContext;

    private HttpInitializer() {
    }

    /** A connection to the url. */
    public static HttpConnection open(String url) throws java.io.IOException {
        return new HttpConnection(url);
    }

    /** A request to the url. */
    public static HttpRequest createRequest(String url) throws java.io.IOException {
        return new HttpRequest(url);
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
