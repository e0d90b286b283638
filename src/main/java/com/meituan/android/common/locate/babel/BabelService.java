/*
 * Keeps one lazily created BabelService and passes report records to the Babel library; init must
 * run first, since getService returns null until then.
 */
package com.meituan.android.common.locate.babel;

import android.content.Context;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.concurrent.ConcurrentHashMap;

public class BabelService {

    private static final String KITEFLY_TOKEN = "YOUR_KITEFLY_TOKEN";

    private static volatile BabelService sService;

    /**
     * Double-checked locking on the volatile field means the instance is built and Babel.init runs
     * at most once, even when threads race; later calls ignore their context.
     */
    public static BabelService init(Context context) {
        if (sService == null) {
            synchronized (BabelService.class) {
                if (sService == null) {
                    sService = new BabelService();
                    Babel.init(context);
                }
            }
        }
        return sService;
    }

    public static BabelService getService() {
        return sService;
    }

    public void report(String tableName, final ConcurrentHashMap tags) {
        // The table name and tags go into a Log together with the constant token, and Babel.log
        // then sends it.
        final Log onlineLog = new Log.a_2(tableName)
                .d(tableName)
                .a(tags)
                .c(KITEFLY_TOKEN)
                .a();
        Babel.log(onlineLog);
    }

}
