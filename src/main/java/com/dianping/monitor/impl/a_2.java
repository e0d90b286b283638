package com.dianping.monitor.impl;

import android.content.Context;

/**
 * The short-named monitor client most callers extend; it is {@link BaseMonitorService}.
 */
public abstract class a_2 extends BaseMonitorService {

    public a_2(Context context, int appId) {
        super(context, appId);
    }
}
