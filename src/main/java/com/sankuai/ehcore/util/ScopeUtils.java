package com.sankuai.ehcore.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Scopes of enhanced pages: the host of a page url, and the keys cache files are named by.
 */
public final class ScopeUtils {

    private ScopeUtils() {
    }

    /** The host of the url; "" when it has none. */
    public static String getScope(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * The scope as a key that fits in a cache file name: every character other than letters,
     * digits, '.' and '-' becomes '-', so the name's '_' separators stay unique.
     */
    public static String toScopeKey(String scope) {
        return scope == null ? "" : scope.replaceAll("[^A-Za-z0-9.-]", "-");
    }

    /** The key URL-encoded as a query value. */
    public static String encodeKey(String key) {
        if (key == null) {
            return "";
        }
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return key;
        }
    }
}
