/*
 * Maps the home-page module's configuration interface onto the HomePageConfigProvider singleton.
 * Most getters return one of its fields as is, the top-bar stream is a read-only view of its
 * subject, and the poll interval is read from the common config. Nothing is cached here, so each
 * call sees the provider's field values at that moment. Every getter except getPollConfig first
 * defers to PatchProxy when a patch is registered.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class HomePageModuleConfigImpl implements IHomePageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final MainEntryConfig getMainEntry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "164280feab71c1763cfb74cf90766dd3", 4611686018427387904L)) {
            return (MainEntryConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "164280feab71c1763cfb74cf90766dd3");
        }
        // The main entry is the provider's devActivityConfig field.
        return HomePageConfigProvider.getInstance().devActivityConfig;
    }

    @Override
    @NonNull
    public final BadgeCounts getCounts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e20e9bb0632f782cc6b1dad1ffd8db2", 4611686018427387904L)) {
            return (BadgeCounts) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e20e9bb0632f782cc6b1dad1ffd8db2");
        }
        // Badge counts are the provider's voiceThresholds field.
        return HomePageConfigProvider.getInstance().voiceThresholds;
    }

    @Override
    @NonNull
    public final FeatureSwitches getFeatureSwitches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85d0fcfe13545864661eda714341b958", 4611686018427387904L)) {
            return (FeatureSwitches) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85d0fcfe13545864661eda714341b958");
        }
        return HomePageConfigProvider.getInstance().switches;
    }

    @Override
    @NonNull
    public final TopBarInfo getTopBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7336d01b9ed5aca06584a4c7f1fbadc", 4611686018427387904L)) {
            return (TopBarInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7336d01b9ed5aca06584a4c7f1fbadc");
        }
        // The top bar is the provider's pageInfo field; getTopBarStream delivers its updates.
        return HomePageConfigProvider.getInstance().pageInfo;
    }

    @Override
    @NonNull
    public final PageLabels getStrings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c03def7ad6c0f62894c3fa433c3a87e", 4611686018427387904L)) {
            return (PageLabels) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c03def7ad6c0f62894c3fa433c3a87e");
        }
        return HomePageConfigProvider.getInstance().texts;
    }

    @Override
    @NonNull
    public final Observable<TopBarInfo> getTopBarStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e70783ffa2badf0ef8aa196209491624", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e70783ffa2badf0ef8aa196209491624");
        }
        // The provider's patch hook is checked here as well, with the provider as target; if it
        // applies, the Observable it dispatches is returned instead of the subject's view.
        HomePageConfigProvider provider = HomePageConfigProvider.getInstance();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = HomePageConfigProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, provider, changeQuickRedirect3, false, "863c3eb5e1ebb58b85bd326c4ede7975", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, provider, changeQuickRedirect3, false, "863c3eb5e1ebb58b85bd326c4ede7975");
        }
        // asObservable hides the subject, so subscribers receive top-bar updates but cannot push
        // values into it.
        return provider.configSubject.asObservable();
    }

    /** Work status polls follow the server's heartbeat interval (seconds). */
    @Override
    public final PollConfig getPollConfig() {
        // The lambda reads the interval on each invocation, so a refreshed common config affects
        // later polls without a new PollConfig; a new lambda object is returned per call.
        return () -> CommonConfigManager.getInstance().getConfig().pollWorkStatusInterval;
    }
}
