/*
 * Hands out Apache HttpClient objects, each wrapping an OkHttpClient taken from
 * OkHttpClientProvider and chosen by a string key. Four LazySingleton fields build their wrapper
 * on the first get and return that same instance afterwards. getDefaultClient and getClient only
 * pick which field to read. The matching OkHttp supplier must already be set in
 * OkHttpClientProvider when a wrapper is first built. Each public method and each create first
 * asks PatchProxy whether a replacement is registered and, if so, returns that result instead of
 * running the body.
 */
package com.meituan.android.singleton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.apache.OkApacheClient;

import org.apache.http.client.HttpClient;

public final class HttpClientProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys accepted by getClient. DEFAULT_KEY selects okDefaultClient, which is backed by the
     * "okdefault" OkHttp supplier. It does not select the secondary-backed client that
     * getDefaultClient and a null key return.
     */
    public static final String DEFAULT_KEY = "default";
    public static final String ANALYSER_KEY = "analyser";
    public static final String UUID_KEY = "uuid";

    /**
     * Built from OkHttpClientProvider.getSecondary() on first use, and shared by getDefaultClient
     * and getClient(null).
     */
    private static final LazySingleton<HttpClient> defaultClient = new LazySingleton<HttpClient>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HttpClient create() {
            // When PatchProxy.isSupport reports a replacement, the accessDispatch result is
            // returned and no wrapper is built here. Because get caches the first non-null result,
            // that value stays in this field from then on.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b45ad4992f49e23270ffac9aae6df387", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b45ad4992f49e23270ffac9aae6df387");
            }
            return new OkApacheClient(OkHttpClientProvider.getSecondary());
        }

        public HttpClient createClient() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b45ad4992f49e23270ffac9aae6df387", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b45ad4992f49e23270ffac9aae6df387");
            }
            return new OkApacheClient(OkHttpClientProvider.getSecondary());
        }
    };

    /**
     * Built from the OK_DEFAULT_KEY entry of OkHttpClientProvider.getByKey, and returned for
     * getClient(DEFAULT_KEY).
     */
    private static final LazySingleton<HttpClient> okDefaultClient = new LazySingleton<HttpClient>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abf14141d48dd4ed8b89c9c2ef8e7232", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abf14141d48dd4ed8b89c9c2ef8e7232");
            }
            return new OkApacheClient(OkHttpClientProvider.getByKey(OkHttpClientProvider.OK_DEFAULT_KEY));
        }

        public HttpClient createClient() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abf14141d48dd4ed8b89c9c2ef8e7232", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abf14141d48dd4ed8b89c9c2ef8e7232");
            }
            return new OkApacheClient(OkHttpClientProvider.getByKey(OkHttpClientProvider.OK_DEFAULT_KEY));
        }
    };

    /**
     * Built from OkHttpClientProvider.getDefault(), that is, its defaultProvider, and returned for
     * getClient(ANALYSER_KEY).
     */
    private static final LazySingleton<HttpClient> analyserClient = new LazySingleton<HttpClient>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39fde6f0a80b32921b8ff1db079fa43d", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39fde6f0a80b32921b8ff1db079fa43d");
            }
            return new OkApacheClient(OkHttpClientProvider.getDefault());
        }

        public HttpClient createClient() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39fde6f0a80b32921b8ff1db079fa43d", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39fde6f0a80b32921b8ff1db079fa43d");
            }
            return new OkApacheClient(OkHttpClientProvider.getDefault());
        }
    };

    /**
     * Built from OkHttpClientProvider.getOkhttp() and returned for getClient(UUID_KEY).
     */
    private static final LazySingleton<HttpClient> uuidClient = new LazySingleton<HttpClient>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b603963ef9e5b7989ee829aa4d964580", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b603963ef9e5b7989ee829aa4d964580");
            }
            return new OkApacheClient(OkHttpClientProvider.getOkhttp());
        }

        public HttpClient createClient() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b603963ef9e5b7989ee829aa4d964580", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b603963ef9e5b7989ee829aa4d964580");
            }
            return new OkApacheClient(OkHttpClientProvider.getOkhttp());
        }
    };

    /**
     * get the default client, backed by the secondary OkHttp client
     *
     * @return default HttpClient
     */
    public static HttpClient getDefaultClient() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b7b4db0880aad87700fdce2805782b17", 4611686018427387904L)) {
            return (HttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b7b4db0880aad87700fdce2805782b17");
        }
        // The first call builds the wrapper and throws NullPointerException if no secondary OkHttp
        // supplier has been set. Later calls return the cached instance.
        return defaultClient.get();
    }

    /**
     * return the client registered for a key, or the default client for a null key
     *
     * @param key one of DEFAULT_KEY, ANALYSER_KEY, UUID_KEY
     * @return HttpClient for the key
     */
    public static HttpClient getClient(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "ba8b0b01de5210560e25255c72502eab", 4611686018427387904L)) {
            return (HttpClient) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "ba8b0b01de5210560e25255c72502eab");
        }
        // A null key falls back to the same client as getDefaultClient. The check below reuses
        // getDefaultClient's patch identifier, so a replacement registered for that method also
        // governs this branch.
        if (key == null) {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b7b4db0880aad87700fdce2805782b17", 4611686018427387904L)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b7b4db0880aad87700fdce2805782b17");
            }
            return defaultClient.get();
        }
        // Keys are compared with equals, so matching is case-sensitive and "Default" reaches the
        // exception.
        if (key.equals(DEFAULT_KEY)) {
            return okDefaultClient.get();
        }
        if (key.equals(ANALYSER_KEY)) {
            return analyserClient.get();
        }
        if (key.equals(UUID_KEY)) {
            return uuidClient.get();
        }
        // For example, getClient("uuid") returns uuidClient's wrapper, while
        // getClient("statistics") ends here even though OkHttpClientProvider accepts that key.
        throw new IllegalArgumentException("key:" + key + "not supported");
    }
}
