/*
 * Bundles the client info provider with a RequestInterceptor that may rewrite an okhttp3 Request;
 * both are declared non-null.
 */
package com.meituan.qcs.xchannel.publish;

import android.support.annotation.NonNull;

/**
 * 包装当前类的配置
 */

public interface PublishConfigProvider {

    @NonNull
    PublishInfoProvider getPublishInfo();

    @NonNull
    RequestInterceptor getInterceptor();
}
