/*
 * Keeps one app version code string in a private SharedPreferences file behind a lazily created
 * singleton. getInstance builds the store once, with double-checked locking, from the application
 * context. saveAppVersionCode writes the value and ignores any failure, and getAppVersionCode
 * reads it back, giving "" when nothing was stored. Every method first asks PatchProxy whether a
 * redirect is installed and, if so, passes its arguments to accessDispatch instead of running its
 * own body.
 */
package com.meituan.qcs.render.map.style.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppVersionStore{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PREFS_NAME = "dynamic_preference";
    private static final String KEY_APP_VERSION_CODE = "app_version_code";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed store, not a partly built one.
     */
    private static volatile AppVersionStore instance;
    SharedPreferences prefs;

    public AppVersionStore(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = AppVersionStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4c16a6d0ff4a694e39a36b16c025d1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4c16a6d0ff4a694e39a36b16c025d1f");
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static AppVersionStore getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = AppVersionStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "baa1fc95c96cf311469c6ceff74cab87", 4611686018427387904L)) {
            return (AppVersionStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "baa1fc95c96cf311469c6ceff74cab87");
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a store. Only the application context is kept, so no Activity is held by the
        // singleton.
        if (instance == null) {
            synchronized (AppVersionStore.class) {
                if (instance == null) {
                    instance = new AppVersionStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void saveAppVersionCode(String versionCode) {
        Object[] objArr = {versionCode};
        ChangeQuickRedirect changeQuickRedirect = AppVersionStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d473729ce008bd3771e211406c454e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d473729ce008bd3771e211406c454e6");
            return;
        }
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Exceptions are swallowed, so callers never learn that a save failed.
            prefs.edit().putString(KEY_APP_VERSION_CODE, versionCode).apply();
        } catch (Exception e) {
            //ignore
        }
    }

    public final String getAppVersionCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AppVersionStore.changeQuickRedirect;
        // The "" default means callers can call equals on the result without a null check, as
        // CopyStyleTask does.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f58f3be40a3c88e18c90025078e832ce", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f58f3be40a3c88e18c90025078e832ce") : prefs.getString(KEY_APP_VERSION_CODE, "");
    }
}
