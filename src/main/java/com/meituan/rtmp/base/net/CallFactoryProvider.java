/*
 * Lazily creates one shared RawCall.Factory that wraps an OkHttpClient. The client has
 * OkHttpTrafficHook installed and 60-second connect, write and read timeouts. Double-checked
 * locking on the class builds the client at most once, even when several threads ask at the same
 * time.
 */
package com.meituan.rtmp.base.net;

import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CallFactoryProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile makes a thread that sees the field as non-null also see a fully built factory,
     * which the unlocked first check relies on.
     */
    private static volatile RawCall.Factory callFactory;

    public static RawCall.Factory getCallFactory() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "123bbc96a537bbb19a355cfebc79782c", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "123bbc96a537bbb19a355cfebc79782c");
        }
        // Fast path: once set, later calls return without taking the lock.
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                // Checked again inside the lock, because another thread may have built the factory
                // between the first check and acquiring the lock.
                if (callFactory == null) {
                    callFactory = OkHttp3CallFactory.create(createOkHttpClient());
                }
            }
        }
        return callFactory;
    }

    private static OkHttpClient createOkHttpClient() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "fc4b16027daf7a6ac397604d52f4f2c1", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "fc4b16027daf7a6ac397604d52f4f2c1");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Installed on the builder before build(), so the built client includes whatever the hook
        // adds.
        OkHttpTrafficHook.install(builder);
        // Each of the three timeouts is 60 seconds. A stalled connect, upload or download fails
        // after that long.
        return builder.connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).build();
    }
}
