/*
 * Process-wide static holder for the provider of the raw call factory used by Shark requests, plus
 * a shared logging helper. Other code sets the provider through setProvider, and
 * SharkRequestHandler reads the public provider field to decide whether requests can be sent. log
 * forwards each status and message pair both to i.a under fixed "titans", "webview" and "Shark"
 * tags and to Logger.log.
 */
package com.dianping.titans.shark;

import com.dianping.titans.utils.Logger;
import com.meituan.android.common.sniffer.i;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class SharkHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setProvider is called; readers must treat null, or a provider whose getFactory
     * returns null, as not ready.
     */
    public static FactoryProvider provider;

    public interface FactoryProvider {
        RawCall.Factory getFactory();
    }

    public static FactoryProvider getProvider() {
        return provider;
    }

    public static void setProvider(FactoryProvider provider) {
        SharkHolder.provider = provider;
    }

    public static void log(String status, String message) {
        Object[] args = {status, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7b7e916b5dc50fb6f7bf8aba28ddf102", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "7b7e916b5dc50fb6f7bf8aba28ddf102");
            return;
        }
        i.a("titans", "webview", "Shark", status, message);
        Logger.log(status, message);
    }

}
