/*
 * Adds a token header, taken from the mutable token field, to every request passing through the
 * chain. setToken changes the value for requests intercepted after it, since the field is read
 * anew on each call.
 */
package com.meituan.rtmp.base.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class TokenInterceptor implements Interceptor {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TOKEN_HEADER = "token";
    /**
     * Public and mutable. It is read on every intercept, never cached.
     */
    public String token;

    public TokenInterceptor(String token2) {
        Object[] obj = new Object[]{token2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "6481f4b4a81c98481ffbc778319d6535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "6481f4b4a81c98481ffbc778319d6535");
        } else {
            this.token = token2;
        }
    }

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        Object[] obj = new Object[]{chain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "9a1742e4a351c53f2acf6a295ceec509", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "9a1742e4a351c53f2acf6a295ceec509");
        }
        Request.Builder newBuilder = chain.request().newBuilder();
        // addHeader appends a second token header if the request already has one. A null token is
        // sent as an empty value.
        newBuilder.addHeader("token", getToken());
        return chain.proceed(newBuilder.build());
    }

    public final void setToken(String token2) {
        this.token = token2;
    }

    private String getToken() {
        // Maps null to "" so that the header value is never null.
        return this.token == null ? "" : this.token;
    }
}
