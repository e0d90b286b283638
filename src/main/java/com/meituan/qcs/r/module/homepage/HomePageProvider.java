/*
 * Gives home-page code one shared access point to an IHomePageConfig service found through
 * ServiceLocator. SingletonHolder builds the single instance lazily, and the constructor does the
 * one lookup. Each getter then reads homePageConfig and returns null when it is null, or else
 * forwards to one IHomePageConfig method, so callers must treat every result as optional. Most
 * methods first ask PatchProxy for a redirected implementation and, if one exists, return its
 * result instead of running the body.
 */
package com.meituan.qcs.r.module.homepage;

import android.support.annotation.Nullable;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class HomePageProvider {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns the instance held by SingletonHolder. The holder class builds it when first
     * initialized, so the ServiceLocator lookup in the constructor runs at most once, even when
     * several threads make the first call at the same time.
     */
    public static HomePageProvider getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c03e75a9aa19a2af6ac89565c8ed42a3", 4611686018427387904L)) {
            return (HomePageProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c03e75a9aa19a2af6ac89565c8ed42a3");
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Set by the constructor and read again on every getter call. If the lookup yields null, every
     * getter returns null. Because the field is public, assigning it later changes what all
     * getters return.
     */
    public IHomePageConfig homePageConfig;

    /**
     * Private, so only SingletonHolder creates the instance. If the redirect check takes over, the
     * lookup is skipped and homePageConfig stays null.
     */
    private HomePageProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb5d7d3996521bc064cf62bb810c6612", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb5d7d3996521bc064cf62bb810c6612");
            return;
        }
        homePageConfig = ServiceLocator.getDefaultService(IHomePageConfig.class);
    }

    /**
     * Returns the service's getCounts result, or null when homePageConfig is null.
     */
    @Nullable
    public final IHomePageConfig.BadgeCounts getBasicConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7655fbecf2358bfedc0ada1827ee42c9", 4611686018427387904L)) {
            return (IHomePageConfig.BadgeCounts) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7655fbecf2358bfedc0ada1827ee42c9");
        }
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getCounts();
    }

    /**
     * Forwards to getFeatureSwitches, or returns null when homePageConfig is null.
     */
    @Nullable
    public final IHomePageConfig.FeatureSwitches getStatusConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a95aba19be7030e6df368c94b7b91b0", 4611686018427387904L)) {
            return (IHomePageConfig.FeatureSwitches) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a95aba19be7030e6df368c94b7b91b0");
        }
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getFeatureSwitches();
    }

    /**
     * Returns the current value from getTopBar. getConfigObservable gives a stream of the same
     * TopBarInfo type.
     */
    @Nullable
    public final IHomePageConfig.TopBarInfo getWorkbenchConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfbb622a7294731791983b7b12ff44fc", 4611686018427387904L)) {
            return (IHomePageConfig.TopBarInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfbb622a7294731791983b7b12ff44fc");
        }
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getTopBar();
    }

    /**
     * Returns getTopBarStream from the service. A null here means there is no service, so callers
     * must check before subscribing instead of expecting an empty Observable.
     */
    @Nullable
    public final Observable<IHomePageConfig.TopBarInfo> getConfigObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e558d22e555e9bda093faa942244f71d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e558d22e555e9bda093faa942244f71d");
        }
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getTopBarStream();
    }

    /**
     * Forwards to getMainEntry, or returns null when homePageConfig is null.
     */
    @Nullable
    public final IHomePageConfig.MainEntryConfig getEntryConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5a39a8eb0e7547a4fdad3cd870708cd", 4611686018427387904L)) {
            return (IHomePageConfig.MainEntryConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5a39a8eb0e7547a4fdad3cd870708cd");
        }
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getMainEntry();
    }

    /**
     * Forwards to getStrings and returns its PageLabels, or returns null when homePageConfig is
     * null.
     */
    @Nullable
    public final IHomePageConfig.PageLabels getMenuConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81f42fc06c873aa1ba27814977d00ae2", 4611686018427387904L)) {
            return (IHomePageConfig.PageLabels) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81f42fc06c873aa1ba27814977d00ae2");
        }
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getStrings();
    }

    /**
     * Unlike the other getters, it has no redirect check. It goes straight to the null test and
     * then forwards to getPollConfig.
     */
    @Nullable
    public final IHomePageConfig.PollConfig getPollConfig() {
        if (homePageConfig == null) {
            return null;
        }
        return homePageConfig.getPollConfig();
    }

    /**
     * Lazy-holder idiom. INSTANCE is created when the JVM first initializes this class, which it
     * does once and under a lock.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static HomePageProvider INSTANCE = new HomePageProvider();

        public SingletonHolder() {
        }

        public static HomePageProvider getInstance() {
            return INSTANCE;
        }
    }
}
