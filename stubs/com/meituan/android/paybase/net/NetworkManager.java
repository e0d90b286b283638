// Stands in for the payment SDK's network manager (com.meituan.android.paybase.net.NetworkManager). The payment server
// cannot be had: every request of a service it creates fails with an IOException naming the request, reported to the
// request's listener (start, exception, final) on the main thread; nothing is answered on the server's behalf.
package com.meituan.android.paybase.net;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.paybase.retrofit.RequestListener;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /** A service whose requests report to the listener under the given tag. */
    public <T> T create(Class<T> service, final RequestListener listener, final int tag) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return "equals".equals(method.getName()) ? proxy == args[0]
                            : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : service.getName();
                }
                final IOException failure = new IOException("payment server unavailable: " + method.getName());
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestStart(tag);
                            listener.onRequestException(tag, failure);
                            listener.onRequestFinal(tag);
                        }
                    });
                }
                return null;
            }
        }));
    }

    /** The same as create. */
    public <T> T getRequestService(Class<T> service, RequestListener listener, int tag) {
        return create(service, listener, tag);
    }
}
