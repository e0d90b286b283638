package com.meituan.qcs.xchannel.publish;

import android.support.annotation.NonNull;

import okhttp3.Request;

/**
 * Hook for rewriting an outgoing request before it is sent; must return a non-null request.
 */
public interface RequestInterceptor {
    /**
     * 可以在拦截器对请求内容进行重新填充
     * @param request 拦截器的请求
     * @return 拦截器返回值
     */
    @NonNull
    Request intercept(@NonNull Request request);
}
