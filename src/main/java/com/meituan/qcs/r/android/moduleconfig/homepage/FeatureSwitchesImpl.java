/*
 * Exposes the home page's on/off switches and numeric limits, reading each one at call time from
 * CommonConfigManager's current config, from SettingsHolder's settings or from FlutterUtil, and
 * storing nothing but the provider. The first seven getters are routed through PatchProxy: when
 * isSupport accepts a method's id, the dispatched Boolean or Integer is unboxed and returned
 * instead. The getters from isAbnormalProblemEnabled onward skip that check and read their source
 * directly. Every call goes back to its source, so this object needs no refresh when the config
 * changes.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeatureSwitchesImpl implements IHomePageConfig.FeatureSwitches {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomePageConfigProvider provider;

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // No config sits behind this switch: unless the hook takes the call, isEnabled returns
        // true.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9bd1172ae42ee026fc45e9a01828e7a", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9bd1172ae42ee026fc45e9a01828e7a")).booleanValue()
               : true;
    }

    public FeatureSwitchesImpl(HomePageConfigProvider homePageConfigProvider) {
        this.provider = homePageConfigProvider;
    }

    @Override
    public final boolean isOrderEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // isOrderEnabled and getMaxItems both draw on the config's homeNotice fields, and
        // isCarpoolEnabled and getRefreshSeconds both draw on its homeBanner fields. A change to
        // either group therefore moves two getters at once.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "385328f64d038c1460dbacefecc2b8b5", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "385328f64d038c1460dbacefecc2b8b5")).booleanValue()
               : CommonConfigManager.getInstance().getConfig().homeNoticeEnabled;
    }

    @Override
    public final boolean isCarpoolEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e309ed169fbaab2bc5e2183fa42ddd91", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e309ed169fbaab2bc5e2183fa42ddd91")).booleanValue()
               : CommonConfigManager.getInstance().getConfig().homeBannerEnabled;
    }

    @Override
    public final int getMaxItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The value is unboxed from an int field, so it is never null. No range check is applied,
        // so a zero or negative config value reaches callers unchanged.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74c6cd38b11ffa34f942543d3038691b", 4611686018427387904L)
               ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74c6cd38b11ffa34f942543d3038691b")).intValue()
               : CommonConfigManager.getInstance().getConfig().homeNoticeLimit;
    }

    @Override
    public final int getRefreshSeconds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec4792613ce5ed22c7df83c3f36a1873", 4611686018427387904L)
               ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec4792613ce5ed22c7df83c3f36a1873")).intValue()
               : CommonConfigManager.getInstance().getConfig().homeBannerLimit;
    }

    public final int getDriverType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike its neighbours, the driver type is read from SettingsHolder's settings rather
        // than from CommonConfigManager.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a40472bb9815f39d4f909d40f050af33", 4611686018427387904L)
               ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a40472bb9815f39d4f909d40f050af33")).intValue()
               : SettingsHolder.getSettings().getDriverType();
    }

    public final boolean isTaskEntryEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1f1a9759e71c2ffdfb9e04eb76b57c0", 4611686018427387904L)
               ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1f1a9759e71c2ffdfb9e04eb76b57c0")).booleanValue()
               : CommonConfigManager.getInstance().getConfig().homeTaskEntryEnabled;
    }

    /** The abnormal-service tip follows the server's exception status tips switch. */
    @Override
    public final boolean isAbnormalProblemEnabled() {
        // Read straight from the config with no PatchProxy check, so no hook can replace this
        // result.
        return CommonConfigManager.getInstance().getConfig().showExceptionStatusTips;
    }

    /** Seconds between assign-order polls. */
    @Override
    public final int getBannerInterval() {
        // Passed on without conversion, so a zero stored in the field reaches callers as zero.
        return CommonConfigManager.getInstance().getConfig().pollAssignOrderInterval;
    }

    @Override
    public final int getCancelDialogDuration() {
        // Same direct read as the two getters above, and the duration is neither checked nor
        // clamped.
        return CommonConfigManager.getInstance().getConfig().cancelDialogDuration;
    }

    /** The home page runs the Flutter workbench. */
    @Override
    public final boolean isDarkMode() {
        // Asks FlutterUtil on every call instead of caching, so the result tracks whatever
        // FlutterUtil reports at that moment.
        return FlutterUtil.isWorkbenchConfigEnabled();
    }

    /** The title offers a provider choice. */
    @Override
    public final boolean isTipVisible() {
        // Reads the same homePageSupportChangeProvider field as
        // MainEntryConfigImpl.isVisibleEntry, so for one config the title tip and that entry
        // answer alike.
        return CommonConfigManager.getInstance().getConfig().homePageSupportChangeProvider;
    }
}
