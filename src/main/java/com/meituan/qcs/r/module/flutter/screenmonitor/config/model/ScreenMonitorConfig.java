/*
 * Holds the screen-monitor settings read from the JSON keys maxCount, enableScreenMonitor and
 * pagesConfig, and finds the per-page entry for a page name and event. Both lookups walk
 * pageConfigs in list order, skip null entries and stop at the first entry whose match accepts the
 * pair, so of two entries with the same name and event the earlier one wins. matchPageEvent only
 * answers whether such an entry exists, while getScreenMonitorPageConfig returns that entry or a
 * freshly built default.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.config.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕监控配置的实体类
 */
public class ScreenMonitorConfig {

    /**
     * When PatchProxy.isSupport accepts this static redirect for a call, each method here passes
     * its arguments to PatchProxy.accessDispatch and returns that result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to 3 in the constructor; no method in this class reads it.
     */
    @SerializedName("maxCount")
    public int maxCount;

    /**
     * Defaults to false; the lookups below do not check it, so they match entries whatever its
     * value.
     */
    @SerializedName("enableScreenMonitor")
    public boolean enableScreenMonitor;

    /**
     * The JSON key is pagesConfig, not the field name.
     */
    @SerializedName("pagesConfig")
    public List<ScreenMonitorPageConfig> pageConfigs;

    /**
     * Gson uses this no-arg constructor when present, so keys missing from the JSON keep these
     * defaults.
     */
    public ScreenMonitorConfig(){
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "6924039635ca8fc74a117a8e54e20dda" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "6924039635ca8fc74a117a8e54e20dda");
        }else {
            maxCount = 3;
            enableScreenMonitor = false;
            // Starting with an empty list lets a default config run both lookups and simply find
            // nothing.
            pageConfigs = new ArrayList<>();
        }
    }

    @Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "aeaaf03257a79f11d0d87b4bdd58d164" ,4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "aeaaf03257a79f11d0d87b4bdd58d164");
        }else {
            return "ScreenMonitorConfig{" +
                    "maxCount=" + maxCount +
                    ", enableScreenMonitor=" + enableScreenMonitor +
                    ", pageConfigs=" + pageConfigs +
                    '}';
        }
    }

    /**
     * Example: with entries ("home","api/a") and ("home","api/b"), the call ("home","api/b")
     * returns true, and ("home","api/c") returns false.
     */
    public boolean matchPageEvent(String pageName, String pageEvent){
        if(PatchProxy.isSupport(new Object[]{pageName ,pageEvent} ,this, changeQuickRedirect, false, "148d05de3a3bb4714d9c1ccccacb45be" ,4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{pageName ,pageEvent} ,this, changeQuickRedirect, false, "148d05de3a3bb4714d9c1ccccacb45be");
        }else {
            // TextUtils.equals treats two nulls as equal, so without this guard a null argument
            // could match an entry whose pageName or pageEvent was left null.
            if(TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageEvent)){
                return false;
            }
            for (ScreenMonitorPageConfig pageConfig : pageConfigs){
                if(pageConfig != null && pageConfig.match(pageName, pageEvent)){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Never returns null: either the live entry from pageConfigs, so changes to it affect this
     * config, or a new default that belongs to no list.
     */
    @NonNull
    public ScreenMonitorPageConfig getScreenMonitorPageConfig(String pageName, String pageEvent){
        if(PatchProxy.isSupport(new Object[]{pageName ,pageEvent} ,this, changeQuickRedirect, false, "4ec65fb3f28c85765b8cc2748a72431e" ,4611686018427387904L)){
            return (ScreenMonitorPageConfig) PatchProxy.accessDispatch(new Object[]{pageName ,pageEvent} ,this, changeQuickRedirect, false, "4ec65fb3f28c85765b8cc2748a72431e");
        }else {
            // Built before the guard, so every call allocates one and reads the screen size, even
            // when a listed entry is returned.
            ScreenMonitorPageConfig defaultConfig = new ScreenMonitorPageConfig();
            if(TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageEvent)){
                return defaultConfig;
            }
            for (ScreenMonitorPageConfig pageConfig : pageConfigs) {
                if (pageConfig != null && pageConfig.match(pageName, pageEvent)) {
                    return pageConfig;
                }
            }
            return defaultConfig;
        }
    }
}
