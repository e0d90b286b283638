/*
 * Holds the process-wide mock switch that MockHostInterceptor reads on every request, and supplies
 * that interceptor to the proxy path; the single instance is created by the nested holder class on
 * first use.
 */
package com.sankuai.meituan.android.knb.proxy;

import com.squareup.okhttp.Interceptor;

/**
 * mock代理拦截
 */
public final class MockProxyInterceptor extends WebResourceInterceptor {

    public boolean enabled = false;

    private MockProxyInterceptor() {
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static MockProxyInterceptor getInstance() {
        return MockProxyInterceptor.InstanceHolder.getInstance();
    }

    @Override
    public final Interceptor getInterceptor() {
        // A new MockHostInterceptor on each call; it keeps no state of its own and reads the flag
        // per request.
        return new MockHostInterceptor();
    }

    static final class InstanceHolder {

        private static final MockProxyInterceptor INSTANCE = new MockProxyInterceptor();

        public InstanceHolder() {
        }

        public static MockProxyInterceptor getInstance() {
            return INSTANCE;
        }
    }
}
