// Stand-in for the LX statistics SDK (com.meituan.android.common.statistics): what is known of one page (activity or fragment).
package com.meituan.android.common.statistics.pageinfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PageInfo {

    private final String key;
    private volatile String pageName;
    private volatile String category;
    private final ConcurrentHashMap<String, Object> valLab = new ConcurrentHashMap<>();

    public PageInfo(String key, String pageName) {
        this.key = key;
        this.pageName = pageName;
    }

    public String getKey() {
        return key;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /** The channel the page's events go to, or null for the default channel. */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ConcurrentHashMap<String, Object> getValLab() {
        return valLab;
    }

    /** Adds the entries with a value (ConcurrentHashMap holds no null). */
    public void addValLab(Map<String, Object> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                valLab.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void clearValLab() {
        valLab.clear();
    }
}
