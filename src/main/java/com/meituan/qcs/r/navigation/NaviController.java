/*
 * Public surface of one navigation session as handed out by NaviAideFactory. It reports the app
 * type and SDK type, accepts options, and switches between NaviModeEnum modes. It registers the
 * two nested listener kinds and hands out the collaborating objects: route state, engine callback,
 * LBS reporter, location, passenger, order, driver, notice and tip providers, map painter and map
 * menu. release ends the session.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.module.map.menu.api.MenuManager;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.NaviCallback;
import com.meituan.qcs.r.navigation.core.lbsreport.LbsReportListener;
import com.meituan.qcs.r.navigation.provider.LocationProvider;
import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore;

public interface NaviController {

    @NonNull
    NavigationAppType getAppType();

    @Nullable
    NaviSDKType getSdkType();

    void setNaviOptions(@NonNull NaviParams naviOptions);

    void setNaviMode(@NonNull NaviModeEnum naviMode);

    @NonNull
    NaviModeEnum getNaviMode();

    void removeModeListener(NaviModeListener modeListener);

    void addModeListener(NaviModeListener modeListener);

    void removeStateListener(NaviStateListener stateListener);

    void addStateListener(NaviStateListener stateListener);

    boolean isNavigating();

    @NonNull
    NaviAide getRouteState();

    @NonNull
    NaviCallback getNaviEngine();

    @NonNull
    LbsReportListener getLbsReporter();

    @NonNull
    LocationProvider getProviderHub();

    @NonNull
    PassengerProvider getPassengerProvider();

    @NonNull
    OrderProvider getOrderProvider();

    @NonNull
    DriverProvider getDriverProvider();

    @NonNull
    NoticeProvider getNoticeProvider();

    @NonNull
    TipMsgStore getTipMsgProvider();

    @NonNull
    MapPainter getMapComponent();

    @NonNull
    MenuManager getMapMenu();

    void release();

    /**
     * Session callbacks covering start and stop and the first route search. That search reports
     * begin, then either success with a voice flag and a RouteState or failure with a NaviError.
     * Re-searches report the same outcomes tagged by an int type, and arrival has its own
     * callback.
     */
    interface NaviStateListener {
        void onStartNavigation();

        void onStopNavigation();

        void onSearchBegin();

        void onSearchSuccess(boolean voice, @NonNull RouteState params);

        void onSearchFail(@NonNull NaviError error);

        void onResearchBegin(int type);

        void onResearchFail(int type, @NonNull NaviError error);

        void onResearchSuccess(int type, @NonNull RouteState params);

        void onArriveDestination();
    }

    /**
     * Takes the previous and the new mode, both declared non-null.
     */
    interface NaviModeListener {
        void onNaviModeChanged(@NonNull NaviModeEnum prev, @NonNull NaviModeEnum now);
    }
}
