/*
 * Holds the request and RequestParams for one Retrofit-style interception and rewrites the request
 * in three steps: headers, query parameters, then form fields merged into a form-urlencoded POST
 * body. Each step reads the params field and replaces the request field, so params and request
 * must be set before any step runs, and the steps run in the order intercept calls them.
 * appendFormBody is package-visible so ParamInjectInterceptor can fill the fields itself and call
 * only that step.
 */
package com.meituan.android.yoda.model.interceptor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class RequestParamWriter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The request being rebuilt. Each step that changes something replaces it with a new instance.
     */
    Request request;
    ParamInjectInterceptor.RequestParams params;

    /**
     * Sets the state, runs the three steps in order and then proceeds with the final request. An
     * IOException from proceed propagates to the caller.
     */
    public final RawResponse intercept(Interceptor.Chain chain, ParamInjectInterceptor.RequestParams requestParams) throws IOException {
        Object[] objArr = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a91284c35b90c9b34f0b99b731a9b968", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a91284c35b90c9b34f0b99b731a9b968");
        }
        this.params = requestParams;
        this.request = chain.request();
        addHeaders();
        appendQueryParams();
        appendFormBody();
        return chain.proceed(this.request);
    }

    private void addHeaders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8476dcef0e40a4aa06a4202e176411a", 4611686018427387904L)) {
            // Headers are added to a builder taken from the current request. The request is
            // replaced only when there is at least one header.
            if (this.params.headers.size() > 0) {
                Request.Builder newBuilder = this.request.newBuilder();
                for (Map.Entry<String, String> entry : this.params.headers.entrySet()) {
                    newBuilder.addHeader(entry.getKey(), entry.getValue()).build();
                }
                this.request = newBuilder.build();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8476dcef0e40a4aa06a4202e176411a");
    }

    private void appendQueryParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43fc8f8c03c6c0d7682f173d9aa059fd", 4611686018427387904L)) {
            if (this.params.queryParams.size() > 0) {
                // Uses the same separator logic as the static Retrofit path: append '?' when there
                // is no query yet, and '&' unless the URL already ends with one. The final
                // trailing '&' is then removed, and a null URL leaves the request as it was.
                String url = this.request.url();
                if (url != null) {
                    StringBuilder sb = new StringBuilder(url);
                    if (!url.contains("?")) {
                        sb.append("?");
                    } else if (sb.lastIndexOf("&") != sb.length() - 1) {
                        sb.append("&");
                    }
                    for (Map.Entry<String, String> entry : this.params.queryParams.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append('=');
                        sb.append(entry.getValue());
                        sb.append("&");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    this.request = this.request.newBuilder().url(sb.toString()).build();
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43fc8f8c03c6c0d7682f173d9aa059fd");
    }

    private boolean isFormPost(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3d745df3c6452c10510e8384eaef01e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3d745df3c6452c10510e8384eaef01e");
        }
        // Returns true only for a non-null POST request whose body has a content type. A null
        // request, another method, a missing body or a null content type all give false.
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        String contentType = body.contentType();
        if (contentType == null) {
            return false;
        }
        // A case-sensitive substring test on the raw content-type string, so parameters such as a
        // charset suffix do not prevent a match.
        return contentType.contains("x-www-form-urlencoded");
    }

    final void appendFormBody() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b5151c81180d77fd57b193de78869eb", 4611686018427387904L)) {
            // isFormPost has already checked that the body is non-null before readBody reads it
            // below.
            if (this.params.formParams.size() > 0 && isFormPost(this.request)) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : this.params.formParams.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                String readBody = readBody(this.request.body());
                // The new fields are serialized through FormBody and appended to the old body
                // text, with '&' only when the old text is non-empty. For example, "a=1" plus
                // {b=2} gives "a=1&b=2". The result is encoded as bytes and sent with a UTF-8
                // form-urlencoded content type.
                this.request = this.request.newBuilder().body(RequestBodyBuilder.build((readBody + (readBody.length() > 0 ? "&" : "") + readBody(builder.build())).getBytes(), "application/x-www-form-urlencoded;charset=UTF-8")).build();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b5151c81180d77fd57b193de78869eb");
    }

    private String readBody(RequestBody requestBody) {
        Object[] objArr = {requestBody};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5114ae244b63ae74b100d6430a836e66", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5114ae244b63ae74b100d6430a836e66");
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The body is written into an in-memory buffer and decoded as UTF-8, whatever charset
            // the body declares.
            requestBody.writeTo(byteArrayOutputStream);
            return byteArrayOutputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
