/*
 * Builds page addresses for the history module from the base URL of the configured UrlProvider.
 * Each builder checks getBaseUrl first and returns null when there is no provider or no base.
 * Otherwise it appends a fixed path, so callers must handle null. The provider is looked up
 * through HistoryConfigHolder on every call and nothing is cached here.
 */
package com.meituan.qcs.r.module.history;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class ApiUrls {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        public static String getBaseUrl() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a79552a103287987113c7315d58c26fb", 4611686018427387904L)) {
                return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a79552a103287987113c7315d58c26fb");
            }
            // Can be null, because the holder returns null when it holds no HistoryConfig.
            HistoryConfig.UrlProvider urlProvider = HistoryConfigHolder.getInstance().getUrlConfig();
            if (urlProvider == null) {
                return null;
            }
            return urlProvider.getBaseUrl();
        }

        /**
         * 获取订单异常页地址
         */
        @Nullable
        public static String getExceptionUrl(String orderId) {
            if (PatchProxy.isSupport(new Object[]{orderId}, null, changeQuickRedirect, true, "ff936f9d583659a024171b29e0c4a2e7", 4611686018427387904L)) {
                return (String)PatchProxy.accessDispatch(new Object[]{orderId}, null, changeQuickRedirect, true, "ff936f9d583659a024171b29e0c4a2e7");
            }
            // getBaseUrl runs a second time for the concatenation, repeating the provider lookup.
            // For base B and orderId 42 the result is B/exception?order_id=42, with orderId
            // appended exactly as given.
            if (getBaseUrl() == null) {
                return null;
            }
            return getBaseUrl() + "/exception?order_id=" + orderId;
        }

        @Nullable
        public static String getCancelRuleUrl() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e9c32f41b87da1e6b412f1c3d578faa7", 4611686018427387904L)) {
                return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e9c32f41b87da1e6b412f1c3d578faa7");
            }
            // Same pattern: null when there is no base, otherwise the base followed by
            // /cancelRule.
            if (getBaseUrl() == null) {
                return null;
            }
            return getBaseUrl() + "/cancelRule";
        }

        @Nullable
        public static String getCustomerServiceUrl() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "81365de91846448cd7c8b2e19c238232", 4611686018427387904L)) {
                return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "81365de91846448cd7c8b2e19c238232");
            }
            // Returns the base followed by /customerService, or null in the same case as the other
            // builders.
            if (getBaseUrl() == null) {
                return null;
            }
            return getBaseUrl() + "/customerService";
        }

    }
}
