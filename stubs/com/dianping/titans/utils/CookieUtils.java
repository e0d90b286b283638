// Stand-in for the Titans web container's cookie helper (com.dianping.titans.utils.CookieUtils): puts cookies a native request received into the web view's cookie store.
package com.dianping.titans.utils;

import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.List;

public final class CookieUtils {
    private CookieUtils() {
    }

    /** Each cookie is set for its domain (and path), so pages of that domain send it. */
    public static void setCookies(List<HttpCookie> cookies) {
        if (cookies == null) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (HttpCookie cookie : cookies) {
            if (cookie.getDomain() == null) {
                continue;
            }
            StringBuilder value = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue());
            value.append("; domain=").append(cookie.getDomain());
            if (cookie.getPath() != null) {
                value.append("; path=").append(cookie.getPath());
            }
            manager.setCookie(cookie.getDomain(), value.toString());
        }
    }
}
