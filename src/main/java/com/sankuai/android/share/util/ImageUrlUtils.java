package com.sankuai.android.share.util;

import android.text.TextUtils;

/**
 * Normalises the image urls of share cards before they are loaded.
 */
public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    /**
     * Gives a scheme-relative url ("//host/x.png") the https scheme; other urls pass unchanged.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }

    /**
     * Like formatUrl; also drops a size template ("/w.h/") that some image hosts put in the path.
     */
    public static String formatImageUrl(String url) {
        String formatted = formatUrl(url);
        return TextUtils.isEmpty(formatted) ? formatted : formatted.replace("/w.h/", "/");
    }
}
