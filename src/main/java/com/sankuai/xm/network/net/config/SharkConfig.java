/*
 * Plain mutable holder for one parsed Shark config: an app id, the enable flag and URL substrings
 * that limit which requests use Shark. loadConfig fills it through the setters, and a null filter
 * list means no limit.
 */
package com.sankuai.xm.network.net.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SharkConfig {
    public static ChangeQuickRedirect quickRedirect;
    int appId;
    /**
     * Holds the list passed to setUrlFilters; it stays null when the source JSON had no
     * url_filters array.
     */
    List<String> urlFilters;
    boolean sharkEnable;

    public final int getAppId() {
        return appId;
    }

    public final void setAppId(int appId) {
        this.appId = appId;
    }

    public final List<String> getUrlFilters() {
        return urlFilters;
    }

    public final void setUrlFilters(List<String> urlFilters) {
        this.urlFilters = urlFilters;
    }

    public final boolean isSharkEnable() {
        return sharkEnable;
    }

    public final void setSharkEnable(boolean sharkEnable) {
        this.sharkEnable = sharkEnable;
    }

    /**
     * Feeds the parsed-config log line in loadConfig.
     */
    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5a5e0b7e6699f784d8ff61e740ce054a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5a5e0b7e6699f784d8ff61e740ce054a");
        }
        return "SharkConfig{" +
                "mAppId=" + appId +
                ", mUrlFilters=" + urlFilters +
                ", mSharkEnable=" + sharkEnable +
                '}';
    }
}
