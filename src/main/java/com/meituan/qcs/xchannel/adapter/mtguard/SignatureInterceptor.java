/*
 * Rewrites outgoing okhttp requests in two stages: intercept first adds a "siua" header built from
 * MTGuard's user identification bytes. It then passes that signed request to the CandyUtils GET
 * processor, which may return a new URL plus extra headers to attach. A failure or a non-GET
 * method in the second stage leaves the signed request as it is. Every method first asks
 * PatchProxy, through the shared static patchRedirect, whether a replacement is registered for its
 * key, and if so returns the dispatched result instead of running its own body.
 */
package com.meituan.qcs.xchannel.adapter.mtguard;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.candy.CandyUtils;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.qcs.xchannel.publish.RequestInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Headers;

public final class SignatureInterceptor implements RequestInterceptor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set from context.getApplicationContext(), so the interceptor keeps the app-wide context
     * rather than the possibly shorter-lived one passed in; both MTGuard and CandyUtils receive
     * it.
     */
    private Context appContext;

    public SignatureInterceptor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81009f9dc61611cd8eac284f367a6c60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81009f9dc61611cd8eac284f367a6c60");
            return;
        }
        this.appContext = context.getApplicationContext();
    }

    @Override // com.meituan.qcs.xchannel.publish.RequestInterceptor
    public final Request intercept(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Order matters: signing runs first, so the siua header is already on the request that
        // rewriteWithCandy reads and rebuilds.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26eecd7ff88cf95d9cdd748f253c0b94", 4611686018427387904L) ? (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26eecd7ff88cf95d9cdd748f253c0b94") : rewriteWithCandy(signRequest(request));
    }

    /**
     * Copies every header pair into map with put, so a name that appears more than once keeps only
     * its last value; for example, Accept: a then Accept: b leaves Accept=b. A null headers object
     * adds nothing.
     */
    private void collectHeaders(Map<String, String> map, Request request) {
        Object[] objArr = {map, request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81241b74409cc926216856af56d216c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81241b74409cc926216856af56d216c9");
            return;
        }
        Headers headers = request.headers();
        if (headers == null) {
            return;
        }
        // Each header is one name/value pair; size() counts the pairs.
        int length = headers.size();
        for (int i = 0; i < length; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            map.put(name, value);
        }
    }

    private Request rewriteWithCandy(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c3af2ad40d4c8f1b1843438eedb9f48", 4611686018427387904L)) {
            return (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c3af2ad40d4c8f1b1843438eedb9f48");
        }
        // Filled by CandyUtils during the call and later appended to the rebuilt request.
        HashMap<String, String> extraHeaders = new HashMap<>();
        HashMap<String, String> requestHeaders = new HashMap<>();
        String userAgent = request.header("User-Agent");
        String contentType = "";
        // The check is on a constant empty string and so is true, which makes contentType the
        // request's Content-Type header, or null when that header is absent.
        if (TextUtils.isEmpty("")) {
            contentType = request.header("Content-Type");
        }
        collectHeaders(requestHeaders, request);
        URI uri = null;
        try {
            // Only GET requests are processed; for POST and other methods uri stays null and the
            // request is returned below unchanged.
            if (request.method().equalsIgnoreCase("get")) {
                uri = CandyUtils.candyProcessorGet(this.appContext, new URI(request.url().toString()), userAgent, contentType, extraHeaders);
            }
        } catch (Exception e) {
            // on failure the request is passed on unchanged
        } catch (Throwable th) {
            // Errors that are not Exceptions are rethrown and escape intercept.
            throw th;
        }
        // A null result from the processor is handled the same way as a caught exception.
        if (uri == null) {
            return request;
        }
        // toASCIIString percent-encodes any non-ASCII characters in the processed URI before
        // okhttp parses it.
        Request.Builder builder = request.newBuilder().url(uri.toASCIIString());
        for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
            // addHeader appends, so a name already on the request gets a second value rather than
            // being replaced.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private Request signRequest(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // addHeader appends here too, so a siua header already on the request is kept alongside
        // the new one.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9380865bc8b108e0de2350daf01be605", 4611686018427387904L) ? (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9380865bc8b108e0de2350daf01be605") : request.newBuilder().addHeader("siua", decodeIdentity(MTGuard.userIdentification(this.appContext))).build();
    }

    /**
     * Turns the identification bytes into text with the platform default charset, then strips
     * characters through stripChinese; null bytes yield an empty header value instead of a
     * failure.
     */
    private static String decodeIdentity(byte[] bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "22a777aff7e18248c26ba9c8301dd617", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "22a777aff7e18248c26ba9c8301dd617");
        }
        if (bytes == null) {
            return "";
        }
        String str = new String(bytes);
        Object[] objArr2 = {str};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        return PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "42b938715981f547cc85c910a6bff797", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "42b938715981f547cc85c910a6bff797") : stripChinese(str);
    }

    // Removes CJK ideographs and parentheses.
    private static String stripChinese(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Example: ab(c) becomes abc, because both parentheses are inside the character class
        // along with the ideograph range.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "42b938715981f547cc85c910a6bff797", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "42b938715981f547cc85c910a6bff797") : text.replaceAll("[(\\u4e00-\\u9fa5)]", "");
    }
}
