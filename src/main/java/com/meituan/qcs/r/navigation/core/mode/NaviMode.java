/*
 * Holds the state shared by every navigation mode and registers the mode's listeners for its
 * lifetime. The constructor takes its collaborators from the host and the controller, plus an
 * optional DayNightManager from ServiceLocator. create registers the mode with that manager and
 * with the navigator, and destroy removes both registrations and clears the tip message.
 * Subclasses call these base versions from their own create and destroy and report their mode
 * through getMode.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore;
import com.meituan.qcs.r.navigation.tools.NaviListenerAdapter;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Extends NaviListenerAdapter so it can be added to the navigator as a navigation listener, and
 * implements DayNightListener to receive night mode changes.
 */
public abstract class NaviMode extends NaviListenerAdapter implements DayNightManager.DayNightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = NaviTags.prefixCoreTag("INaviMode");
    /**
     * Null when ServiceLocator provides no DayNightManager; every use below checks for null first.
     */
    @Nullable
    protected DayNightManager dayNightManager;
    @NonNull
    protected NaviHost naviHost;
    @NonNull
    protected NaviController naviProvider;
    @NonNull
    protected NaviView naviView;
    @NonNull
    protected NaviViewProvider componentFactory;
    @NonNull
    protected NaviSettings naviCallback;
    /**
     * Route state taken from the controller at construction.
     */
    @NonNull
    protected NaviAide stateHolder;
    @Nullable
    protected NoticeProvider noticeProvider;
    /**
     * Nullable like noticeProvider; destroy clears its tip message when it is present.
     */
    @Nullable
    protected TipMsgStore tipMsgProvider;

    @NonNull
    public abstract NaviModeEnum getMode();

    public NaviMode(@NonNull NaviHost naviHost, @NonNull NaviController provider,
                     @NonNull NaviViewProvider viewProvider, @NonNull NaviSettings callback) {
        Object[] objArr = {naviHost, provider, viewProvider, callback};
        ChangeQuickRedirect changeQuickRedirect = NaviMode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "183287232108afe4b31e0253e53c741c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "183287232108afe4b31e0253e53c741c");
            return;
        }
        // May be null, in which case day/night registration is skipped in create and destroy.
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        this.naviHost = naviHost;
        this.naviProvider = provider;
        // Taken from the host once, so create and destroy add and remove the listener on the same
        // view's navigator.
        this.naviView = naviHost.loadNaviView();
        this.componentFactory = viewProvider;
        this.naviCallback = callback;
        this.stateHolder = provider.getRouteState();
        this.noticeProvider = provider.getNoticeProvider();
        this.tipMsgProvider = provider.getTipMsgProvider();
    }

    public void create(MapPainter mapPainter, PanelView panelView, ActivityHelper activityHelper) {
        Object[] objArr = {mapPainter, panelView, activityHelper};
        ChangeQuickRedirect changeQuickRedirect = NaviMode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b7e518f50d5df15d62b3fabe5d86878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b7e518f50d5df15d62b3fabe5d86878");
            return;
        }
        Logger.trace(TAG, "create " + this);
        // This mode is registered so onNightModeChanged reaches it, and subclasses react to that
        // call.
        if (this.dayNightManager != null) {
            this.dayNightManager.addListener(this);
        }
        // This mode is added as a navigation listener; destroy removes it from the same navigator.
        this.naviView.getNavigator().addNavigationListener(this);
    }

    public void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviMode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa827b9590adac687b63710f9629f3a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa827b9590adac687b63710f9629f3a9");
            return;
        }
        Logger.trace(TAG, "destroy " + this);
        if (this.dayNightManager != null) {
            this.dayNightManager.removeListener(this);
        }
        if (this.tipMsgProvider != null) {
            // Passing null clears any tip message set while this mode was active.
            this.tipMsgProvider.setTipMsg(null);
        }
        this.naviView.getNavigator().removeNavigationListener(this);
    }
}
