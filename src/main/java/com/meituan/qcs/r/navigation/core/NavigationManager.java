/*
 * Drives one route search and guided navigation between the device's location and a destination,
 * and fans the progress out to state listeners. startNavigation stores the destination and calls
 * requestNavigation, which subscribes to a location stream. The first usable fix goes to the
 * navigator's planRoute with this object as the callback, so the result returns through onSuccess,
 * onError and onCancel. onError replans until retryCount runs out, and onCancel publishes the
 * chosen route. Reroutes during guidance arrive through the listener that init installs, so init
 * must run before them, and stopNavigation tears the session down.
 */
package com.meituan.qcs.r.navigation.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviController.NaviStateListener;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviParams;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.r.navigation.core.data.NaviDataProviderImpl;
import com.meituan.qcs.r.navigation.logclient.RouteLogReporter;
import com.meituan.qcs.r.navigation.logclient.RouteLogger;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.qcs.r.navigation.routechoose.RouteChooser;
import com.meituan.qcs.r.navigation.routechoose.RouteContrastFetcher;
import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;
import com.meituan.qcs.r.navigation.tools.NaviListenerAdapter;
import com.meituan.qcs.r.navigation.tools.NaviLocationProvider;
import com.meituan.qcs.r.navigation.tools.NaviRouteComparator;
import com.meituan.qcs.r.navigation.tools.NaviTags;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public final class NavigationManager implements NaviCallback, RouteContrastFetcher.RouteCallback {
    /**
     * Marks "no matching route" in pickCandidateRoute and is also the error code for location
     * failures.
     */
    private static final int INVALID_INDEX = -1;

    /**
     * Error code for the failure raised in requestNavigation when NaviGlobalConfig reports voice
     * enabled.
     */
    private static final int ERROR_SIMULATED = -2;

    /**
     * Number of automatic replans after the first failed attempt, so four attempts in all before
     * the failure is reported.
     */
    private static final int DEFAULT_RETRY_COUNT = 3;
    static final String TAG = NaviTags.prefixCoreTag("NaviLauncher");
    @NonNull
    private NaviView naviView;
    //一些上下文
    @NonNull
    private NaviSettings naviConfig;
    @NonNull
    private NaviController modeConfig;
    @NonNull
    NoticeProvider noticeProvider;
    //导航内核
    private Navigator navigator;
    @NonNull
    NaviDataProviderImpl routeData;
    //导航状态观察者
    List<NaviStateListener> stateListeners = new ArrayList<>(4);
    //事件转发
    @Nullable
    private INavigationListener naviListener;
    /**
     * Caller's callback from NaviParams, which receives the planner's onSuccess, onCancel and
     * final onError.
     */
    NaviCallback callback;
    //定位订阅
    @Nullable
    private Subscription locateSubscription;
    //导航参数
    //record related params
    @Nullable
    PoiLatLng destination;
    /**
     * Set in onSuccess and used as the start point for the duration and error-time reports in
     * onError and onCancel.
     */
    private long searchStartTime = 0;
    //重试逻辑
    int retryCount = DEFAULT_RETRY_COUNT;
    /**
     * Only startPendingNavigation sets this to true, and it is passed to listeners in
     * onSearchSuccess. It is read when the route is delivered, not when onCancel runs.
     */
    boolean searching = false;
    /** Set when the last search failed after all retries; a retry click then plans again. */
    private boolean lastFailed;
    /**
     * Fetches comparison data for the route filter, and only when filtering is enabled (useDefault
     * is false).
     */
    @NonNull
    private RouteContrastFetcher routeChooser;
    /**
     * Installed as the navigator's route filter in the constructor, and also supplies the original
     * route list and the strategy name.
     */
    @NonNull
    RouteChooser routeChooseHelper;
    @NonNull
    private RouteLogReporter naviLogger;

    public NavigationManager(@NonNull NaviView naviView,
                             @NonNull NaviDataProviderImpl routeDataProvider,
                             @NonNull NaviSettings naviConfig,
                             @NonNull NaviController modeConfig) {
        // The navigator is taken from the view once, so every plan, listener and stop call goes to
        // that same instance.
        this.naviView = naviView;
        this.navigator = naviView.getNavigator();
        this.routeData = routeDataProvider;
        this.naviConfig = naviConfig;
        this.modeConfig = modeConfig;
        this.noticeProvider = modeConfig.getNoticeProvider();
        this.routeChooser = new RouteContrastFetcher(modeConfig.getOrderProvider(), modeConfig.getDriverProvider());
        this.routeChooseHelper = new RouteChooser(naviView.getContext().getApplicationContext());
        this.navigator.setRouteFilter(routeChooseHelper);
        // In global-config mode the navigator simulates and reads positions from
        // NaviLocationProvider instead of its default source.
        if (NaviGlobalConfig.getInstance().isEnabled()) {
            navigator.setSimulating(true);
            navigator.setGpsProvider(new NaviLocationProvider(naviView.getContext().getApplicationContext()));
        } else {
            navigator.setSimulating(false);
        }
        this.naviLogger = RouteLogReporter.getInstance(naviView.getContext().getApplicationContext());
    }

    //region 生命周期方法
    public final void init() {
        Logger.trace(TAG, "init");
        // The naviListener null check keeps repeated init calls from registering a second adapter,
        // and unInit clears it so init can register again.
        if (navigator != null && naviListener == null) {
            naviListener = new NaviListenerAdapter() {
                //订阅监听内核的回调
                private long researchStartTime;

                // A reroute starts here: the time is stored so that onRouteProgress and
                // onRouteError can report how long the replan took.
                @Override
                public void onLaneGuideChanged(int indexRouteChosen) {
                    this.researchStartTime = TimeUtils.now();
                    notifyResearchBegin(indexRouteChosen);
                }

                @Override
                public void onArriveDestination() {
                    notifyArriveDestination();
                }

                // Treated as the end of a successful reroute, with listeners getting the
                // navigator's current route.
                @Override
                public void onRouteProgress(int chosenRouteIndex, int availableRoutes) {
                    notifyResearchSuccess(chosenRouteIndex);
                    RouteLogger.logResearchRouteSuccess(naviView.getType());
                    naviLogger.reportRouteDuration(researchStartTime, TimeUtils.now(), naviView.getType());
                }

                @Override
                public void onRouteError(int i, @NonNull NaviError naviError) {
                    notifyResearchFail(i, naviError);
                    RouteLogger.logResearchRouteResult(naviView.getType(),
                            naviError.errorCode, naviError.errorMessage);
                    naviLogger.reportRouteError(TimeUtils.now() - researchStartTime, naviError,
                            naviView.getType(), false, i);
                }
            };
            navigator.addNavigationListener(naviListener);
        }
    }

    /**
     * Nulling the listener after removal is what lets a later init install a fresh adapter.
     */
    public final void unInit() {
        Logger.trace(TAG, "unInit");
        if (navigator != null) {
            navigator.removeNavigationListener(naviListener);
            naviListener = null;
        }
    }

    @NonNull
    public final RouteChooser getRouteChooseHelper() {
        return routeChooseHelper;
    }

    /**
     * Replans only once per recorded failure, since the flag is cleared first. retryCount is not
     * reset here, so after the retries have run out this attempt gets no automatic retries.
     */
    public final void reRouteIfLastFailed() {
        if (lastFailed) {
            lastFailed = false;
            startPendingNavigation();
        }
    }

    /**
     * Reuses the destination kept from startNavigation, which stopNavigation leaves in place. It
     * does nothing if no navigation was ever started.
     */
    public final void startPendingNavigation() {
        if (destination != null) {
            searching = true;
            requestNavigation(destination, false);
        }
    }

    public final void startNavigation(@NonNull NaviParams params) {
        Logger.trace(TAG, "startNavigation");
        // A session that is still active is stopped first, so its location subscription and route
        // choice do not leak into the new one.
        if (this.routeData.latestState != null) {
            this.stopNavigation();
        }
        noticeProvider.setNoticeText(params.getExtra());
        routeData.setLatestState(params.getPoiInfo());
        PoiLatLng poiLatLng = new PoiLatLng(params.getPoiInfo().getLocation().latitude,
                params.getPoiInfo().getLocation().longitude, params.getPoiInfo().getPoiId());
        this.callback = params.getCallback();
        this.destination = poiLatLng;
        // Each new navigation gets the full retry budget back and clears any earlier failure
        // before planning.
        this.retryCount = DEFAULT_RETRY_COUNT;
        this.lastFailed = false;
        // With filtering disabled, useDefault makes requestNavigation skip the comparison request.
        this.routeChooseHelper.useDefault = !params.isEnableFilter();
        notifyStart();
        requestNavigation(poiLatLng, false);
    }

    /**
     * Clears route data, the pending location request, the inner navigator and both choosers, then
     * tells listeners. The destination and callback are kept.
     */
    public final void stopNavigation() {
        Logger.trace(TAG, "stopNavigation");
        this.routeData.reset();
        cancelLocate();
        //stop the inner navi
        navigator.stopNavigation();
        routeChooser.reset();
        routeChooseHelper.reset();
        notifyStop();
    }

    //endregion
    //region 状态监听方法
    public final void addStateListener(NaviStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per event from
        // this list.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public final void removeStateListener(NaviStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * isAuto is true only for retries from onError, so listeners see one onSearchBegin per
     * user-started search however many retries follow.
     */
    final void requestNavigation(@NonNull final PoiLatLng end, boolean isAuto) {
        Logger.trace(TAG, "requestNavigation - auto:" + isAuto);
        if (!isAuto) {
            notifySearchBegin();
        }
        // Drops any previous location request, so each attempt's locating has only one live
        // subscription.
        cancelLocate();
        Observable<QcsLocation> locateOb = LocationStrategy.locationStream(
                true,
                false,
                5000L);
        locateSubscription = locateOb.subscribe(new Subscriber<QcsLocation>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A location failure goes through onError and so counts against the retry budget
                // like a planning failure.
                NaviError naviError = new NaviError(INVALID_INDEX, "locate error - " + e.getMessage());
                NavigationManager.this.onError(naviError);
                Logger.error(TAG, "locate error :" + e.getMessage());
            }

            @Override
            public void onNext(QcsLocation location) {
                // While NaviGlobalConfig reports voice enabled, each location yields the -2 error
                // instead of a plan, and that error enters the same retry path.
                if (NaviGlobalConfig.getInstance().isVoiceEnabled()) {
                    NaviError naviError = new NaviError(ERROR_SIMULATED, "simulate fail");
                    NavigationManager.this.onError(naviError);
                    return;
                }

                if (location != null && location.isValidResult()) {
                    final PoiLatLng start = new PoiLatLng(location);
                    // The comparison request runs alongside planRoute, and its answer comes back
                    // later through onResult.
                    if (!getRouteChooseHelper().useDefault) {
                        routeChooser.requestContrastData(start, end, NavigationManager.this);
                    }
                    PoiInfo currentPoi = new PoiInfo();
                    currentPoi.setLocation(start);
                    currentPoi.setPoiName(location.sourceDetail);
                    routeData.currentState = currentPoi;
                    //根据起点终点开启导航
                    Logger.trace(TAG, "mNavigator.startNavigation() -- startPosition:" + start + ";"
                            + " endPosition:" + end);
                    // The planner's answer returns through this object's onSuccess, onError and
                    // onCancel.
                    navigator.planRoute(start, end, NavigationManager.this);
                } else {
                    NaviError naviError = new NaviError(INVALID_INDEX, "locate invalid");
                    NavigationManager.this.onError(naviError);
                    Logger.error(TAG, "locate invalid");
                }
            }
        });
    }

    @Override
    public void onResult(RoutingInfo info) {
        // The comparison result is applied to the route filter first, and the Professional mode
        // switch only follows when auto3DNavigation is set.
        getRouteChooseHelper().chooseRoute(info);
        if (info.auto3DNavigation && modeConfig.getNaviMode() != NaviModeEnum.Professional) {
            modeConfig.setNaviMode(NaviModeEnum.Professional);
            SoundSession currentPlay = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
            // If a sound is playing, the reminder waits for that sound's onComplete. If it stops
            // or fails instead, no reminder is shown.
            if (currentPlay == null) {
                showComplexRouteRemind();
            } else {
                currentPlay.setCallback(new SoundEventListener() {
                    @Override
                    public void onStart(SoundSession sound) {

                    }

                    @Override
                    public void onStop(SoundSession sound) {

                    }

                    @Override
                    public void onPause(SoundSession sound) {

                    }

                    @Override
                    public void onResume(SoundSession sound) {

                    }

                    @Override
                    public void onComplete(SoundSession sound) {
                        showComplexRouteRemind();
                    }

                    @Override
                    public void onError(SoundSession sound, String message, int errorSource, String extra) {

                    }
                });
            }
        }
    }

    private void showComplexRouteRemind() {
        // Sends the reminder text to the navigation engine at the low message level from
        // naviConfig.
        modeConfig.getNaviEngine().onMessage(AppContextHolder.getAppContext()
                        .getString(R.string.navigation_complex_route_remind),
                naviConfig.levelSettings.getLowLevel());
    }

    private void cancelLocate() {
        // The field is cleared only when an active subscription is cancelled, and an already
        // finished subscription is left as it is.
        if (locateSubscription != null && !locateSubscription.isUnsubscribed()) {
            locateSubscription.unsubscribe();
            locateSubscription = null;
        }
    }

    //endregion
    private List<NaviStateListener> getAllStateListeners() {
        // Iterates over a copy, so a listener that adds or removes itself during a callback does
        // not change the loop. Global observers are called after the local ones, and one
        // registered in both lists is called twice.
        List<NaviStateListener> list = new ArrayList<>(stateListeners);
        List<NaviStateListener> observers = NaviGlobalConfig.getInstance().getObservers();
        if (observers != null) {
            list.addAll(observers);
        }
        return list;
    }

    private void notifySearchBegin() {
        Logger.trace(TAG, "notifySearchBegin");
        // Every search start sets routeData.finished to true before listeners are told.
        routeData.finished = true;
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onSearchBegin();
        }
    }

    private void notifySearchFail(NaviError error) {
        Logger.trace(TAG, "notifySearchFail");
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onSearchFail(error);
        }
    }

    // Returns the last route in the list that matches the current one, or the current one if none matches
    private NaviRouteInfo pickCandidateRoute(@Nullable List<NaviRouteInfo> routes,
                                             @Nullable NaviRouteInfo current) {
        // Without a list the navigator's current route is used as it is.
        if (routes == null) {
            return current;
        }
        int index = INVALID_INDEX;
        // The loop does not break, so the last match wins: with routes [A, B, A2] where A and A2
        // both match current, index becomes 2.
        for (int i = 0; i < routes.size(); i++) {
            if (NaviRouteComparator.isSameRoutePath(routes.get(i), current)) {
                index = i;
            }
        }
        if (index == INVALID_INDEX) {
            Logger.error(TAG, "getCandidateRoutes - not find current route!!!");
            return current;
        }
        Logger.info(TAG, "getCandidateRoutes - index:" + index);
        return routes.get(index);
    }

    private Observable<NaviRouteInfo> searchRoutesObservable(@Nullable final List<NaviRouteInfo> original,
                                                             @Nullable final NaviRouteInfo candidate) {
        // The comparison runs inside the Observable so that it happens on the computation
        // scheduler set in notifySearchSuccess.
        return Observable.create(new Observable.OnSubscribe<NaviRouteInfo>() {
            @Override
            public void call(Subscriber<? super NaviRouteInfo> subscriber) {
                subscriber.onNext(pickCandidateRoute(original, candidate));
                subscriber.onCompleted();
            }
        });
    }

    private void notifySearchSuccess() {
        Logger.trace(TAG, "notifySearchSuccess");
        final List<NaviRouteInfo> original = routeChooseHelper.getOriginalRoutes();
        NaviRouteInfo candidate = navigator.getRouteInfo();
        // The route match runs on a computation thread, and the result comes back on the main
        // thread where route data and listeners are updated.
        Observable<NaviRouteInfo> routeOb = searchRoutesObservable(original, candidate)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        routeOb.subscribe(new Subscriber<NaviRouteInfo>() {
            @Override
            public void onCompleted() {

            }

            // A failure here is dropped, so neither routeData nor listeners are updated for this
            // search.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NaviRouteInfo info) {
                // The stored list is the filter's full original list, while the selected route is
                // the matched entry from it.
                routeData.setRouteList(original);
                routeData.setRoute(info,
                        getRouteChooseHelper().getStrategyName());

                RouteState routeState = new RouteState();
                routeState.setRoutePlanned(routeChooseHelper.isRoutePlanned());
                routeState.setRoutes(original);
                routeState.setSelectedRoute(info);
                for (NaviStateListener listener : getAllStateListeners()) {
                    if (listener != null) {
                        listener.onSearchSuccess(searching, routeState);
                    }
                }
            }
        });

    }

    private void notifyArriveDestination() {
        // Uses the last stored location only for the log line and assumes the store holds one.
        QcsLocation location = LocationStore.getInstance().getLocation();
        Logger.trace(TAG, "notifyArriveDestination -- location:" + location.getLatitude() + "," + location.getLongitude());
        // Arrival sets routeData.routeUpdated to true before listeners are told.
        routeData.routeUpdated = true;
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onArriveDestination();
        }
    }

    private void notifyResearchBegin(int index) {
        Logger.trace(TAG, "notifyResearchBegin");
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onResearchBegin(index);
        }
    }

    private void notifyResearchSuccess(int i) {
        Logger.trace(TAG, "notifyResearchSuccess");
        // Unlike the initial search, a reroute reports only the navigator's selected route, with
        // no list and no planned flag.
        RouteState routeState = new RouteState();
        NaviRouteInfo choiceRoute = navigator.getRouteInfo();
        routeState.setSelectedRoute(choiceRoute);
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onResearchSuccess(i, routeState);
        }
    }

    private void notifyResearchFail(int i, NaviError naviError) {
        Logger.trace(TAG, "notifyResearchFail");
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onResearchFail(i, naviError);
        }
    }

    final void notifyStart() {
        Logger.trace(TAG, "notifyStart");
        for (NaviStateListener item : getAllStateListeners()) {
            item.onStartNavigation();
        }
    }

    private void notifyStop() {
        Logger.trace(TAG, "notifyStop");
        for (NaviStateListener listener : getAllStateListeners()) {
            listener.onStopNavigation();
        }
    }

    @Override
    public void onSuccess() {
        Logger.trace(TAG, "onBeginToSearchRoute");
        // The planner accepted the request: this time starts the duration reported by onCancel and
        // onError.
        searchStartTime = TimeUtils.now();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(NaviError error) {
        // A null error or code 0 is replaced by the library's unknown error, so the logs and
        // callbacks always get a real code.
        if (error == null || error.errorCode == 0) {
            error = DefaultErrors.unknownError();
        }
        Logger.error(TAG, "onSearchRouteError--   code:" + error.errorCode + "; msg:" + error
                .errorMessage + "; autoRetryTime:" + this.retryCount);

        // Retries go through requestNavigation with isAuto true, so locating starts again. With
        // the budget of 3 the fourth failure reaches this branch's else part.
        if (this.retryCount > 0 && destination != null) {
            this.retryCount -= 1;
            requestNavigation(destination, true);
        } else {
            if (callback != null) {
                callback.onError(error);
            }
            notifySearchFail(error);
            // The final failure clears searching and sets lastFailed, so a later
            // reRouteIfLastFailed call replans.
            searching = false;
            lastFailed = true;
        }

        // Every failure is logged and reported, including the ones that are then retried.
        RouteLogger.logSearchRouteResult(naviView.getType(), error.errorCode, error.errorMessage);
        naviLogger.reportRouteError(TimeUtils.now() - searchStartTime, error, naviView.getType(), true, 0);
    }

    /**
     * The planner's onCancel is the completion signal here: it is passed on and triggers the route
     * publication.
     */
    @Override
    public void onCancel() {
        Logger.trace(TAG, "onSearchRouteComplete");
        if (callback != null) {
            callback.onCancel();
        }
        // Route delivery to listeners is asynchronous, so it happens after this method has cleared
        // searching and logged the success.
        notifySearchSuccess();
        searching = false;
        RouteLogger.logSearchRouteSuccess(naviView.getType());
        naviLogger.reportRouteDuration(searchStartTime, TimeUtils.now(), naviView.getType());
    }
}
