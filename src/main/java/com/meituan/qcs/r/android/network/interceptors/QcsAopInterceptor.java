/*
 * Delegates every request to an AOP interceptor whose on or off mode follows the aopOpen flag in
 * config. The delegate is built from the current config at construction. It is then rebuilt each
 * time the config stream emits, so later requests use the newest mode.
 */
package com.meituan.qcs.r.android.network.interceptors;

import com.meituan.qcs.android.aop.AopHolder;
import com.meituan.qcs.android.aop.AopInterceptor;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class QcsAopInterceptor implements Interceptor {

    /**
     * Replaced by the config subscriber and read by intercept, possibly from different threads.
     */
    private AopInterceptor aopDelegate;

    public QcsAopInterceptor() {
        if (HornConfigFetcher.getInstance().getConfig().aopOpen) {
            aopDelegate = AopHolder.getInstance().createRequest(true);
        } else {
            aopDelegate = AopHolder.getInstance().createRequest(false);
        }
        HornConfigFetcher.getInstance().observeConfig().subscribe(config -> {
            updateAopDelegate(config);
        });
    }

    private void updateAopDelegate(LocationConfig config) {
        // A null config is treated like aopOpen being false, so a disabled delegate is created
        // rather than keeping the old one.
        if (null != config && config.aopOpen) {
            aopDelegate = AopHolder.getInstance().createRequest(true);
        } else {
            aopDelegate = AopHolder.getInstance().createRequest(false);
        }
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        // If no delegate exists, the request passes straight through.
        if (null != aopDelegate) {
            return aopDelegate.intercept(chain);
        }
        return chain.proceed(chain.request());
    }
}
