package com.meituan.qcs.r.android;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.util.Map;

/**
 * Hosts, H5 pages and paths the app shell hands to its modules. Each host comes from a setting
 * (a system property; a run or a test points it at a server on this machine) and falls back to the
 * app's default.
 */
public final class AppConstants {

    private AppConstants() {
    }

    static String setting(String key, String defaultValue) {
        String value = System.getProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Hosts and pages of the app's H5 (web) side.
     */
    public static final class H5Urls {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static ChangeQuickRedirect patchRedirect;

        /** Setting that holds the H5 base URL. */
        public static final String KEY_H5_BASE_URL = "qcs.h5.baseUrl";
        /** Setting that holds the API host. */
        public static final String KEY_API_HOST = "qcs.api.host";

        private H5Urls() {
        }

        /**
         * @return the base URL that H5 page paths are appended to, without a trailing slash
         */
        public static String getH5BaseUrl() {
            String url = setting(KEY_H5_BASE_URL, "https://h5.example/r");
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }

        public static String getApiHost() {
            return setting(KEY_API_HOST, "https://api.example");
        }

        public static String getCustomerServiceUrl() {
            return getH5BaseUrl() + "/customerService";
        }

        public static String getLbsReportUrl() {
            return getH5BaseUrl() + "/lbsReport";
        }
    }

    /**
     * Pages of the customer service (help and dispute) centre.
     */
    public static final class CustomerServiceUrls {

        private CustomerServiceUrls() {
        }

        /**
         * @param type the help entry the page opens with (1 feedback, 2 home page help, ...)
         * @param params further query parameters; null or empty values are left out
         */
        public static String getHelpUrl(int type, Map<String, Object> params) {
            Uri.Builder builder = Uri.parse(H5Urls.getH5BaseUrl() + "/help").buildUpon()
                    .appendQueryParameter("type", String.valueOf(type));
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getKey() == null || "type".equals(entry.getKey()) || entry.getValue() == null) {
                        continue;
                    }
                    builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return builder.build().toString();
        }

        /**
         * @param orderId the order the dispute page opens for
         */
        public static String getReferUrl(String orderId) {
            return Uri.parse(H5Urls.getH5BaseUrl() + "/refer").buildUpon()
                    .appendQueryParameter("orderId", orderId == null ? "" : orderId)
                    .build().toString();
        }

        /**
         * The dispute page opened from the order history.
         */
        public static String getOrderReferUrl(String orderId) {
            return Uri.parse(getReferUrl(orderId)).buildUpon()
                    .appendQueryParameter("source", "history")
                    .build().toString();
        }
    }

    /**
     * The long connection's address.
     */
    public static final class WebSocketUrls {
        /** Setting that holds the long connection URL. */
        public static final String KEY_WS_URL = "qcs.ws.url";

        private WebSocketUrls() {
        }

        public static String getWsUrl() {
            return setting(KEY_WS_URL, "wss://" + WebSocketConnection2.host + "/r/ws");
        }
    }

    /**
     * Where the app keeps its files on external storage (downloaded updates, logs, ...).
     */
    public static final class StoragePaths {
        public static final String EXTERNAL_APP_DIR =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qcs_r";

        private StoragePaths() {
        }
    }
}
