// Stand-in for the LX statistics SDK (com.meituan.android.common.statistics): the page infos by page key.
package com.meituan.android.common.statistics.pageinfo;

import java.util.concurrent.ConcurrentHashMap;

public final class PageInfoManager {

    private static final PageInfoManager INSTANCE = new PageInfoManager();

    private final ConcurrentHashMap<String, PageInfo> pages = new ConcurrentHashMap<>();

    private PageInfoManager() {
    }

    public static PageInfoManager getInstance() {
        return INSTANCE;
    }

    /** Registers the page under {@code key}, or renames the one already there. */
    public PageInfo addPageInfo(String key, String pageName) {
        if (key == null) {
            return null;
        }
        PageInfo info = pages.get(key);
        if (info == null) {
            PageInfo created = new PageInfo(key, pageName);
            info = pages.putIfAbsent(key, created);
            if (info == null) {
                return created;
            }
        }
        info.setPageName(pageName);
        return info;
    }

    public PageInfo getPageInfo(String key) {
        return key == null ? null : pages.get(key);
    }

    public void removePageInfo(String key) {
        if (key != null) {
            pages.remove(key);
        }
    }
}
