/*
 * Merges extra headers, URL query parameters and form body parameters from a RequestParams object
 * into an nvnetwork request, then passes the rebuilt request down the interceptor chain. intercept
 * stores the params and the chain's request in fields. The three add steps then run in a fixed
 * order; each reads the current request field and may replace it with a rebuilt copy, so each step
 * sees the previous step's result. Because this state lives in fields, intercept must run before
 * any add step, and an instance handles one request at a time.
 */
package com.meituan.android.yoda.model.interceptor;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds the configured headers, query parameters and body parameters to an nvnetwork request.
 */
public final class ParamInterceptor {

    // Set by Robust when a hot-fix patch replaces methods of this class.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Params of the request being intercepted; intercept sets them and every add step reads them.
     */
    ParamInjectInterceptor.RequestParams params;

    /**
     * Working copy of the request. Each add step replaces it only when it changes something, and
     * intercept forwards its final value to proceed.
     */
    Request request;

    public final Observable<NetworkResponse> intercept(RxInterceptor.Chain chain, ParamInjectInterceptor.RequestParams params) {
        Object[] args = {chain, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect accepts this call, the whole method is handed to it and the local
        // logic below is skipped; every method here starts with the same guard.
        if (PatchProxy.isSupport(args, this, redirect, false, "b769ab7187edcb28d35bae8cbce9d1e7", 4611686018427387904L)) {
            return (Observable<NetworkResponse>) PatchProxy.accessDispatch(args, this, redirect, false, "b769ab7187edcb28d35bae8cbce9d1e7");
        }
        this.params = params;
        request = chain.request();
        // The body check in addBodyParams reads the headers of the request as rebuilt here, so a
        // configured form Content-Type header also makes a POST eligible for body parameters.
        addHeaders();
        addQueryParams();
        addBodyParams();
        return chain.proceed(request);
    }

    private void addHeaders() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9c6383d8566fd4fd2ca0062fc8a9b249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9c6383d8566fd4fd2ca0062fc8a9b249");
            return;
        }
        // With no configured headers the request object stays as it is and no rebuild happens.
        if (params.headers.size() > 0) {
            Request.Builder newReqBuilder = request.newBuilder();
            for (Map.Entry<String, String> entry : params.headers.entrySet()) {
                newReqBuilder.addHeaders(entry.getKey(), entry.getValue());
            }
            request = newReqBuilder.build();
        }
    }

    private void addQueryParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "da4b98bc81d9fea1b7faab29caee44e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "da4b98bc81d9fea1b7faab29caee44e2");
            return;
        }
        if (params.queryParams.size() > 0) {
            String url = request.url();
            // A null URL leaves the request unchanged, even when query parameters are configured.
            if (url != null) {
                StringBuilder builder = new StringBuilder(url);
                // "a/b" gets "?", "a/b?x=1" gets "&", and "a/b?x=1&" already ends with '&' and
                // gets nothing.
                if (!url.contains("?")) {
                    builder.append("?");
                } else if (builder.lastIndexOf("&") != (builder.length() - 1)) {
                    builder.append("&");
                }

                // Each pair is followed by '&', and the last one is removed below, so {k=v} on
                // "a/b?x=1" yields "a/b?x=1&k=v".
                for (Map.Entry<String, String> entry : params.queryParams.entrySet()) {
                    builder.append(entry.getKey()).append('=').append(entry.getValue());
                    builder.append("&");
                }
                builder.deleteCharAt(builder.length() - 1);
                request = request.newBuilder().url(builder.toString()).build();
            }
        }
    }

    private void addBodyParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "00a082af5c1a24ecd11625504dc8b6eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "00a082af5c1a24ecd11625504dc8b6eb");
            return;
        }
        // Only POST requests with a body and a form or plain-text Content-Type get extra body
        // parameters; all other requests (JSON, ...) pass through with their body untouched.
        if (params.formParams.size() > 0 && isFormPostRequest(request)) {
            // An existing body "a=1" becomes "a=1&" below, then gains the configured pairs, for
            // example "a=1&k=v".
            String bodyPar = readRequestBody(request);
            // Adds a '&' separator only when the body is non-empty and does not already end with
            // one, so an empty body gives just "k=v".
            bodyPar += bodyPar.length() > 0 && !bodyPar.endsWith("&") ? "&" : "";
            bodyPar += toQueryString(params.formParams);
            // Only the body stream is swapped; newBuilder keeps the method, URL and headers
            // already set by the earlier steps.
            request = request.newBuilder().input(new ByteArrayInputStream(bodyPar.getBytes())).build();
        }
    }

    final boolean isFormPostRequest(Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b086c9fa5a16882c13310db9b8cf2d9a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "b086c9fa5a16882c13310db9b8cf2d9a");
        }
        // A null request, a method other than POST (compared case-insensitively), or a missing
        // body or header map all make the request ineligible.
        if (request == null) {
            return false;
        }
        if (!"POST".equalsIgnoreCase(request.method())) {
            return false;
        }
        if (request.input() == null || request.headers() == null) {
            return false;
        }
        // Header names are matched case-insensitively, and the media type is matched by substring
        // after lower-casing, so "Application/X-WWW-Form-Urlencoded; charset=utf-8" still counts.
        for (Map.Entry<String, String> entry : request.headers().entrySet()) {
            if (entry != null && "Content-Type".equalsIgnoreCase(entry.getKey())) {
                String value = entry.getValue();
                if (value == null) {
                    continue;
                }
                value = value.toLowerCase();
                if (value.contains("application/x-www-form-urlencoded")
                        || value.contains("text/plain")) {
                    return true;
                }
            }
        }
        return false;
    }

    final String readRequestBody(Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4efcab25dcec918cd79a15693c7ded49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "4efcab25dcec918cd79a15693c7ded49");
        }
        try {
            InputStream inputStream = request.input();
            // The buffer is sized from available() and filled by one read call.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            return new String(bytes);
        } catch (IOException ignored) {
        }
        return "";
    }

    /**
     * Joins the entries as key=value pairs separated by '&'; an empty map yields "". Pair order
     * follows HashMap iteration, so {a=1, b=2} may give "a=1&b=2" or "b=2&a=1".
     */
    final String toQueryString(HashMap<String, String> params) {
        Object[] args = {params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1415ec7ff4f9920218942d2399bf68f1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "1415ec7ff4f9920218942d2399bf68f1");
        }
        if (params.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(entry.getKey()).append('=').append(entry.getValue());
                builder.append("&");
            }
            // Removes the '&' appended after the last pair.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }
}
