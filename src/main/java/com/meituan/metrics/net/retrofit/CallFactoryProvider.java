/*
 * Supplies the raw call factory for the metrics Retrofit client. A factory injected through
 * setCallFactory wins; otherwise one URLConnection factory is built on first request and shared.
 * MetricsRetrofit reads it only when its singleton is built, so inject before first use.
 */
package com.meituan.metrics.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * 请求执行通路，用于统一管理所有请求通道
 * 控制Metrics SDK中Retrofit的CallFactory
 * SDK默认使用UrlConnection
 * 使用者可以统一设置/替换Call工厂
 */
public class CallFactoryProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 外部注入的request执行通道
     * 优先级更高
     */
    private static RawCall.Factory callFactory;

    /**
     * 默认的UrlConnection Call工厂
     * 避免在使用时重复new
     */
    private volatile static RawCall.Factory defaultCallFactory;

    public static RawCall.Factory getCallFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9fbff490ebc0fdafcbe41951ef508e0a", 5188146770730811392L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9fbff490ebc0fdafcbe41951ef508e0a");
        }
        // Read once into a local so the null check and the return see the same value even if
        // setCallFactory runs meanwhile.
        RawCall.Factory injectedFactory = callFactory;
        if (injectedFactory != null) {
            return injectedFactory;
        }
        // The outer check skips locking once built, the inner check stops two threads both
        // creating a factory, and volatile publishes the built object.
        if (defaultCallFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (defaultCallFactory == null) {
                    defaultCallFactory = UrlConnectionCallFactory.create(30000, 30000);
                }
            }
        }
        return defaultCallFactory;
    }

    public static void setCallFactory(RawCall.Factory callFactory) {
        CallFactoryProvider.callFactory = callFactory;
    }
}
