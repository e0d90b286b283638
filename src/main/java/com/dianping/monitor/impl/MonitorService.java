package com.dianping.monitor.impl;

import android.content.Context;

/**
 * The monitor client the app's own reporters create; it is {@link BaseMonitorService}.
 */
public abstract class MonitorService extends BaseMonitorService {

    public MonitorService(Context context, int appId) {
        super(context, appId);
    }
}
