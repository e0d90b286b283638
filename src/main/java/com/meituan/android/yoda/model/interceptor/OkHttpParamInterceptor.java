/*
 * Rewrites an OkHttp request before it is sent, adding headers, query parameters and form fields
 * from a RequestParams object, then passes the rebuilt request down the chain. intercept stores
 * the params and the chain's request in instance fields. addHeaders, addQueryParams and
 * addFormBody then each read the request field and may replace it, so each step builds on the
 * result of the one before. Form fields are merged only into POST bodies whose media subtype is
 * x-www-form-urlencoded, by serializing the old and new bodies to text with readRequestBody and
 * joining them.
 */
package com.meituan.android.yoda.model.interceptor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import okio.Buffer;

import java.io.IOException;
import java.util.Map;

/**
 * Adds the configured headers, query parameters and form parameters to an OkHttp request.
 */
public final class OkHttpParamInterceptor {

    // Set by Robust when a hot-fix patch replaces methods of this class.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the params for the current call and is read by every helper, so it must be set by
     * intercept before any of them run.
     */
    ParamInjectInterceptor.RequestParams params;

    /**
     * Starts as the chain's request, and each helper may replace it with a rebuilt copy.
     */
    com.squareup.okhttp.Request request;

    public final Response intercept(Interceptor.Chain chain, ParamInjectInterceptor.RequestParams params) throws IOException {
        Object[] args = {chain, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched result is returned and
        // nothing below runs; the other methods use the same guard.
        if (PatchProxy.isSupport(args, this, redirect, false, "bcdcbe96192f9d430cae3baf9e130432", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(args, this, redirect, false, "bcdcbe96192f9d430cae3baf9e130432");
        }
        this.params = params;
        this.request = chain.request();
        // Headers go first and the body goes last, so a later step rebuilds a request that already
        // carries the earlier changes.
        addHeaders();
        addQueryParams();
        addFormBody();
        return chain.proceed(request);
    }

    private void addHeaders() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "41ec6a4d0f42565b799322aff78d8e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "41ec6a4d0f42565b799322aff78d8e7d");
            return;
        }
        // With an empty map the request is not rebuilt at all. addHeader appends, so a name that
        // is already present ends up with both values.
        if (params.headers.size() > 0) {
            com.squareup.okhttp.Request.Builder newReqBuilder = request.newBuilder();
            for (Map.Entry<String, String> entry : params.headers.entrySet()) {
                newReqBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            request = newReqBuilder.build();
        }
    }

    private void addQueryParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e15e501b7781508556cc89b0195d5d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e15e501b7781508556cc89b0195d5d4a");
            return;
        }
        if (params.queryParams.size() > 0) {
            com.squareup.okhttp.HttpUrl.Builder urlBuilder = request.httpUrl().newBuilder();
            for (Map.Entry<String, String> entry : params.queryParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().url(urlBuilder.build()).build();
        }
    }

    private void addFormBody() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b12a852bd84036237ca288b6d13e685", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b12a852bd84036237ca288b6d13e685");
            return;
        }
        // A non-form or non-POST request keeps its body unchanged even when formParams is
        // non-empty.
        if (params.formParams.size() > 0 && isFormPostRequest(request)) {
            com.squareup.okhttp.FormEncodingBuilder formEncodingBuilder = new com.squareup.okhttp.FormEncodingBuilder();
            for (Map.Entry<String, String> entry : params.formParams.entrySet()) {
                formEncodingBuilder.add(entry.getKey(), entry.getValue());
            }
            // For an original body a=1 and fields {b=2}, the join gives a=1&b=2. An empty original
            // body gets no separator, giving just b=2.
            String bodyStr = readRequestBody(request.body());
            bodyStr += bodyStr.length() > 0 ? "&" : "";
            bodyStr += readRequestBody(formEncodingBuilder.build());
            // The merged text replaces the old body, and the content type is set to UTF-8 form
            // encoding whatever charset the original declared.
            request = request.newBuilder().post(com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyStr)).build();
        }
    }

    /**
     * The method must equal POST exactly, case included, while the subtype is lowercased before it
     * is compared. A null request, body, media type or subtype all yield false.
     */
    private boolean isFormPostRequest(com.squareup.okhttp.Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a3a6c7bffa3468b5df46ab6f3bf680a9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a3a6c7bffa3468b5df46ab6f3bf680a9");
        }
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        com.squareup.okhttp.RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        com.squareup.okhttp.MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }

        if (mediaType.subtype() == null) {
            return false;
        }

        if (!TextUtils.equals(mediaType.subtype().toLowerCase(), "x-www-form-urlencoded")) {
            return false;
        }
        return true;
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. A null body, or an IOException
     * during the write, yields an empty string.
     */
    final String readRequestBody(com.squareup.okhttp.RequestBody requestBody) {
        Object[] args = {requestBody};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8ede9161fdd068225cea94a6ac98081c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "8ede9161fdd068225cea94a6ac98081c");
        }
        try {
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (IOException ignored) {
        }
        return "";
    }

}
