/*
 * Provides the new-order request timeout. It is read on every call from the Horn config fetcher
 * rather than from the common config.
 */
package com.meituan.qcs.r.android.moduleconfig.neworder;

import com.meituan.qcs.r.android.neworder.datasource.request.NewOrderRequestConfig;
import com.meituan.qcs.r.module.config.HornConfigFetcher;

public class NewOrderRequestConfigImpl implements NewOrderRequestConfig {
    @Override
    public final int getTimeout() {
        return HornConfigFetcher.getInstance().getConfig().getOrderActivitiesTimeoutSecond;
    }
}
