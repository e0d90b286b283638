/*
 * Supplies the settings module, through ISettingHookConfig, with the lists, URLs, strings, flags
 * and intent it shows, taking them from SettingsHolder, AppConstants.H5Urls, app resources and a
 * debug PreferenceStore. All but two methods first ask PatchProxy whether a hot patch replaces
 * them, and if so return the patched result instead of running their own body. Four of the getters
 * then check a second, static patch point on AppConstants.H5Urls before building a page address
 * from the H5 base URL. isDevelopmentEnabled and applyDevMode share one stored flag, so a value
 * written by the latter is what the former reads back.
 */
package com.meituan.qcs.r.android.moduleconfig.setting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.android.module.setting.ISettingHookConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class SettingHookConfigImpl implements ISettingHookConfig {
    /**
     * Patch redirect shared by all instances. Each method copies it into a local once and passes
     * that to both isSupport and accessDispatch, so the check and the dispatch use the same value
     * even if the field is reassigned between them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SettingHookConfigImpl";

    @Override
    @NonNull
    public final List<String> getUrls() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The string key names this method to the patch framework. When isSupport is true,
        // accessDispatch's result is cast to List; otherwise the list comes straight from the
        // current SettingsHolder settings.
        return PatchProxy.isSupport(objArr, this, redirect, false, "d6988676e9ef4fd9316d31e802c9de1a", 4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(objArr, this, redirect, false, "d6988676e9ef4fd9316d31e802c9de1a")
                : SettingsHolder.getSettings().getUrls();
    }

    @Override
    @NonNull
    public final List<String> getAgreementTitles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Arrays.asList wraps the resource string array in a fixed-size list whose order follows
        // the array resource. Callers can read or set entries, but adding or removing throws
        // UnsupportedOperationException.
        return PatchProxy.isSupport(objArr, this, redirect, false, "00524cbf7e0be1707c0b90e28be07527", 4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(objArr, this, redirect, false, "00524cbf7e0be1707c0b90e28be07527")
                : Arrays.asList(AppContextHolder.appContext.getResources().getStringArray(R.array.default_about_agreements));
    }

    @Override
    @NonNull
    public final String getAppName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The result is a page URL. The method's own patch is checked first, then the H5Urls
        // patch, and only if neither applies is the URL built from the base URL.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6eb868fbf18faeb8b49de3a7bacabc11", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "6eb868fbf18faeb8b49de3a7bacabc11");
        }
        // Patch hook of the static URL builder
        Object[] staticArgs = new Object[0];
        ChangeQuickRedirect urlRedirect = AppConstants.H5Urls.changeQuickRedirect;
        // This patch point belongs to AppConstants.H5Urls, so it is checked as static (null
        // target, true flag) under its own key. A patch installed there can replace the URL even
        // when this method itself is unpatched.
        if (PatchProxy.isSupport(staticArgs, null, urlRedirect, true, "e0e8faec15090884e7905b9b91807fc6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(staticArgs, null, urlRedirect, true, "e0e8faec15090884e7905b9b91807fc6");
        }
        // Example: a base URL of B yields B/myBlacklist. No separator is inserted, so a base
        // ending in a slash would give a doubled slash.
        return AppConstants.H5Urls.getH5BaseUrl() + "/myBlacklist";
    }

    @Override
    @NonNull
    public final String getServerHost() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Falls back to the customer service URL from AppConstants.H5Urls, without the second
        // static patch check that the path-building getters make.
        return PatchProxy.isSupport(objArr, this, redirect, false, "985668c8cb42d6a69b7f0f863d5d39f1", 4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "985668c8cb42d6a69b7f0f863d5d39f1")
                : AppConstants.H5Urls.getCustomerServiceUrl();
    }

    @Override
    @NonNull
    public final String getChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Uses the same two-stage patch sequence as getAppName, each stage with its own key,
        // ending in the driver info page path.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d66cfbcbf2afbf62ca7f82863279834a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "d66cfbcbf2afbf62ca7f82863279834a");
        }
        // Patch hook of the static URL builder
        Object[] staticArgs = new Object[0];
        ChangeQuickRedirect urlRedirect = AppConstants.H5Urls.changeQuickRedirect;
        if (PatchProxy.isSupport(staticArgs, null, urlRedirect, true, "8451fe3f5813c59840d352179c9807c4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(staticArgs, null, urlRedirect, true, "8451fe3f5813c59840d352179c9807c4");
        }
        // With base B this returns B/taxi/driverInfo.
        return AppConstants.H5Urls.getH5BaseUrl() + "/taxi/driverInfo";
    }

    @Override
    @NonNull
    public final String getBuildType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4adb77e1e9753a16b3568223a1950537", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "4adb77e1e9753a16b3568223a1950537");
        }
        // Patch hook of the static URL builder
        Object[] staticArgs = new Object[0];
        // Uses the same two-stage patch sequence and ends in the contact list page path, for
        // example B/taxi/contact/list.
        ChangeQuickRedirect urlRedirect = AppConstants.H5Urls.changeQuickRedirect;
        if (PatchProxy.isSupport(staticArgs, null, urlRedirect, true, "9657b1f81f73124ca3c9ab3a9b914ed5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(staticArgs, null, urlRedirect, true, "9657b1f81f73124ca3c9ab3a9b914ed5");
        }
        return AppConstants.H5Urls.getH5BaseUrl() + "/taxi/contact/list";
    }

    @Override
    @NonNull
    public final String getDeviceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ffac2b3d6bc9d999e84a90efb135b6de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "ffac2b3d6bc9d999e84a90efb135b6de");
        }
        // Patch hook of the static URL builder
        Object[] staticArgs = new Object[0];
        // Uses the same sequence; the unpatched result is the account and safety page, for example
        // B/taxi/accountAndSafety.
        ChangeQuickRedirect urlRedirect = AppConstants.H5Urls.changeQuickRedirect;
        if (PatchProxy.isSupport(staticArgs, null, urlRedirect, true, "1f81c5b1f2ce8db63afc0469e9927f89", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(staticArgs, null, urlRedirect, true, "1f81c5b1f2ce8db63afc0469e9927f89");
        }
        return AppConstants.H5Urls.getH5BaseUrl() + "/taxi/accountAndSafety";
    }

    @Override
    public final String getVersionName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unpatched, the value is the localized setting_about string from the application context.
        // The call therefore needs AppContextHolder.appContext to be set before it runs.
        return PatchProxy.isSupport(objArr, this, redirect, false, "20dac4ede3b268f516e634756314d81e", 4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "20dac4ede3b268f516e634756314d81e")
                : AppContextHolder.appContext.getString(R.string.setting_about);
    }

    @Override
    @NonNull
    public final String getVersionCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unpatched, this returns the API host from AppConstants.H5Urls, with no second static
        // patch check.
        return PatchProxy.isSupport(objArr, this, redirect, false, "0cbf85fb8c55adb43be36a4321e2f123", 4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "0cbf85fb8c55adb43be36a4321e2f123")
                : AppConstants.H5Urls.getApiHost();
    }

    @Override
    public final boolean isDevEntryEnabled() {
        // A constant with no PatchProxy check, so unlike the other getters it cannot be redirected
        // by a patch through this method.
        return false;
    }

    @Override
    public final boolean isLogEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unpatched, the flag is the isTaxi setting, so it is true exactly when SettingsHolder
        // reports isTaxi.
        return PatchProxy.isSupport(objArr, this, redirect, false, "6820c6e9799f28db7e621b9a43d93adc", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "6820c6e9799f28db7e621b9a43d93adc")).booleanValue()
                : SettingsHolder.getSettings().isTaxi();
    }

    @Override
    @NonNull
    public final Intent createDevSettingsIntent(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The context goes only into the patch argument array; the unpatched body does not use it.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9f123b4151b0751e78be5177c0ac5b78", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, redirect, false, "9f123b4151b0751e78be5177c0ac5b78");
        }
        // The intent carries only an action, with no component or extras. It is therefore resolved
        // implicitly, through intent filters that declare the chosen action.
        Intent intent = new Intent();
        // When isTaxi is true the taxi DevActivity action is set; otherwise the other action
        // string is used.
        if (SettingsHolder.getSettings().isTaxi()) {
            intent.setAction("com.meituan.qcs.taxi.intent.DevActivity");
        } else {
            intent.setAction("com.meituan.qcs.r.intent.DevActivity");
        }
        return intent;
    }

    @Override
    public final boolean isDevelopmentEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reads dev_enabled from the debug PreferenceStore and defaults to false when the key has
        // never been written. applyDevMode writes the same store and key.
        return PatchProxy.isSupport(objArr, this, redirect, false, "a076b8f131f75be45c442f74f96f0cfe", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "a076b8f131f75be45c442f74f96f0cfe")).booleanValue()
                : PreferenceStore.getInstance("com.meituan.qcs.citytravel.android.debug").getBoolean("dev_enabled", false);
    }

    @Override
    public final boolean applyDevMode(boolean enabled) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "04b6fddc5df31375a9b4c7acdf846226", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "04b6fddc5df31375a9b4c7acdf846226")).booleanValue();
        }
        // Stores the value of enabled and returns it, so dev mode can be turned on or off here.
        PreferenceStore.getInstance("com.meituan.qcs.citytravel.android.debug").putBoolean("dev_enabled", enabled);
        // Callers get back the requested value itself rather than a read-back, and the next
        // isDevelopmentEnabled call reads the same key.
        return enabled;
    }

    @Override
    public final int getLogoResId() {
        // Launcher icon resource id, returned directly without a patch check.
        return R.mipmap.qcs_ic_launcher;
    }
}
