package com.sankuai.titans;

import android.net.Uri;

/**
 * Page naming for the web container's reports.
 */
public final class ReportPageNames {

    private ReportPageNames() {
    }

    /** The page's address without query or fragment: scheme://host/path; "" for no page. */
    public static String getPageName(Uri uri) {
        if (uri == null) {
            return "";
        }
        return uri.getScheme() + "://" + (uri.getHost() == null ? "" : uri.getHost())
            + (uri.getPath() == null ? "" : uri.getPath());
    }
}
