/*
 * Signs each outgoing request locally when MssClient holds credentials, and passes it through
 * unchanged when it does not. intercept takes one GMT date and adds any security token to a copy
 * of the request. It then hands the method, content type, date, URL and the copy's headers to
 * RequestSigner.sign, and adds the result as an Authorization header of the form "AWS
 * accessKey:signature" together with Date and Host headers.
 */
package com.meituan.android.mss.net;

import android.text.TextUtils;

import com.meituan.android.mss.MssClient;
import com.meituan.android.mss.MssConstants;
import com.meituan.android.mss.utils.DateUtils;
import com.meituan.android.mss.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 有本地凭据时，按AWS规则在本地签名的拦截器
 */
public final class AwsAuthInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy.isSupport reports a replacement, the call goes through
     * PatchProxy.accessDispatch and its result is returned instead of running the body below;
     * getContentType opens with the same guard.
     */
    @Override public final RawResponse intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "9174e7b130ee96ec6946c12415db594c", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "9174e7b130ee96ec6946c12415db594c");
        }
        if (!MssClient.hasCredentials()) {
            return chain.proceed(chain.request());
        }
        com.sankuai.meituan.retrofit2.Request request = chain.request();
        // One date string is both signed and sent as the Date header, so the two always agree.
        String date = DateUtils.getCurrentGmtDate();
        final Request.Builder builder = request.newBuilder();

        // MssClient.securityToken is sent as the security token. It is added before the build below so
        // that it takes part in signing.
        if (!TextUtils.isEmpty(MssClient.securityToken)) {
            builder.addHeader("x-amz-security-token", MssClient.securityToken);
        }
        // The headers given to sign come from a build made before Authorization, Date and Host are
        // added, so only the original headers plus any security token are signed.
        String authorization = "AWS " + MssClient.accessKey + ":"
                + RequestSigner.sign(request.method(), getContentType(request.body()), date, request.url(), builder.build().headers());
        LogUtils2.log("mss_android", "authorization = " + authorization);
        builder.addHeader("Authorization", authorization);
        builder.addHeader("Date", date);
        builder.addHeader("Host", MssConstants.HOST);
        return chain.proceed(builder.build());
    }

    private String getContentType(RequestBody body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, "baa717ff6ca3489c9617bd77cf5b4935", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, false, "baa717ff6ca3489c9617bd77cf5b4935");
        }
        // A missing body and a body without a content type both give an empty string; for example,
        // a GET with no body is signed with "".
        return body == null ? "" : body.contentType() == null ? "" : body.contentType();
    }
}
