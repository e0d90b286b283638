/*
 * Walking-navigation manager built on the base navigation manager. It searches walking routes on a
 * background AsyncTask, starts a walk guidance engine, and turns each guidance update into
 * navigation data with a turn icon for the view manager. On an off-route event it searches again
 * from the last matched location and switches guidance to the first new route. The fields mFrom,
 * mTo and searchRequest are filled on the calling thread before a task is executed, and the task's
 * background step reads them. Each search kind keeps at most one pending task, and starting a new
 * one cancels the old.
 */
package com.tencent.map.navi.walk;

import app.navi.guidance.GuideInfo;
import app.navi.guidance.WalkNavEngine;
import app.navi.route.RouteData2;
import app.navi.route.RouteDataAccessor;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.map.navi.TencentNaviManager;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.TencentWalkNaviListener;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;
import com.tencent.map.search.SearchRequest;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.search.walk2.WalkRouteSearcher;
import com.tencent.navi.surport.logutil.TLog;

import java.util.ArrayList;

public class TencentWalkNaviManager extends TencentNaviManager {

    TencentRouteSearchCallback routeSearchCallback;
    /**
     * Rebuilt by each recalculation and read by ReSearchTask on its background thread, so it must
     * be complete before that task executes.
     */
    private SearchRequest searchRequest;
    private WalkRouteSearcher searchEngine;
    /**
     * Results of a fresh search go to this listener, and results of an off-route re-search go to
     * recalcCallback.
     */
    private RouteSearchListener searchCallback = new RouteSearchForwarder(this);
    private RouteSearchListener recalcCallback = new RecalcRouteForwarder(this);
    /**
     * Set by searchRoute only after the checks pass, then read by RouteSearchTask.doInBackground.
     */
    private NaviPoi mFrom;
    private NaviPoi mTo;
    /**
     * Holds the pending search task, or null once it has finished or been cancelled.
     */
    private RouteSearchTask routeSearchTask;

    private ReSearchTask reSearchTask;

    public TencentWalkNaviManager(Context context) {
        super(context);
        naviSource = 2;
        searchEngine = new WalkRouteSearcher(context);
    }

    public void addTencentNaviListener(
            TencentWalkNaviListener listener) {
        super.addNaviListener(listener);
    }

    @Override
    public void startNaviEngine() {
        // A new engine is created on every call, and the listener is registered only after start
        // has been called.
        naviEngine = new WalkNavEngine(mContext);
        naviEngine.start(getExtraTag());
        naviEngine.setListener(this);
    }

    @Override
    public boolean isSensorHeadingEnabled() {
        return true;
    }

    @Override
    public void onOffRoute() {
        TLog.d("[navisdk_walk]", 1, "onOffRoute");
        // Only state 1 leads to a re-search; in any other state the event is logged and ignored.
        if (naviState != 1) {
            return;
        }
        super.onOffRoute();
        // startRoute is passed as the original route and selectedRoute as the current route.
        recalculateRoute(startRoute, selectedRoute);

    }

    public void removeTencentNaviListener(
            TencentWalkNaviListener listener) {
        super.removeNaviListener(listener);
    }

    public void searchRoute(NaviPoi startPoi, NaviPoi endPoi,
            TencentRouteSearchCallback callback) throws Exception {
        // The check runs before the callback is stored, so a throw leaves the previous callback in
        // place.
        if (startPoi == null || endPoi == null) {
            TLog.e("[navisdk_walk]", 1, "search_walk_route_from_to_error!");
            throw new NullPointerException(
                    "The start point and end point cannot be null !");
        }

        routeSearchCallback = callback;

        // When the key check fails, the callback gets 2006 synchronously, no task starts, and
        // mFrom and mTo keep their old values.
        if (!NaviUtil.isKeyValid(mContext)) {
            TLog.e("[navisdk_walk]", 1, "isKeyValid is false");
            if (routeSearchCallback != null) {
                routeSearchCallback.onRouteSearchFailure(2006,
                        "鉴权失败");
            }
            return;
        }

        mFrom = startPoi;
        mTo = endPoi;

        StringBuffer sb = new StringBuffer("searchRoute:");
        sb.append(startPoi.getLatitude() + "," + startPoi.getLongitude() + ","
                + startPoi.getPoiId() + ";");
        sb.append(endPoi.getLatitude() + "," + endPoi.getLongitude() + ","
                + endPoi.getPoiId() + ".");
        TLog.d("[navisdk_walk]", 1, sb.toString());

        // A cancelled AsyncTask delivers to onCancelled instead of onPostExecute, so only the
        // newest search reports a result.
        if (routeSearchTask != null) {
            routeSearchTask.cancel(true);
        }
        routeSearchTask = new RouteSearchTask();
        routeSearchTask.execute();
    }

    public void startNavi(int routeIndex) throws Exception {
        // startNavi and startSimulateNavi differ only in the last flag, which is true for
        // simulation.
        super.startNavi2(null, null, routeIndex, false);
    }

    public void startSimulateNavi(int routeIndex) throws Exception {
        super.startNavi2(null, null, routeIndex, true);
    }

    public void stopNavi() {
        super.stopNavi2();
    }

    public void stopSimulateNavi() {
        TLog.d("[navisdk_walk]", 1, "stop simulate navigation");
        super.stopNavi2();
    }

    public void updateGpsStatus(String ver, int type, String data) {
        super.onStatusUpdate2(ver, type, data);
    }

    public void updateLocation(GpsLocation gpsLocation, int type,
            String data) {
        super.handleGpsLocation(gpsLocation, type, data);
    }

    private void recalculateRoute(RouteData2 originalRoute,
            RouteData2 currentRoute) {
        TLog.d("[navisdk_walk]", 1, "recalculate route");
        GpsLocation loc;
        // When routeMatcher is null, lastLocation keeps whatever value it already had and is used
        // as is.
        if (routeMatcher != null) {
            lastLocation = routeMatcher.getLastResult();
            if (lastLocation == null) {
                TLog.e("[navisdk_walk]", 1,
                        "recalculate route|can not get latest location!!!");
                return;
            }
        }

        if (currentRoute == null) {
            TLog.e("[navisdk_walk]", 1, "recalculate route|can not get current route!!!");
            return;
        }

        if (originalRoute == null) {
            TLog.e("[navisdk_walk]", 1, "recalculate route|can not get original route!!!");
            return;
        }

        // The current route's end point is sent as routeOptions of the new request.
        RoutePoint endPoint = currentRoute.endPoint;

        loc = toGpsLocation(lastLocation);
        if (endPoint == null) {
            return;
        }

        TLog.e("Tag", 1,
                "终点：" + endPoint.position.latitude + "," + endPoint.position.longitude + "," + "起点："
                        + loc.getLatitude() + "," + loc.getLongitude());

        // A new request is built on every recalculation rather than reusing the old one.
        searchRequest = new SearchRequest();
        searchRequest.origin = originalRoute.routeName;
        searchRequest.destination = currentRoute.routeName;
        searchRequest.attachedIndex = getAttachedIndex();
        searchRequest.routeOptions = endPoint;
        searchRequest.location = loc;
        // Only the latest re-search is kept; a pending one is cancelled before the new task
        // starts.
        if (reSearchTask != null) {
            reSearchTask.cancel(true);
        }
        reSearchTask = new ReSearchTask();
        reSearchTask.execute();
    }

    @Override
    public void onGuideUpdate(GuideInfo guideInfo) {
        // The base class handles the update first, and in state 3 nothing is posted to the view.
        super.onGuideUpdate(guideInfo);

        if (naviState == 3) {
            return;
        }
        NavigationData naviData = new NavigationData();
        naviData.setCurrentRoadName(guideInfo.roadName);
        naviData.setNextRoadName(guideInfo.nextRoadName);
        naviData.setDistanceToNextRoad(guideInfo.distance);
        naviData.setLeftDistance(guideInfo.totalDistanceLeft);
        naviData.setLeftTime(guideInfo.remainingTime);
        naviData.setCurrentSpeed(guideInfo.speed);

        int turnIconType = guideInfo.intersection;
        // The icon name comes from the intersection type. If loading or scaling throws, the error
        // is logged and the data is posted without a turn icon.
        String iconName = NaviUtil.getNaviIconName(turnIconType);

        Bitmap bitmap = null;
        try {
            bitmap = MapUtil.loadAssetBitmap(mContext, iconName, isDefaultRes);
            bitmap = NaviUtil.scaleBitmapDown(bitmap);
        }
        catch (Exception e) {
            TLog.e("[navisdk_walk]", 1, "manager onUpdateNavData turn bitmap:" + e.getMessage());
        }
        if (bitmap != null) {
            naviData.setTurnIcon(bitmap);
        }

        if (naviViewManager != null) {
            // The data is keyed by the selected route's name.
            naviViewManager.postNavigationData(selectedRoute.routeName, naviData);
        }
    }

    /**
     * Returns null for a null result or a nonzero errorCode, and an empty list when type is 7.
     * Otherwise it wraps each non-null route and skips null entries, so three routes with a null
     * middle entry give two accessors.
     */
    private ArrayList<RouteDataAccessor> toRouteList(WalkRouteResult result) {
        if (result == null || result.errorCode != 0) {
            return null;
        }
        ArrayList<RouteDataAccessor> routes = new ArrayList<RouteDataAccessor>();
        if (result.type == 7) {
            return routes;
        }
        int count = result.routes.size();
        for (int i = 0; i < count; i++) {
            RouteData2 src = result.routes.get(i);
            if (src != null) {
                RouteDataAccessor route = new RouteDataAccessor(src);
                routes.add(route);
            }
        }
        return routes;
    }

    /**
     * Performs the initial walking search between mFrom and mTo off the main thread.
     */
    class RouteSearchTask extends AsyncTask<Void, Object, WalkRouteResult> {

        @Override
        protected WalkRouteResult doInBackground(Void... params) {
            WalkRouteResult newResult = searchEngine.searchRoute(mFrom, mTo, null,
                    null);
            return newResult;
        }

        @Override
        @SuppressWarnings("MissingSuperCall")
        protected void onCancelled(WalkRouteResult result) {
            // Cancellation is routed through a helper so that the inherited handling still runs.
            handleSearchCancel(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the field only if it still points to this task, since a newer search may
            // already have replaced it.
            if (routeSearchTask == this) {
                routeSearchTask = null;
            }
        }

        protected void handleSearchCancel(WalkRouteResult result) {
            // AsyncTask's onCancelled(result) calls onCancelled(), so the no-argument override
            // above runs as well.
            super.onCancelled(result);
            if (routeSearchTask == this) {
                routeSearchTask = null;
            }
        }

        @Override
        @SuppressWarnings("MissingSuperCall")
        protected void onPostExecute(WalkRouteResult result) {
            handleSearchResult(result);
        }

        protected void handleSearchResult(WalkRouteResult result) {
            super.onPostExecute(result);
            routeSearchTask = null;

            ArrayList<RouteDataAccessor> routeList = toRouteList(result);
            // An empty list, for example from a type 7 result, counts as failure, and so does any
            // nonzero errorCode.
            if (routeList != null && routeList.size() != 0
                    && result.errorCode == 0) {
                // The stored route list is replaced only on success; a failure keeps the previous
                // routes.
                naviRouteList = routeList;

                ArrayList<RouteData> sRoutes = NaviUtil
                        .toRouteDataList(routeList);
                TLog.i("[navisdk_walk]", 1, "onSearchSuccess");
                if (searchCallback != null) {
                    // The converted route data and the result's extra data go to the forwarder,
                    // which was built with this manager.
                    searchCallback.onSearchSuccess(sRoutes, result.data);
                }
            } else {
                if (searchCallback != null) {
                    TLog.e("Tag", 1, "onSearchFailure：" + result.errorCode + "," + result.errorMessage2);
                    searchCallback.onSearchFailure(result.errorCode, result.errorMessage2);
                }
            }

        }

    }

    /**
     * Performs the off-route search from the stored request off the main thread and applies the
     * new route when it succeeds.
     */
    class ReSearchTask extends AsyncTask<Void, Object, WalkRouteResult> {

        @Override
        protected WalkRouteResult doInBackground(Void... params) {
            WalkRouteResult newResult = searchEngine
                    .searchRouteFromLocation(searchRequest);
            return newResult;
        }

        @Override
        @SuppressWarnings("MissingSuperCall")
        protected void onCancelled(WalkRouteResult result) {
            handleReSearchCancel(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The identity check keeps a newer re-search task from being cleared by an older one.
            if (reSearchTask == this) {
                reSearchTask = null;
            }
        }

        protected void handleReSearchCancel(WalkRouteResult result) {
            // Calling super here also triggers the no-argument onCancelled, which clears the field
            // in the same way.
            super.onCancelled(result);
            if (reSearchTask == this) {
                reSearchTask = null;
            }
        }

        @Override
        @SuppressWarnings("MissingSuperCall")
        protected void onPostExecute(WalkRouteResult result) {
            handleReSearchResult(result);
        }

        protected void handleReSearchResult(WalkRouteResult result) {
            super.onPostExecute(result);
            reSearchTask = null;

            ArrayList<RouteDataAccessor> routeList = toRouteList(result);
            // No separate errorCode check is needed here, because toRouteList already returns null
            // for a nonzero code.
            if (routeList != null && routeList.size() != 0) {
                naviRouteList = routeList;
                // Guidance always moves to the first route of the new search before the
                // recalculation listener is told of the success.
                currentRouteIndex = 0;
                ArrayList<RouteData> sRoutes = NaviUtil
                        .toRouteDataList(routeList);
                changeRoute(null, null, getRouteInfoList(), currentRouteIndex,
                        false);
                TLog.i("[navisdk_walk]", 1, "onReSearchSuccess");
                if (recalcCallback != null) {
                    recalcCallback.onSearchSuccess(sRoutes, result.data);
                }
            } else {
                TLog.e("[navisdk_walk]", 1, "onSearchFailure：" + result.errorCode + "," + result.errorMessage2);
                if (recalcCallback != null) {
                    recalcCallback.onSearchFailure(result.errorCode, result.errorMessage2);
                }
            }
        }

    }
}
