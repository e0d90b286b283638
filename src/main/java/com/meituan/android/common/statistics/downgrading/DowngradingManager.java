/*
 * Reads a downgrade configuration object once, from the Luban store under the key
 * "lx_android_downgrade", and answers flag queries from it. getInstance lazily builds the single
 * instance, whose constructor fetches the JsonObject. Each query then reads one key and falls back
 * to a default (false or -1) when the object is absent or the value cannot be read. Every method
 * first asks PatchProxy whether a redirect handles the call, and if so returns the dispatched
 * result instead of running its own body.
 */
package com.meituan.android.common.statistics.downgrading;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NVLinker;
import dianping.com.nvlinker.stub.ILuban;

public class DowngradingManager {
    /**
     * When set, and PatchProxy.isSupport accepts the call, the method's body is skipped in favour
     * of the redirect's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile DowngradingManager instance;
    /**
     * Filled once in the constructor and never refreshed; it stays null when NVLinker has no
     * Luban, and then every query returns its default.
     */
    private JsonObject object;

    public DowngradingManager(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "31ba6d04aca35688b6cb98acdc0d3219", 5188146770730811392L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "31ba6d04aca35688b6cb98acdc0d3219");
            return;
        }
        this.object = null;
        ILuban luban = NVLinker.getLuban();
        if (luban != null) {
            this.object = luban.get("lx_android_downgrade");
        }
    }

    public static DowngradingManager getInstance(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "d132ecbffbc23d80e005fafe9248c226", 5188146770730811392L)) {
            return (DowngradingManager) PatchProxy.accessDispatch(params, null, redirect, true, "d132ecbffbc23d80e005fafe9248c226");
        }
        if (instance == null) {
            synchronized (DowngradingManager.class) {
                if (instance == null) {
                    // Passing the application context means the singleton does not keep the
                    // caller's own context.
                    instance = new DowngradingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isHttpSwitchOn() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "20dff885fb3eb4253276febe11cdefd3", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "20dff885fb3eb4253276febe11cdefd3")).booleanValue();
        }
        JsonObject jsonObject = this.object;
        boolean result = false;
        if (jsonObject == null || jsonObject.isJsonNull()) {
            return false;
        }
        try {
            // A missing "http_switch" makes get return null, so getAsBoolean throws a
            // NullPointerException; it is caught below and the result stays false.
            result = this.object.get("http_switch").getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public long waitPvTimeout() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "21fa8a1527ebebdb417f0e18c7dc4af6", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(params, this, redirect, false, "21fa8a1527ebebdb417f0e18c7dc4af6")).longValue();
        }
        JsonObject jsonObject = this.object;
        if (!(jsonObject == null || jsonObject.isJsonNull())) {
            try {
                // For example, {"wait_pv_timeout": 3000} returns 3000. A missing key returns -1,
                // and so does a non-numeric value such as "abc", because its exception is caught.
                if (this.object.get("wait_pv_timeout") != null) {
                    return this.object.get("wait_pv_timeout").getAsLong();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public boolean isLuzzyMatchMode() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d56f135109e34f0566f43af902cc1657", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "d56f135109e34f0566f43af902cc1657")).booleanValue();
        }
        JsonObject jsonObject = this.object;
        boolean result = false;
        if (jsonObject == null || jsonObject.isJsonNull()) {
            return false;
        }
        try {
            // Unlike http_switch, a missing key is checked explicitly, so no exception is thrown
            // and the result stays false.
            JsonElement jsonElement = this.object.get("match_cid_poiid_exclusively");
            if (jsonElement != null) {
                result = jsonElement.getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
