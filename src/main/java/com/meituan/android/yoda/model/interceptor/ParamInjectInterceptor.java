/*
 * Adds extra headers, query parameters and form fields from a RequestParams holder to an outgoing
 * HTTP request, for three network stacks: a retrofit2 chain, an OkHttp chain and an nvnetwork Rx
 * chain. Each entry point creates a per-call helper object and stores the params and the chain's
 * current request in it. It then rewrites that request in a fixed order: headers, then the query
 * string, then the form body. Each step replaces the stored request with a rebuilt copy, and the
 * final copy goes to chain.proceed. A step is skipped when its map is empty, and a PatchProxy
 * guard runs before each step that can hand the work to a redirect instead.
 */
package com.meituan.android.yoda.model.interceptor;

import android.text.TextUtils;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static entry points and the static redirect field; all per-request working state
 * lives in the helper object that each call creates.
 */
public final class ParamInjectInterceptor {

    /**
     * Redirect handle that the three static entry points pass to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Headers, query parameters and form fields to add to outgoing requests.
     */
    static final class RequestParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Overrides put and putAll so that every key and value passes through
         * YodaUtils.normalizeHeader before it is stored. A key that normalizes to an existing key
         * replaces that entry, as in any HashMap.
         */
        public HashMap<String, String> headers = new HashMap<String, String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String put(final String key, final String value) {
                        Object[] objArr = {key, value};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c941e755867cbfea64cc0ce6e3865b37", 4611686018427387904L)) {
                            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c941e755867cbfea64cc0ce6e3865b37");
                        }
                        return super.put(YodaUtils.normalizeHeader(key), YodaUtils.normalizeHeader(value));
                    }

                    @Override
                    public void putAll(final Map<? extends String, ? extends String> map) {
                        Object[] objArr = {map};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64ff876586afd046f1c05f710cf8204e", 4611686018427387904L)) {
                            for (Map.Entry<? extends String, ? extends String> entry : map
                                    .entrySet()) {
                                // Routing each entry through put, instead of super.putAll, keeps
                                // bulk inserts normalized as well.
                                put(entry.getKey(), entry.getValue());
                            }
                            return;
                        }
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64ff876586afd046f1c05f710cf8204e");
                    }
                };
        /**
         * Query parameters to append to the URL. The Retrofit and Rx paths copy keys and values
         * into the URL text as given. The OkHttp path adds them through
         * HttpUrl.Builder.addQueryParameter, which percent-encodes them.
         */
        public HashMap<String, String> queryParams = new HashMap<>();
        /**
         * Form fields to merge into the request body. In the OkHttp path they are merged only for
         * form-urlencoded POST requests, and any other request is sent without them.
         */
        public HashMap<String, String> formParams = new HashMap<>();

        public RequestParams() {
        }
    }

    /**
     * Retrofit entry point. The RequestParamWriter holds the working request, and the response
     * from chain.proceed is returned unchanged.
     */
    public static RawResponse interceptRetrofit(com.sankuai.meituan.retrofit2.Interceptor.Chain chain, RequestParams requestParams) throws IOException {
        Object[] objArr = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch produces
        // the result and the body below is skipped. The same guard pattern comes before every step
        // in this file.
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "5063f9e7cc4499cfbe1661ec685ca468", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "5063f9e7cc4499cfbe1661ec685ca468");
        }
        // A fresh writer per call keeps the working request local to this invocation.
        RequestParamWriter requestParamWriter = new RequestParamWriter();
        Object[] objArr2 = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect3 = RequestParamWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, requestParamWriter, changeQuickRedirect3, false, "a91284c35b90c9b34f0b99b731a9b968", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr2, requestParamWriter, changeQuickRedirect3, false, "a91284c35b90c9b34f0b99b731a9b968");
        }
        // Both fields must be set before the steps below, which read params and replace request in
        // place.
        requestParamWriter.params = requestParams;
        requestParamWriter.request = chain.request();
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = RequestParamWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, requestParamWriter, changeQuickRedirect4, false, "c8476dcef0e40a4aa06a4202e176411a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, requestParamWriter, changeQuickRedirect4, false, "c8476dcef0e40a4aa06a4202e176411a");
        } else if (requestParamWriter.params.headers.size() > 0) {
            // Starts from a copy of the current request and adds one header per map entry. The
            // order follows the HashMap's iteration, which is unspecified.
            com.sankuai.meituan.retrofit2.Request.Builder newBuilder = requestParamWriter.request.newBuilder();
            for (Map.Entry<String, String> entry : requestParamWriter.params.headers.entrySet()) {
                newBuilder.addHeader(entry.getKey(), entry.getValue()).build();
            }
            requestParamWriter.request = newBuilder.build();
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = RequestParamWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, requestParamWriter, changeQuickRedirect5, false, "43fc8f8c03c6c0d7682f173d9aa059fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, requestParamWriter, changeQuickRedirect5, false, "43fc8f8c03c6c0d7682f173d9aa059fd");
        } else if (requestParamWriter.params.queryParams.size() > 0) {
            String url = requestParamWriter.request.url();
            // A null URL leaves the request unchanged, so the query step does nothing.
            if (url != null) {
                StringBuilder sb = new StringBuilder(url);
                // Chooses the separator: '?' when the URL has no query yet, or '&' when it has one
                // that does not already end in '&'.
                if (!url.contains("?")) {
                    sb.append("?");
                } else if (sb.lastIndexOf("&") != sb.length() - 1) {
                    sb.append("&");
                }
                for (Map.Entry<String, String> entry : requestParamWriter.params.queryParams.entrySet()) {
                    sb.append(entry.getKey());
                    sb.append('=');
                    sb.append(entry.getValue());
                    sb.append("&");
                }
                // Removes the trailing '&' that the loop leaves behind. Example: "/p" with {a=1}
                // builds "/p?a=1&" and ends as "/p?a=1"; "/p?x=2" with {a=1} ends as "/p?x=2&a=1".
                sb.deleteCharAt(sb.length() - 1);
                requestParamWriter.request = requestParamWriter.request.newBuilder().url(sb.toString()).build();
            }
        }
        // The form step for this path runs after headers and query, so it works on the request
        // they produced; the result is then sent.
        requestParamWriter.appendFormBody();
        return chain.proceed(requestParamWriter.request);
    }

    /**
     * OkHttp entry point. It follows the same header, query and form order, using OkHttp's
     * builders for the URL and the body.
     */
    public static Response interceptOkHttp(com.squareup.okhttp.Interceptor.Chain chain, RequestParams requestParams) throws IOException {
        boolean isFormPost = false;
        Object[] objArr = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "6fb335275b80eefcf726055bd6f8eca9", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "6fb335275b80eefcf726055bd6f8eca9");
        }
        OkHttpParamInterceptor okHttpParamInterceptor = new OkHttpParamInterceptor();
        Object[] objArr2 = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect3 = OkHttpParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, okHttpParamInterceptor, changeQuickRedirect3, false, "bcdcbe96192f9d430cae3baf9e130432", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(objArr2, okHttpParamInterceptor, changeQuickRedirect3, false, "bcdcbe96192f9d430cae3baf9e130432");
        }
        okHttpParamInterceptor.params = requestParams;
        okHttpParamInterceptor.request = chain.request();
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = OkHttpParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, okHttpParamInterceptor, changeQuickRedirect4, false, "41ec6a4d0f42565b799322aff78d8e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, okHttpParamInterceptor, changeQuickRedirect4, false, "41ec6a4d0f42565b799322aff78d8e7d");
        } else if (okHttpParamInterceptor.params.headers.size() > 0) {
            // OkHttp's addHeader appends rather than replaces, so a name that is already on the
            // request can end up with two values.
            com.squareup.okhttp.Request.Builder requestBuilder = okHttpParamInterceptor.request.newBuilder();
            for (Map.Entry<String, String> entry : okHttpParamInterceptor.params.headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            okHttpParamInterceptor.request = requestBuilder.build();
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = OkHttpParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, okHttpParamInterceptor, changeQuickRedirect5, false, "e15e501b7781508556cc89b0195d5d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, okHttpParamInterceptor, changeQuickRedirect5, false, "e15e501b7781508556cc89b0195d5d4a");
        } else if (okHttpParamInterceptor.params.queryParams.size() > 0) {
            // Builds on the parsed HttpUrl, so existing query parameters are kept. Each new pair
            // is appended and encoded, and a repeated name is added again, not replaced.
            HttpUrl.Builder urlBuilder = okHttpParamInterceptor.request.httpUrl().newBuilder();
            for (Map.Entry<String, String> entry : okHttpParamInterceptor.params.queryParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            okHttpParamInterceptor.request = okHttpParamInterceptor.request.newBuilder().url(urlBuilder.build()).build();
        }
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = OkHttpParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, okHttpParamInterceptor, changeQuickRedirect6, false, "8b12a852bd84036237ca288b6d13e685", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, okHttpParamInterceptor, changeQuickRedirect6, false, "8b12a852bd84036237ca288b6d13e685");
        } else if (okHttpParamInterceptor.params.formParams.size() > 0) {
            com.squareup.okhttp.Request request = okHttpParamInterceptor.request;
            Object[] objArr6 = {request};
            ChangeQuickRedirect changeQuickRedirect7 = OkHttpParamInterceptor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, okHttpParamInterceptor, changeQuickRedirect7, false, "a3a6c7bffa3468b5df46ab6f3bf680a9", 4611686018427387904L)) {
                isFormPost = (Boolean) PatchProxy.accessDispatch(objArr6, okHttpParamInterceptor, changeQuickRedirect7, false, "a3a6c7bffa3468b5df46ab6f3bf680a9");
            } else if (request != null && TextUtils.equals(request.method(), "POST")) {
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null && contentType.subtype() != null && TextUtils.equals(contentType.subtype().toLowerCase(), "x-www-form-urlencoded")) {
                        isFormPost = true;
                    }
                }
            }
            if (isFormPost) {
                // FormEncodingBuilder encodes the new fields, and its body is then read back as
                // text so it can be joined to the existing body string.
                FormEncodingBuilder formBuilder = new FormEncodingBuilder();
                for (Map.Entry<String, String> entry : okHttpParamInterceptor.params.formParams.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
                String readBody = okHttpParamInterceptor.readRequestBody(okHttpParamInterceptor.request.body());
                // Example: an existing body "a=1" with formParams {b=2} gives "a=1&b=2"; an empty
                // existing body gives just "b=2".
                String merged = readBody + (readBody.length() > 0 ? "&" : "") + okHttpParamInterceptor.readRequestBody(formBuilder.build());
                // The rebuilt body always carries the UTF-8 form content type, whatever charset
                // the original declared, and post() keeps the method as POST.
                okHttpParamInterceptor.request = okHttpParamInterceptor.request.newBuilder().post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), merged)).build();
            }
        }
        return chain.proceed(okHttpParamInterceptor.request);
    }

    /**
     * Rx entry point for nvnetwork requests. It uses the same three steps, with the form merge
     * done through helper methods on ParamInterceptor.
     */
    public static rx.Observable<NetworkResponse> interceptRx(RxInterceptor.Chain chain, RequestParams requestParams) {
        Object[] objArr = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "57564ea4e4aee7fa73a992cfd3d17acf", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "57564ea4e4aee7fa73a992cfd3d17acf");
        }
        ParamInterceptor rxParamInterceptor = new ParamInterceptor();
        Object[] objArr2 = {chain, requestParams};
        ChangeQuickRedirect changeQuickRedirect3 = ParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, rxParamInterceptor, changeQuickRedirect3, false, "b769ab7187edcb28d35bae8cbce9d1e7", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr2, rxParamInterceptor, changeQuickRedirect3, false, "b769ab7187edcb28d35bae8cbce9d1e7");
        }
        rxParamInterceptor.params = requestParams;
        rxParamInterceptor.request = chain.request();
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = ParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, rxParamInterceptor, changeQuickRedirect4, false, "9c6383d8566fd4fd2ca0062fc8a9b249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, rxParamInterceptor, changeQuickRedirect4, false, "9c6383d8566fd4fd2ca0062fc8a9b249");
        } else if (rxParamInterceptor.params.headers.size() > 0) {
            // Headers are added through the nvnetwork builder's addHeaders, one call per map
            // entry.
            com.dianping.nvnetwork.Request.Builder requestBuilder = rxParamInterceptor.request.newBuilder();
            for (Map.Entry<String, String> entry : rxParamInterceptor.params.headers.entrySet()) {
                requestBuilder.addHeaders(entry.getKey(), entry.getValue());
            }
            rxParamInterceptor.request = requestBuilder.build();
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = ParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, rxParamInterceptor, changeQuickRedirect5, false, "da4b98bc81d9fea1b7faab29caee44e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, rxParamInterceptor, changeQuickRedirect5, false, "da4b98bc81d9fea1b7faab29caee44e2");
        } else if (rxParamInterceptor.params.queryParams.size() > 0) {
            // Uses the same text-based query append as the Retrofit path: the separator depends on
            // whether '?' is present, values go in as given, and the trailing '&' is removed.
            String url = rxParamInterceptor.request.url();
            if (url != null) {
                StringBuilder sb = new StringBuilder(url);
                if (!url.contains("?")) {
                    sb.append("?");
                } else if (sb.lastIndexOf("&") != sb.length() - 1) {
                    sb.append("&");
                }
                for (Map.Entry<String, String> entry : rxParamInterceptor.params.queryParams.entrySet()) {
                    sb.append(entry.getKey());
                    sb.append('=');
                    sb.append(entry.getValue());
                    sb.append("&");
                }
                sb.deleteCharAt(sb.length() - 1);
                rxParamInterceptor.request = rxParamInterceptor.request.newBuilder().url(sb.toString()).build();
            }
        }
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = ParamInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, rxParamInterceptor, changeQuickRedirect6, false, "00a082af5c1a24ecd11625504dc8b6eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, rxParamInterceptor, changeQuickRedirect6, false, "00a082af5c1a24ecd11625504dc8b6eb");
        } else if (rxParamInterceptor.params.formParams.size() > 0 && rxParamInterceptor.isFormPostRequest(rxParamInterceptor.request)) {
            String readBody = rxParamInterceptor.readRequestBody(rxParamInterceptor.request);
            // "&" is inserted only when the body is non-empty and does not already end in "&", so
            // an empty body yields just the new fields with no leading separator.
            String merged = readBody + (readBody.length() > 0 && !readBody.endsWith("&") ? "&" : "") + rxParamInterceptor.toQueryString(rxParamInterceptor.params.formParams);
            // The merged text becomes the new body through input(). String.getBytes() encodes it
            // with the platform default charset.
            rxParamInterceptor.request = rxParamInterceptor.request.newBuilder().input(new ByteArrayInputStream(merged.getBytes())).build();
        }
        // All rewriting above happens eagerly when interceptRx is called, before the Observable
        // from chain.proceed is returned, not when it is subscribed.
        return chain.proceed(rxParamInterceptor.request);
    }
}
