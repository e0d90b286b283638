package com.meituan.android.paybase.utils;

import com.meituan.android.common.statistics.Statistics;

import java.util.Map;

/**
 * Reports a page view of a payment page on the statistics channel of its business.
 */
public final class PageReporter {
    private PageReporter() {
    }

    public static void reportPage(String pageName, Map<String, Object> properties, String channel) {
        Statistics.getChannel(channel).writePageView(pageName, pageName, properties);
    }
}
