/*
 * Registry of four LazySingleton suppliers of RawCall.Factory, installed through setters and read
 * by key or, for the oknv supplier, through getOknv. Each lookup returns the supplier's cached
 * factory, so repeated calls return the same instance until a setter replaces the supplier.
 * Looking up a supplier that was never set throws NullPointerException, so registration has to
 * come first.
 */
package com.meituan.android.singleton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class RawCallFactoryProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String OKHTTP_KEY = "okhttp";
    public static final String NVNETWORK_KEY = "nvnetwork";
    public static final String OKNV_KEY = "oknv";
    public static final String MAPI_KEY = "mapi";

    private static LazySingleton<RawCall.Factory> okhttpFactory;
    private static LazySingleton<RawCall.Factory> nvnetworkFactory;
    private static LazySingleton<RawCall.Factory> oknvFactory;
    private static LazySingleton<RawCall.Factory> mapiFactory;

    public static void setOkhttpFactory(LazySingleton<RawCall.Factory> provider) {
        RawCallFactoryProvider.okhttpFactory = provider;
    }

    public static void setNvnetworkFactory(LazySingleton<RawCall.Factory> provider) {
        RawCallFactoryProvider.nvnetworkFactory = provider;
    }

    public static void setOknvFactory(LazySingleton<RawCall.Factory> provider) {
        RawCallFactoryProvider.oknvFactory = provider;
    }

    public static void setMapiFactory(LazySingleton<RawCall.Factory> provider) {
        RawCallFactoryProvider.mapiFactory = provider;
    }

    /**
     * return the oknv raw call factory
     *
     * @return oknv raw call factory
     */
    public static RawCall.Factory getOknv() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1dfbca499a63c296048890fb47480277", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1dfbca499a63c296048890fb47480277");
        }
        // Gives the same result as getByKey(OKNV_KEY) but uses its own PatchProxy identifier,
        // separate from getByKey's.
        return oknvFactory.get();
    }

    /**
     * return a raw call factory by key
     *
     * @param key OKHTTP_KEY, NVNETWORK_KEY, OKNV_KEY or MAPI_KEY
     * @return raw call factory for key
     */
    public static RawCall.Factory getByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "f3eb404c82ad0f34e256faed6da8654c", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "f3eb404c82ad0f34e256faed6da8654c");
        }
        // Keys are matched case-sensitively in the order below. A null key throws
        // NullPointerException at this first equals, and an unknown key such as "OKHTTP" ends at
        // the IllegalArgumentException.
        if (key.equals(OKHTTP_KEY)) {
            return okhttpFactory.get();
        } else if (key.equals(NVNETWORK_KEY)) {
            return nvnetworkFactory.get();
        } else if (key.equals(OKNV_KEY)) {
            return oknvFactory.get();
        } else if (key.equals(MAPI_KEY)) {
            return mapiFactory.get();
        }
        throw new IllegalArgumentException("key:" + key + "not supported");
    }
}
