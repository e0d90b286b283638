/*
 * Supplies the home page's main-entry settings to the homepage module through
 * IHomePageConfig.MainEntryConfig. The URL and readiness are constants, and the intent carries
 * only an action. The flags come from SettingsHolder settings, FlutterUtil and
 * CommonConfigManager's config, read on every call. getIntent, isEnabled, isTestEnvironment and
 * isFloating first ask PatchProxy whether a redirect applies; if one does, they return its
 * dispatched result instead of their own body.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import android.content.Intent;

import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MainEntryConfigImpl implements IHomePageConfig.MainEntryConfig {

    /**
     * Static redirect hook passed to each PatchProxy check below; each method copies it into a
     * local first, so the check and the dispatch use the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomePageConfigProvider provider;

    @Override
    public final boolean isReady() {
        // Constant false, independent of any setting.
        return false;
    }

    /**
     * Only stores the provider; no settings are read until a getter is called.
     */
    public MainEntryConfigImpl(HomePageConfigProvider homePageConfigProvider) {
        this.provider = homePageConfigProvider;
    }

    @Override
    public final String getUrl() {
        return "homepage";
    }

    @Override
    public final Intent getIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, its dispatched Intent is returned and
        // the default below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db62432298cd627e8c218a9cc02d4a5c", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db62432298cd627e8c218a9cc02d4a5c");
        }
        // A new Intent is built on each call, so callers may change it without affecting later
        // calls.
        Intent intent = new Intent();
        intent.setAction("com.meituan.qcs.r.intent.DevActivity");
        return intent;
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no redirect, the result is exactly the settings' isDebug value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "636f14b2947e0c050726290b2ef1d28d", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "636f14b2947e0c050726290b2ef1d28d")).booleanValue()
               : SettingsHolder.getSettings().isDebug();
    }

    public final boolean isTestEnvironment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same redirect pattern; otherwise reads the test-environment flag from the same settings
        // object that isEnabled uses.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71c5e9945f7581f2491ad06c17248c59", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71c5e9945f7581f2491ad06c17248c59")).booleanValue()
               : SettingsHolder.getSettings().isTestEnvironment();
    }

    @Override
    public final boolean isFloating() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Decided at call time by the workbench flag, the one the home router reads.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7b1187717999e91ab7aad859e72d9c4", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7b1187717999e91ab7aad859e72d9c4")).booleanValue()
               : FlutterUtil.isWorkbenchConfigEnabled();
    }

    /** The switch-provider entry shows where the server allows it. */
    @Override
    public final boolean isVisibleEntry() {
        // Read from the current CommonConfigManager config on each call, so a refreshed config
        // changes the answer without recreating this object.
        return CommonConfigManager.getInstance().getConfig().homePageSupportChangeProvider;
    }

    @Override
    public final boolean isNewFeedbackEnabled() {
        // Delegates directly, with no PatchProxy check, unlike the getters above.
        return SettingsHolder.getSettings().isFeedbackEnabled();
    }
}
