// Stands in for the offline location collector's entry class (not in the tree): the context it runs with.
package com.sankuai.meituan.location.collector;

import android.content.Context;

import com.meituan.android.common.locate.provider.AppContext;

/** The collector runs inside the locate SDK's process and uses the SDK's application context. */
public final class LocationCollector {
    private LocationCollector() {
    }

    public static Context getMyContext() {
        return AppContext.getContext();
    }
}
