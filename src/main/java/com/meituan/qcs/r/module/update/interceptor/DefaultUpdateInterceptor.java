/*
 * Interceptor chain preloaded with one version-code check, registered at construction.
 */
package com.meituan.qcs.r.module.update.interceptor;

public final class DefaultUpdateInterceptor extends UpdateInterceptorChain {

    public DefaultUpdateInterceptor() {
        addInterceptor(new VersionCodeInterceptor());
    }
}
