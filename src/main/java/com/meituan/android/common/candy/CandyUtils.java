/*
 * Exposes GET, POST and other-method signing calls. Each short overload passes its arguments on
 * with CandyVersion.Ver1_0 and a null filter. Each full overload returns null and writes nothing
 * into outHeaders.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import java.net.URI;
import java.util.Map;

/**
 * Request signing. The signature is computed by the device security module, which this build
 * does not hold, so no request is signed here: each processor returns null (the caller then sends
 * the request unchanged) and adds no header.
 */
public final class CandyUtils {

    private CandyUtils() {
    }

    public static URI candyProcessorGet(Context context, URI uri, String userAgent, String contentType,
                                        Map<String, String> outHeaders) {
        // This uses version Ver1_0 and no whitelist filter.
        return candyProcessorGet(context, uri, userAgent, contentType, outHeaders, CandyVersion.Ver1_0, null);
    }

    public static URI candyProcessorGet(Context context, URI uri, String userAgent, String contentType,
                                        Map<String, String> outHeaders, CandyVersion version, IWhiteListFilter filter) {
        // Every argument is ignored, and the result is null for any input.
        return null;
    }

    public static URI candyProcessorPost(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                         Map<String, String> outHeaders, Map<String, String> requestHeaders) {
        // This has the same defaults as the GET overload; body and requestHeaders are passed on
        // unchanged.
        return candyProcessorPost(context, uri, body, userAgent, contentType, outHeaders, requestHeaders, CandyVersion.Ver1_0, null);
    }

    public static URI candyProcessorPost(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                         Map<String, String> outHeaders, Map<String, String> requestHeaders,
                                         CandyVersion version, IWhiteListFilter filter) {
        // This returns null without reading body or requestHeaders.
        return null;
    }

    public static URI candyProcessorOther(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                          Map<String, String> outHeaders, String method, Map<String, String> requestHeaders) {
        // method carries the HTTP verb, and it is passed on with the Ver1_0 and null-filter
        // defaults.
        return candyProcessorOther(context, uri, body, userAgent, contentType, outHeaders, method, requestHeaders,
                CandyVersion.Ver1_0, null);
    }

    public static URI candyProcessorOther(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                          Map<String, String> outHeaders, String method, Map<String, String> requestHeaders,
                                          CandyVersion version, IWhiteListFilter filter) {
        // This returns null for every method value.
        return null;
    }
}
