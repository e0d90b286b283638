package com.meituan.qcs.r.android.network.interceptors;

import com.meituan.qcs.android.aop.AopHolder;
import com.meituan.qcs.android.aop.AopInterceptor;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Delegates to an AOP interceptor whose enabled flag follows the aopOpen config at runtime.
 */
public class QcsAopInterceptor implements Interceptor {

    private AopInterceptor aopDelegate;

    public QcsAopInterceptor() {
        // While alerts are off there is no delegate and requests pass untouched, so this can join
        // the HTTP client's chain before the app has set the AOP holder up (the splash's first
        // requests build the chain before the user agrees, when the holder has no biz type yet).
        if (HornConfigFetcher.getInstance().getConfig().aopOpen) {
            aopDelegate = AopHolder.getInstance().createRequest(true);
        }
        // Each config emission replaces the delegate; a null config turns alerts off.
        HornConfigFetcher.getInstance().observeConfig().subscribe(config -> {
            updateAopDelegate(config);
        });
    }

    private void updateAopDelegate(LocationConfig config) {
        if (null != config && config.aopOpen) {
            aopDelegate = AopHolder.getInstance().createRequest(true);
        } else {
            aopDelegate = null;
        }
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        if (null != aopDelegate) {
            return aopDelegate.intercept(chain);
        }
        return chain.proceed(chain.request());
    }
}
