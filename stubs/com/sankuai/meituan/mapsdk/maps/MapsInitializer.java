// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.MapsInitializer (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

/** The SDK's application context: the running application. */
public final class MapsInitializer {

    private static Context sContext;

    private MapsInitializer() {
    }

    public static Context getApplicationContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return sContext;
    }
}
