/*
 * Builds one shared set of home-page config objects, hands them out through getters, and
 * rebroadcasts the top bar info whenever the driver config changes. There are five objects:
 * switches, top bar info, badge counts, page labels and a main entry config. The single instance
 * is made when InstanceHolder is first loaded. Its constructor creates a BehaviorSubject, builds
 * the five objects, each holding a back reference to this provider, pushes the top bar info into
 * the subject and subscribes to CommonConfigManager's config stream. Methods with a PatchProxy
 * check return the dispatched result whenever isSupport accepts their id.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public final class HomePageConfigProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These five fields are assigned in the constructor and no method here reassigns them, so each
     * getter hands out the same object on every call.
     */
    @NonNull
    IHomePageConfig.FeatureSwitches switches;
    @NonNull
    IHomePageConfig.TopBarInfo pageInfo;
    @NonNull
    IHomePageConfig.BadgeCounts voiceThresholds;
    @NonNull
    IHomePageConfig.PageLabels texts;
    @NonNull
    IHomePageConfig.MainEntryConfig devActivityConfig;
    /**
     * Holds the latest top bar info and replays it to each new subscriber, as an RxJava
     * BehaviorSubject does. It only ever emits the same pageInfo object, so an emission signals
     * that the config changed rather than carrying a new value.
     */
    @NonNull
    rx.subjects.BehaviorSubject<IHomePageConfig.TopBarInfo> configSubject;

    /**
     * Returns the single instance. InstanceHolder is loaded on the first call that reaches
     * InstanceHolder.get(), so the constructor and its config subscription run at that moment.
     */
    public static HomePageConfigProvider getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2486e54a0bbad595803c9b8491a15b58",
                4611686018427387904L)
               ? (HomePageConfigProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2486e54a0bbad595803c9b8491a15b58") : InstanceHolder.get();
    }

    private HomePageConfigProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the hook takes the constructor, it returns at once and leaves every field null
        // unless the hook assigns them itself.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4059a2ac7074540b26ef3e040767cdf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4059a2ac7074540b26ef3e040767cdf0");
            return;
        }
        // The subject is created first because the pageInfo push below needs it; creating it later
        // would make that onNext hit a null field.
        this.configSubject = rx.subjects.BehaviorSubject.create();
        this.devActivityConfig = createDevActivityConfig();
        this.voiceThresholds = createVoiceThresholds();
        this.switches = createSwitches();
        this.pageInfo = createPageInfo();
        // Seeds the subject, so a subscriber that arrives before any config change still receives
        // the top bar info immediately.
        this.configSubject.onNext(this.pageInfo);
        this.texts = createTexts();
        // The config stream is subscribed only after all five objects exist, so an emission
        // delivered during subscribe already finds pageInfo set.
        Observable<DriverConfig> observe = CommonConfigManager.getInstance().observe();
        // re-emit the top bar info whenever the driver config changes
        observe.subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onConfigChanged(DriverConfig driverConfig) {
                Object[] objArr2 = {driverConfig};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5865cda26320ab5e1c4d24e07198b7a0",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5865cda26320ab5e1c4d24e07198b7a0");
                } else {
                    HomePageConfigProvider.this.configSubject.onNext(HomePageConfigProvider.this.pageInfo);
                }
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(Object obj) {
                // The raw item is cast to DriverConfig only so it can be passed to the hook. The
                // normal path ignores the new config and re-emits the existing pageInfo, whose
                // getters read fresh values on demand. For example, a subscriber that attaches
                // after two config changes first gets pageInfo from the replay, then one more
                // emission for each later change.
                DriverConfig driverConfig = (DriverConfig) obj;
                Object[] objArr2 = {driverConfig};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5865cda26320ab5e1c4d24e07198b7a0",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5865cda26320ab5e1c4d24e07198b7a0");
                } else {
                    HomePageConfigProvider.this.configSubject.onNext(HomePageConfigProvider.this.pageInfo);
                }
            }
        });
    }

    /**
     * Each create method builds one sub-object wired back to this provider, and the constructor is
     * the only caller.
     */
    private IHomePageConfig.FeatureSwitches createSwitches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53684cfc6ecc834847cfcd5eecd5ca69", 4611686018427387904L)
               ? (IHomePageConfig.FeatureSwitches) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53684cfc6ecc834847cfcd5eecd5ca69")
               : new FeatureSwitchesImpl(this);
    }

    private IHomePageConfig.MainEntryConfig createDevActivityConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a5a1311c715660d31579f76336fe446", 4611686018427387904L)
               ? (IHomePageConfig.MainEntryConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a5a1311c715660d31579f76336fe446")
               : new MainEntryConfigImpl(this);
    }

    private IHomePageConfig.TopBarInfo createPageInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2e00b46c13d9767214102e1d63bdc1b", 4611686018427387904L)
               ? (IHomePageConfig.TopBarInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2e00b46c13d9767214102e1d63bdc1b")
               : new TopBarInfoImpl(this);
    }

    private IHomePageConfig.BadgeCounts createVoiceThresholds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc4b7f1e93f8852c4c2662917120852d", 4611686018427387904L)
               ? (IHomePageConfig.BadgeCounts) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc4b7f1e93f8852c4c2662917120852d")
               : new BadgeCountsImpl(this);
    }

    private IHomePageConfig.PageLabels createTexts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "873e0831eda535d993cb6d6e45042df1", 4611686018427387904L)
               ? (IHomePageConfig.PageLabels) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "873e0831eda535d993cb6d6e45042df1")
               : new PageLabelsImpl(this);
    }

    @NonNull
    public final IHomePageConfig.MainEntryConfig getDevActivityConfig() {
        return this.devActivityConfig;
    }

    @NonNull
    public final IHomePageConfig.FeatureSwitches getSwitches() {
        return this.switches;
    }

    @NonNull
    public final IHomePageConfig.TopBarInfo getPageInfo() {
        return this.pageInfo;
    }

    @NonNull
    public final IHomePageConfig.BadgeCounts getVoiceThresholds() {
        return this.voiceThresholds;
    }

    @NonNull
    public final IHomePageConfig.PageLabels getTexts() {
        return this.texts;
    }

    @NonNull
    public final Observable<IHomePageConfig.TopBarInfo> getConfigObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // asObservable hides the subject, so callers can subscribe but cannot push values into it.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "863c3eb5e1ebb58b85bd326c4ede7975", 4611686018427387904L)
               ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "863c3eb5e1ebb58b85bd326c4ede7975")
               : this.configSubject.asObservable();
    }

    /**
     * Static accessors to the package-private fields; they return the same objects the instance
     * fields hold.
     */
    public static IHomePageConfig.TopBarInfo accessPageInfo(HomePageConfigProvider homePageConfigProvider) {
        return homePageConfigProvider.pageInfo;
    }

    public static rx.subjects.BehaviorSubject accessConfigSubject(HomePageConfigProvider homePageConfigProvider) {
        return homePageConfigProvider.configSubject;
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built during InstanceHolder's class initialization, which the JVM runs once, so
         * concurrent first callers of getInstance all receive this one object.
         */
        private static HomePageConfigProvider instance = new HomePageConfigProvider();

        public InstanceHolder() {
        }

        public static HomePageConfigProvider get() {
            return instance;
        }
    }
}
