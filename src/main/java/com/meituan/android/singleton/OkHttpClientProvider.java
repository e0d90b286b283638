/*
 * Registry of five LazySingleton suppliers of OkHttpClient. Each supplier is installed through its
 * own setter and read through a getter that returns the supplier's cached client. A setter must
 * run before its matching getter: a getter on an unset field calls get on null and throws
 * NullPointerException. Replacing a supplier later makes later getter calls return that supplier's
 * client, while callers already holding a client keep the old reference. HttpClientProvider reads
 * getSecondary, getDefault, getOkhttp and the OK_DEFAULT_KEY entry to build its Apache wrappers.
 */
package com.meituan.android.singleton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;

public final class OkHttpClientProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only these two keys reach getByKey's lookups. The default, okhttp and secondary suppliers
     * are reachable only through their named getters.
     */
    public static final String OK_DEFAULT_KEY = "okdefault";
    public static final String STATISTICS_KEY = "statistics";

    /**
     * These fields are package-private, so other classes in this package can read or replace them
     * without the setters.
     */
    static LazySingleton<OkHttpClient> okDefaultProvider;

    static LazySingleton<OkHttpClient> defaultProvider;

    static LazySingleton<OkHttpClient> okhttpProvider;

    static LazySingleton<OkHttpClient> secondaryProvider;

    static LazySingleton<OkHttpClient> statisticsProvider;

    public static void setOkDefaultProvider(LazySingleton<OkHttpClient> p) {
        OkHttpClientProvider.okDefaultProvider = p;
    }

    public static void setDefaultProvider(LazySingleton<OkHttpClient> p) {
        OkHttpClientProvider.defaultProvider = p;
    }

    public static void setOkhttpProvider(LazySingleton<OkHttpClient> p) {
        OkHttpClientProvider.okhttpProvider = p;
    }

    public static void setSecondaryProvider(LazySingleton<OkHttpClient> p) {
        OkHttpClientProvider.secondaryProvider = p;
    }

    public static void setStatisticsProvider(LazySingleton<OkHttpClient> p) {
        OkHttpClientProvider.statisticsProvider = p;
    }

    /**
     * get the client from the default provider
     *
     * @return default OkHttpClient
     */
    public static OkHttpClient getDefault() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cd7f6e5ce1fcf69841b0d311d1eb2423", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cd7f6e5ce1fcf69841b0d311d1eb2423");
        }
        return defaultProvider.get();
    }

    /**
     * get the client from the okhttp provider
     *
     * @return okhttp OkHttpClient
     */
    public static OkHttpClient getOkhttp() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "74d62b1e48b4a1aa4a85645d3b721a79", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "74d62b1e48b4a1aa4a85645d3b721a79");
        }
        return okhttpProvider.get();
    }

    /**
     * get the client from the secondary provider
     *
     * @return secondary OkHttpClient
     */
    public static OkHttpClient getSecondary() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cd5f845510635b3b703a5ff9b1867bd2", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cd5f845510635b3b703a5ff9b1867bd2");
        }
        return secondaryProvider.get();
    }

    /**
     * return a different client by key
     *
     * @param key OK_DEFAULT_KEY or STATISTICS_KEY
     * @return OkHttpClient for key
     */
    public static OkHttpClient getByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "0f40e2bc7d31f22040a2f1871e97e2af", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "0f40e2bc7d31f22040a2f1871e97e2af");
        }
        // A null key throws NullPointerException here, before any lookup. For example,
        // getByKey("statistics") returns statisticsProvider.get(), while getByKey("okDefault")
        // matches neither case-sensitive key and throws IllegalArgumentException.
        if (key.equals(OK_DEFAULT_KEY)) {
            return okDefaultProvider.get();
        } else if (key.equals(STATISTICS_KEY)) {
            return statisticsProvider.get();
        }
        throw new IllegalArgumentException("key:" + key + "not supported");
    }
}
