/*
 * Cycling navigation manager built on TencentNaviManager. searchRoute runs a walk route search in
 * an AsyncTask, converts the result into RouteDataAccessor entries stored as naviRouteList, and
 * reports through routeSearchListener. When the base class signals going off route during
 * navigation, a recalculation request is built from the last matched location and the current
 * route and run in a second AsyncTask. That task's result replaces the route list and switches to
 * the first route. Guide updates become NavigationData with a turn icon and are posted to the navi
 * view manager.
 */
package com.tencent.map.navi.ride;

import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.guidance.GuideInfo;
import app.navi.guidance.RideNavEngine;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.route.RouteData2;
import app.navi.route.RouteDataAccessor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.map.navi.TencentNaviManager;
import com.tencent.map.navi.TencentRideNaviListener;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.search.SearchRequest;
import com.tencent.map.search.walk.WalkRouteSearcher;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public class TencentRideNaviManager extends TencentNaviManager {
    /**
     * Built by recalculateRoute on the calling thread and read by RouteRecalcTask in the
     * background; each recalculation replaces it.
     */
    private SearchRequest recalcRequest;
    /**
     * Stored by searchRoute; in this class it is called directly only when the key check fails.
     */
    TencentRouteSearchCallback routeSearchCallback;
    private RideRouteSearchOptions routeSearchOptions;
    private WalkRouteSearcher routeSearcher;
    /**
     * Holds the search task in flight so a new search can cancel it; a task clears this field on
     * finish or cancel only if the field still points to that task.
     */
    private RouteSearchTask routeSearchTask;
    /**
     * mFrom and mTo are set by searchRoute and read by RouteSearchTask on its background thread.
     */
    private NaviPoi mFrom = null;
    private NaviPoi mTo = null;
    /**
     * Search results go to the first listener and recalculation results to the second; both are
     * built around this manager.
     */
    private RouteSearchListener routeSearchListener = new RideRouteSearchCallback(this);
    private RouteSearchListener recalcListener = new RideRecalculateCallback(this);
    private RouteRecalcTask routeRecalcTask = null;

    @Override
    public boolean isSensorHeadingEnabled() {
        return true;
    }

    public TencentRideNaviManager(Context context) {
        super(context);
        this.naviSource = 3;
        this.routeSearcher = new WalkRouteSearcher(context);
    }

    @Override
    public void startNaviEngine() {
        RideRouteSearchOptions rideRouteSearchOptions = this.routeSearchOptions;
        // Without options the type defaults to 0; the engine flag is true for every type except 1,
        // e.g. type 0 or 2 gives true and 1 gives false.
        int type = rideRouteSearchOptions != null ? rideRouteSearchOptions.getType() : 0;
        this.naviEngine = new RideNavEngine(this.mContext, type != 1);
        this.naviEngine.start(getExtraTag());
        this.naviEngine.setListener(this);
    }

    public void addTencentNaviListener(TencentRideNaviListener listener) {
        super.addNaviListener(listener);
    }

    public void removeTencentNaviListener(TencentRideNaviListener listener) {
        super.removeNaviListener(listener);
    }

    public void updateLocation(GpsLocation location, int phoneOrientation, String mapProtocol) {
        super.handleGpsLocation(location, phoneOrientation, mapProtocol);
    }

    public void updateGpsStatus(String status, int satelliteNum, String extraInfo) {
        super.onStatusUpdate2(status, satelliteNum, extraInfo);
    }

    public void searchRoute(NaviPoi from, NaviPoi to, RideRouteSearchOptions options, TencentRouteSearchCallback callback) throws Exception {
        // Null endpoints skip everything and reach the log and NullPointerException at the end.
        if (from != null && to != null) {
            // Options and callback are stored before the key check so the failure path can use the
            // callback.
            this.routeSearchOptions = options;
            this.routeSearchCallback = callback;
            // With an invalid key, failure code 2006 goes to the callback if one is set, no search
            // runs, and mFrom and mTo keep their previous values.
            if (!NaviUtil.isKeyValid(this.mContext)) {
                if (this.routeSearchCallback != null) {
                    TLog.e("[navisdk_ride]", 1, "isKeyValid is false");
                    this.routeSearchCallback.onRouteSearchFailure(2006, "鉴权失败");
                    return;
                }
                return;
            }
            this.mFrom = from;
            this.mTo = to;
            TLog.i("[navisdk_ride]", 1, new StringBuffer("search_ride_route:").append(from.getLatitude() + "," + from.getLongitude() + "," + from.getPoiId() + ";").append(to.getLatitude() + "," + to.getLongitude() + "," + to.getPoiId() + ".").toString());
            // Cancelling the previous task means only the latest search delivers a result. The old
            // task's onCancelled runs after the field has been reassigned, so its identity check
            // leaves the new task in place.
            if (this.routeSearchTask != null) {
                this.routeSearchTask.cancel(true);
            }
            this.routeSearchTask = new RouteSearchTask();
            this.routeSearchTask.execute(new Void[0]);
            return;
        }
        TLog.e("[navisdk_ride]", 1, "search_ride_route_from_to_error!");
        throw new NullPointerException("The start point and end point cannot be null !");
    }

    class RouteSearchTask extends AsyncTask<Void, Void, WalkRouteResult> {
        RouteSearchTask() {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (TencentRideNaviManager.this.routeSearchTask == this) {
                TencentRideNaviManager.this.routeSearchTask = null;
            }
        }

        @Override
        protected void onCancelled(WalkRouteResult result) {
            super.onCancelled(result);
            if (TencentRideNaviManager.this.routeSearchTask == this) {
                TencentRideNaviManager.this.routeSearchTask = null;
            }
        }

        @Override
        protected WalkRouteResult doInBackground(Void... params) {
            // Runs on a background thread and reads the endpoints and options from the fields that
            // searchRoute set.
            return TencentRideNaviManager.this.routeSearcher.searchRoute(TencentRideNaviManager.this.mFrom, TencentRideNaviManager.this.mTo, null, TencentRideNaviManager.this.routeSearchOptions);
        }

        @Override
        protected void onPostExecute(WalkRouteResult result) {
            super.onPostExecute(result);
            // Cleared without a check because onPostExecute runs only for a task that was not
            // cancelled, and only the latest task is left uncancelled.
            TencentRideNaviManager.this.routeSearchTask = null;
            ArrayList<RouteDataAccessor> routes = TencentRideNaviManager.this.convertRoutes(result);
            // A nonzero errorCode, a result of type 7, or a result with only null routes all end
            // here; for type 7 with errorCode 0, the failure is reported with code 0.
            if (routes == null || routes.size() == 0) {
                TLog.e("[navisdk_ride]", 1, "onSearchFailure：" + result.errorCode + "," + result.errorMessage);
                if (TencentRideNaviManager.this.routeSearchListener != null) {
                    TencentRideNaviManager.this.routeSearchListener.onSearchFailure(result.errorCode, result.errorMessage);
                    return;
                }
                return;
            }
            // naviRouteList is replaced only on success, so a failed search keeps the previous
            // routes.
            TencentRideNaviManager.this.naviRouteList = routes;
            ArrayList<RouteData> routeDataList = NaviUtil.toRouteDataList(routes);
            if (TencentRideNaviManager.this.routeSearchListener != null) {
                TLog.i("[navisdk_ride]", 1, "onSearchSuccess");
                TencentRideNaviManager.this.routeSearchListener.onSearchSuccess(routeDataList, result.data);
            }
        }
    }

    public void startNavi(int naviType) throws Exception {
        // startNavi and startSimulateNavi differ only in the last flag; the int goes in the same
        // position as naviType or velocity.
        super.startNavi2(null, null, naviType, false);
    }

    public void startSimulateNavi(int velocity) throws Exception {
        super.startNavi2(null, null, velocity, true);
    }

    public void stopNavi() {
        super.stopNavi2();
    }

    public void stopSimulateNavi() {
        TLog.d("[navisdk_ride]", 1, "stop simulate navigation");
        super.stopNavi2();
    }

    @Override
    public void onOffRoute() {
        TLog.d("[navisdk_ride]", 1, "onOffRoute");
        // Only naviState 1 leads to recalculation; in any other state the event is dropped, and
        // the base handler is not called either.
        if (this.naviState != 1) {
            return;
        }
        super.onOffRoute();
        recalculateRoute(this.startRoute, this.selectedRoute);
    }

    private void recalculateRoute(RouteData2 originalRoute, RouteData2 currentRoute) {
        TLog.d("[navisdk_ride]", 1, "recalculate route");
        // Without a route matcher, lastLocation keeps its previous value and becomes the start
        // point.
        if (this.routeMatcher != null) {
            this.lastLocation = this.routeMatcher.getLastResult();
            if (this.lastLocation == null) {
                TLog.e("[navisdk_ride]", 1, "recalculate route|can not get latest location!!!");
                return;
            }
        }
        if (currentRoute == null) {
            TLog.e("[navisdk_ride]", 1, "recalculate route|can not get current route!!!");
            return;
        }
        if (originalRoute == null) {
            TLog.e("[navisdk_ride]", 1, "recalculate route|can not get original route!!!");
            return;
        }
        // The request's end comes from the current route and its start from the last matched
        // location; origin and destination carry the two route names.
        RoutePoint endPoint = currentRoute.endPoint;
        GpsLocation startPoint = toGpsLocation(this.lastLocation);
        if (endPoint == null) {
            return;
        }
        LatLng end = endPoint.position;
        TLog.i("[navisdk_ride]", 1, "终点：(" + endPoint.name + "," + end.latitude + "," + end.longitude + "),,起点：" + startPoint.getLatitude() + "," + startPoint.getLongitude());
        this.recalcRequest = new SearchRequest();
        this.recalcRequest.origin = originalRoute.routeName;
        this.recalcRequest.destination = currentRoute.routeName;
        this.recalcRequest.attachedIndex = getAttachedIndex();
        this.recalcRequest.routeOptions = endPoint;
        this.recalcRequest.location = startPoint;
        if (this.routeSearchOptions != null) {
            this.recalcRequest.searchType = this.routeSearchOptions.getType();
        }
        // Same cancel-and-replace pattern as searchRoute, so only the newest recalculation applies
        // its result.
        if (this.routeRecalcTask != null) {
            this.routeRecalcTask.cancel(true);
        }
        this.routeRecalcTask = new RouteRecalcTask();
        this.routeRecalcTask.execute(new Void[0]);
    }

    class RouteRecalcTask extends AsyncTask<Void, Void, WalkRouteResult> {
        RouteRecalcTask() {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (TencentRideNaviManager.this.routeRecalcTask == this) {
                TencentRideNaviManager.this.routeRecalcTask = null;
            }
        }

        @Override
        protected void onCancelled(WalkRouteResult result) {
            super.onCancelled(result);
            if (TencentRideNaviManager.this.routeRecalcTask == this) {
                TencentRideNaviManager.this.routeRecalcTask = null;
            }
        }

        @Override
        protected WalkRouteResult doInBackground(Void... params) {
            return TencentRideNaviManager.this.routeSearcher.searchRide(TencentRideNaviManager.this.recalcRequest);
        }

        @Override
        protected void onPostExecute(WalkRouteResult result) {
            super.onPostExecute(result);
            TencentRideNaviManager.this.routeRecalcTask = null;
            // A result that arrives after navigation has stopped is discarded, and recalcListener
            // is not notified.
            if (!TencentRideNaviManager.this.isNavigating()) {
                TLog.e("[navisdk_ride]", 1, "no navigation state!!!");
                return;
            }
            ArrayList<RouteDataAccessor> routes = TencentRideNaviManager.this.convertRoutes(result);
            if (routes == null || routes.size() == 0) {
                TLog.e("[navisdk_ride]", 1, "onSearchFailure：" + result.errorCode + "," + result.errorMessage);
                if (TencentRideNaviManager.this.recalcListener != null) {
                    TencentRideNaviManager.this.recalcListener.onSearchFailure(result.errorCode, result.errorMessage);
                    return;
                }
                return;
            }
            // On success the new routes replace the list, the index resets to 0, and changeRoute
            // switches to route 0 before the listener is told.
            TencentRideNaviManager.this.naviRouteList = routes;
            TencentRideNaviManager.this.currentRouteIndex = 0;
            ArrayList<RouteData> routeDataList = NaviUtil.toRouteDataList(routes);
            TencentRideNaviManager.this.changeRoute(null, null, TencentRideNaviManager.this.getRouteInfoList(), 0, false);
            TLog.i("[navisdk_ride]", 1, "onSearchSuccess");
            if (TencentRideNaviManager.this.recalcListener != null) {
                TencentRideNaviManager.this.recalcListener.onSearchSuccess(routeDataList, result.data);
            }
        }
    }

    /**
     * Returns null for a missing or failed result and an empty list when type is 7; otherwise it
     * gives one accessor per non-null route, e.g. routes [a, null, b] give two entries.
     */
    private ArrayList<RouteDataAccessor> convertRoutes(WalkRouteResult result) {
        if (result == null || result.errorCode != 0) {
            return null;
        }
        ArrayList<RouteDataAccessor> list = new ArrayList<>();
        if (result.type != 7) {
            int size = result.routes.size();
            for (int i = 0; i < size; i++) {
                RouteData2 routeData = result.routes.get(i);
                if (routeData != null) {
                    list.add(new RouteDataAccessor(routeData));
                }
            }
        }
        return list;
    }

    @Override
    public void onGuideUpdate(GuideInfo guideInfo) {
        super.onGuideUpdate(guideInfo);
        // The base handler always runs first; the view update is skipped when naviState is 3 or no
        // route is selected.
        if (this.naviState == 3 || this.selectedRoute == null) {
            return;
        }
        NavigationData infoTemp = new NavigationData();
        infoTemp.setCurrentRoadName(guideInfo.roadName);
        infoTemp.setNextRoadName(guideInfo.nextRoadName);
        infoTemp.setDistanceToNextRoad(guideInfo.distance);
        infoTemp.setLeftDistance(guideInfo.totalDistanceLeft);
        infoTemp.setLeftTime(guideInfo.remainingTime);
        infoTemp.setCurrentSpeed(guideInfo.speed);
        int drawableId = guideInfo.intersection;
        Bitmap bitmap = null;
        String path = NaviUtil.getNaviIconName(drawableId);
        // An icon that fails to load or scale is logged and left out; the rest of the data is
        // still posted.
        try {
            bitmap = MapUtil.loadAssetBitmap(this.mContext, path, this.isDefaultRes);
            bitmap = NaviUtil.scaleBitmapDown(bitmap);
        } catch (Exception e) {
            TLog.e("[navisdk_ride]", 1, "manager onUpdateNavData turn bitmap:" + e.getMessage());
        }
        if (bitmap != null) {
            infoTemp.setTurnIcon(bitmap);
        }
        if (this.naviViewManager != null && this.selectedRoute != null) {
            // The data is keyed by the selected route's name.
            this.naviViewManager.postNavigationData(this.selectedRoute.routeName, infoTemp);
        }
    }
}
