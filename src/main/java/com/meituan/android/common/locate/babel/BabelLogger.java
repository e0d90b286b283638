/*
 * Wraps the Babel reporting library behind a single, lazily created instance. getInstance creates
 * that instance and calls Babel.init with the given Context once, using double-checked locking on
 * the volatile field. getExistingInstance returns the same field without creating anything, so it
 * yields null until getInstance has run. logEvent builds a record from an event name and a map and
 * passes it to Babel.log.
 */
package com.meituan.android.common.locate.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public class BabelLogger {
    /**
     * When PatchProxy.isSupport returns true for a call, the method returns the result of
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String appId = "YOUR_BABEL_TOKEN";
    private static volatile BabelLogger instance;

    public static BabelLogger getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a7cfd0b772cb338ff985ce1dd3251fa0", 4611686018427387904L)) {
            return (BabelLogger) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a7cfd0b772cb338ff985ce1dd3251fa0");
        } else if (instance == null) {
            synchronized (BabelLogger.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each constructing a logger and calling Babel.init.
                if (instance == null) {
                    instance = new BabelLogger();
                    com.meituan.android.common.babel.Babel.init(context);
                }
            }
        }
        return instance;
    }

    public static BabelLogger getExistingInstance() {
        return instance;
    }

    public final void logEvent(String str, ConcurrentHashMap concurrentHashMap) {
        Object[] objArr = {str, concurrentHashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7167d73c98c4ba9a0abd28dcaf985570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7167d73c98c4ba9a0abd28dcaf985570");
            return;
        }
        // The event name goes both to the builder's constructor and to c, and the map and appId
        // are attached before the built record is logged.
        Log.a_2 logBuilder = new Log.a_2(str);
        logBuilder.c(str);
        Log.a_2 taggedBuilder = logBuilder.a(concurrentHashMap);
        taggedBuilder.d(appId);
        com.meituan.android.common.babel.Babel.log(taggedBuilder.a());
    }
}
