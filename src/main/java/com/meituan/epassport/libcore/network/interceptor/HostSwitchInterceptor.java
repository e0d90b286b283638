/*
 * Rewrites the scheme, the host and, when the port is positive, the port of outgoing requests to
 * the values held in the shared EPassportEnv singleton. Before each rewrite, updateHost refreshes
 * that singleton from the current account's partType, except in beta. If the scheme or host is
 * empty, or the URL cannot be parsed, the request goes on unchanged.
 */
package com.meituan.epassport.libcore.network.interceptor;

import android.text.TextUtils;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.libcore.network.NetworkConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 非 beta 环境下按账号类型选择域名，并统一使用 https，
 * 再把请求的 scheme 和 host 替换为当前环境的值。
 */
public final class HostSwitchInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Object[] objArr = new Object[]{chain};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "90e215012b59fcebeb12ec9372b8b748", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "90e215012b59fcebeb12ec9372b8b748");
        }
        // Runs first so the emptiness check and the rewrite see the host chosen for the current
        // account. Because it writes to EPassportEnv, the new values also stay in place for
        // anything else that reads it.
        updateHost();

        if (TextUtils.isEmpty(EPassportEnv.INSTANCE.getScheme())
                || TextUtils.isEmpty(EPassportEnv.INSTANCE.getHost())) {
            return chain.proceed(chain.request());
        }

        HttpUrl httpUrl = HttpUrl.parse(chain.request().url());
        // HttpUrl.parse returns null for a string it cannot read; such requests go out untouched.
        if (httpUrl == null) return chain.proceed(chain.request());
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder()
                .scheme(EPassportEnv.INSTANCE.getScheme())
                .host(EPassportEnv.INSTANCE.getHost());
        // A port of 0 or below means none is configured, so the port is left as the builder
        // already has it.
        if (EPassportEnv.INSTANCE.getPort() > 0) {
            urlBuilder.port(EPassportEnv.INSTANCE.getPort());
        }
        HttpUrl newUrl = urlBuilder.build();
        return chain.proceed(chain.request().newBuilder().url(newUrl.toString()).build());
    }

    private void updateHost() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "acb641611c08d125cf89293c8c7026c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "acb641611c08d125cf89293c8c7026c0");
            return;
        }
        // In beta, host and scheme stay as already set in EPassportEnv. If they are empty, the
        // request falls through to the pass-through branch above.
        if (EPassportEnv.INSTANCE.isBeta()) return;

        int partType = AccountGlobal.INSTANCE
                .getAccountParams().partType;
        // Example: partType 12 matches an entry and selects https with auth-alt.example. partType
        // 1 matches none and falls through to https with auth.example.
        for (int altHostAccountType : NetworkConstants.ALT_HOST_ACCOUNT_TYPES) {
            if (partType == altHostAccountType) {
                EPassportEnv.INSTANCE.setHost(NetworkConstants.ALT_HOST);
                EPassportEnv.INSTANCE.setScheme(NetworkConstants.SCHEME_HTTPS);
                return;
            }
        }
        EPassportEnv.INSTANCE.setHost(NetworkConstants.DEFAULT_HOST);
        EPassportEnv.INSTANCE.setScheme(NetworkConstants.SCHEME_HTTPS);
    }
}
