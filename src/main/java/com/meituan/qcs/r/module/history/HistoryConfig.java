/*
 * Declares what the host supplies to configure the history component: a set of feature switches
 * and a URL provider. The provider gives a base URL and per-key URLs, where a null URL means that
 * endpoint does not exist.
 */
package com.meituan.qcs.r.module.history;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 历史订单组件配置信息
 */
public interface HistoryConfig {

    interface FeatureSwitches {

        boolean isFeatureOneEnabled();

        boolean isFeatureTwoEnabled();

        boolean isFeatureThreeEnabled();

        boolean isFeatureFourEnabled();

        boolean isFeatureFiveEnabled();

        /** Whether the order pages offer the chat with the passenger. */
        boolean isImEnabled();

    }

    @NonNull
    FeatureSwitches getSwitches();

    interface UrlProvider {

        @NonNull
        String getBaseUrl();

        /**
         * 可能返回null，表示当前 key 的接口实际不存在
         */
        @Nullable
        String getUrl(String key);
    }

    @NonNull
    UrlProvider getUrlConfig();

}
