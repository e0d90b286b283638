/*
 * Signs each outgoing storage request through MssManager when MssClient reports no local
 * credentials, and lets the request pass unchanged when credentials exist. intercept builds a
 * string to sign from the method, content type, a fresh GMT date, the URL and the current headers
 * via RequestSigner. It then gets a signature from MssManager and adds Authorization, Date and
 * Host headers before proceeding. AwsAuthInterceptor takes the opposite branch of the same
 * credential check.
 */
package com.meituan.android.mss.net;

import com.dianping.networklog.LogWriter;
import com.meituan.android.mss.MssClient;
import com.meituan.android.mss.MssConstants;
import com.meituan.android.mss.manager.MssManager;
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
 * 拦截器
 * 没有本地凭据时，把待签名串交给MssManager签名后再发出请求
 */
public final class Authorization2Interceptor implements Interceptor {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        // When PatchProxy reports support for this call, its dispatched result is returned instead
        // of running the logic below; each method here starts with this guard.
        if (PatchProxy.isSupport(new Object[]{chain}, this, patchRedirect, false, "b59900d71c5c479741e1ce030246db74", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, patchRedirect, false, "b59900d71c5c479741e1ce030246db74");
        }
        // With credentials present this interceptor leaves the request untouched, and
        // AwsAuthInterceptor signs on that branch instead.
        if (MssClient.hasCredentials()) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        // One date value feeds both the string to sign and the Date header, so the signed time
        // matches the sent one.
        final String date = DateUtils.getCurrentGmtDate();
        // Headers come from a copy built before Authorization, Date and Host are added, so those
        // three are not part of the signed header set; the date enters the string separately.
        String stringToSign = RequestSigner.stringToSign(request.method(), getContentType(request.body()), date, request.url(), builder.build().headers());
        LogUtils2.log("Authorization2Interceptor", "url = " + request.url());
        LogWriter.write("MSS-request-authorization : url = " + request.url() + ";stringToSign = " + stringToSign + ";date = " + date, 3);
        // The value returned by MssManager is used verbatim as the Authorization header, with no
        // prefix added here, unlike AwsAuthInterceptor.
        String sign = MssManager.getInstance().sign(stringToSign);
        LogWriter.write("MSS-response-authorization : url = " + request.url() + ";signature = " + sign + ";date = " + date, 3);
        builder.addHeader("Authorization", sign);
        builder.addHeader("Date", date);
        builder.addHeader("Host", MssConstants.HOST);
        LogWriter.write("MSS-request-business : url = " + request.url() + ";date = " + date, 3);
        return chain.proceed(builder.build());
    }

    private String getContentType(RequestBody body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, patchRedirect, false, "b8176fcafba3ea270eedfaef05128561", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body}, this, patchRedirect, false, "b8176fcafba3ea270eedfaef05128561");
        }
        // A missing body, or a body without a content type, yields an empty string, so bodiless
        // requests sign with an empty content-type field.
        return body == null ? "" : body.contentType() == null ? "" : body.contentType();
    }

}
