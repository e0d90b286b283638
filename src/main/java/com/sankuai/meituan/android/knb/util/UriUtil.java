package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.os.Bundle;

/**
 * Uri helpers of the web container.
 */
public final class UriUtil {

    private UriUtil() {
    }

    /**
     * Puts each query parameter of uri into bundle under its own name (the first value where a
     * name repeats). An opaque uri such as "mailto:x" has no query and adds nothing.
     */
    public static void fillQueryParameterInBundle(Uri uri, Bundle bundle) {
        if (uri == null || bundle == null || uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
    }
}
