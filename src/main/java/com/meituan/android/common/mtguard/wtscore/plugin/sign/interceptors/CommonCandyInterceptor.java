package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import android.text.TextUtils;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.core.AddSigUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs a request given by its parts (for callers that do not go through OkHttp) and gives the
 * mtgsig signature value.
 */
public class CommonCandyInterceptor {

    /**
     * The "mtgsig" value for the request; null when no signature was made. The query, when
     * given, is added to the address; encoding is the request's Content-Encoding (or null).
     */
    public String getRequestSignature(String method, URI uri, String query, String encoding, String host, byte[] body) {
        URI target = uri;
        if (!TextUtils.isEmpty(query) && uri.getRawQuery() == null) {
            target = URI.create(uri.toString() + "?" + query);
        }
        Map<String, String> original = new HashMap<>();
        if (!TextUtils.isEmpty(encoding)) {
            original.put("Content-Encoding", encoding);
        }
        if (!TextUtils.isEmpty(host)) {
            original.put("Host", host);
        }
        Map<String, String> sigHeaders = new HashMap<>();
        if ("GET".equalsIgnoreCase(method)) {
            AddSigUtils.get(target, null, null, sigHeaders);
        } else {
            AddSigUtils.other(target, body, null, null, sigHeaders, method, original);
        }
        return sigHeaders.get("mtgsig");
    }
}
