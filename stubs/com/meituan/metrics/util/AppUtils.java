// Stand-in for the Metrics SDK (com.meituan.metrics.util): page names, page info and tags of a sample.
package com.meituan.metrics.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class AppUtils {

    /** Page names are the activity's full class name. */
    public static final int PAGE_NAME_CLASS = 0;
    /** Page names are the activity's simple class name. */
    public static final int PAGE_NAME_SIMPLE = 1;

    private AppUtils() {
    }

    public static String getPageName(Activity activity) {
        return getPageName(activity, PAGE_NAME_CLASS);
    }

    public static String getPageName(Activity activity, int mode) {
        if (activity == null) {
            return "";
        }
        return mode == PAGE_NAME_SIMPLE ? activity.getClass().getSimpleName() : activity.getClass().getName();
    }

    /** The page's name and, when given, {@code extra}. */
    public static String getPageInfo(Activity activity, String extra) {
        String name = getPageName(activity);
        return extra == null || extra.isEmpty() ? name : name + "|" + extra;
    }

    /** Tags of a sample of {@code type} taken on {@code activity} (and sub-page {@code adapter}). */
    public static Map<String, Object> getTags(Activity activity, Object adapter, String type) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("type", type);
        tags.put("pageName", getPageName(activity));
        if (adapter != null) {
            tags.put("subPage", adapter.getClass().getName());
        }
        return tags;
    }
}
