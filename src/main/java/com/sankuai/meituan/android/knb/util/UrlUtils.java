package com.sankuai.meituan.android.knb.util;

import android.text.TextUtils;

/**
 * Page keys of the web container.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The page a url opens, as preload configs name pages: the url without its query and
     * fragment. Null or empty gives "".
     */
    public static String getKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** The url without its query (and fragment). */
    public static String removeQuery(String url) {
        return getKey(url);
    }

    /** The resource a url names, as service worker rules name files: host and path, no scheme or query. */
    public static String getFileKey(String url) {
        String key = getKey(url);
        int scheme = key.indexOf("://");
        return scheme >= 0 ? key.substring(scheme + 3) : key;
    }
}
