/*
 * Drives a native bicycle navigation engine from one background HandlerThread. start creates the
 * thread, and on it the engine and a JCE input stream. planRoute, handleLocation and release all
 * post their work to that same handler, so engine calls run in posting order on one thread.
 * planRoute encodes a RouteData2 into projected coordinate arrays and byte-encoded segments and
 * location records for engine.setData, and keeps the route for remaining-time estimates. Each
 * location fix is encoded and passed to engine.setGpsPoint, and the decoded match and road segment
 * become a MatchedPoint and a GuideInfo for the listener, while engine events arriving through a
 * are forwarded to the listener.
 */
package app.navi.guidance;

import com.tencent.map.search.result.WalkRouteResult;
import app.navi.device.MapUtil;
import app.navi.route.RouteData2;
import app.navi.route.RouteLocation;
import app.navi.route.RouteSearchResult;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.car.RouteHolder;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

public final class RideNavEngine implements WalkEngine, com.tencent.map.ama.navigation.data.BicycleEngineData {
    private com.tencent.map.ama.navigation.data.codec.BicycleEngine engine;
    private Handler handler;
    private EngineListener listener;
    private JceInputStream jceStream;
    /**
     * Maps exit-action text from route segments to the intersection codes written into encoded
     * segments; start fills it and planRoute reads it on the worker thread.
     */
    private HashMap<String, Integer> exitActionCodes;
    private Context context;
    /**
     * Passed to engine.init as its second argument when start's posted task runs.
     */
    private Boolean enabled = true;
    /**
     * Set by planRoute on the caller's thread and read by processLocation on the worker thread for
     * remaining-time estimates.
     */
    private RouteData2 routeInfo;

    public RideNavEngine(Context context, Boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    /**
     * Registers this object as the engine's input data source, as start already does on the worker
     * thread.
     */
    private void registerEngine() {
        this.engine.setInputData(this);
    }

    @Override
    public final void onTextUpdate(String textContent) {
    }

    @Override
    public final void onSpeak(String textContent) {
    }

    @Override
    public final void onCarEvent(RouteHolder route, int id) {
    }

    @Override
    public final void release() {
        // There is nothing to release if start never ran.
        if (this.handler == null) {
            return;
        }
        // destroy engine on proper thread
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs only after every task posted earlier, since the handler queue is first in,
                // first out, so queued fixes and route data reach the engine before it is
                // destroyed.
                engine.destroy();
                engine = null;
                // Drops anything posted after release, then quits the looper so the worker thread
                // ends.
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quit();
                handler = null;
                jceStream = null;
            }
        });
    }

    @Override
    public final void start(final String string) {
        // Each call creates a new worker thread. handleLocation and planRoute post to the handler
        // made here, so start must run before them.
        HandlerThread handlerThread = new HandlerThread("RideNavEngine");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.exitActionCodes = new HashMap<>();
        this.exitActionCodes.put("直行", 1);
        this.exitActionCodes.put("左转", 2);
        this.exitActionCodes.put("右转", 3);
        this.exitActionCodes.put("左转掉头", 4);
        this.exitActionCodes.put("进入环岛", 5);
        this.exitActionCodes.put("偏左转", 11);
        this.exitActionCodes.put("偏右转", 21);
        // This key and the one for code 4 above are distinct strings that both map to 4.
        this.exitActionCodes.put("左转调头", 4);
        this.exitActionCodes.put("右后转", 40);

        // The engine and stream are built on the worker thread so that every engine call,
        // including init, happens there.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                engine = new com.tencent.map.ama.navigation.data.codec.BicycleEngine();
                engine.init(string, enabled);
                jceStream = new JceInputStream();
                jceStream.setServerEncoding("UTF-8");
                engine.setInputData(RideNavEngine.this);
            }
        });
    }

    @Override
    public final void handleLocation(final LocationFix locationFix) {
        // Queues the fix so it is processed on the worker thread, in order with route updates.
        handler.post(new Runnable() {
            @Override
            public void run() {
                processLocation(locationFix, 0);
            }
        });
    }

    /**
     * Encodes one fix, runs it through the engine's matching, and publishes the result. The type
     * argument goes to setGpsPoint, and handleLocation always passes 0.
     */
    private void processLocation(LocationFix locationFix, int type) {
        com.tencent.map.ama.navigation.data.codec.LocationSample locationSample = new com.tencent.map.ama.navigation.data.codec.LocationSample();
        locationSample.segmentIndex = 0;
        // Coordinates become integer millionths of a degree, truncated, so a latitude of 39.9
        // gives 39900000.
        locationSample.point = new GeoPoint((int)(locationFix.latitude * 1E6), (int)(locationFix.longitude * 1E6));
        locationSample.locationAccuracy = (int)(locationFix.accuracy);
        locationSample.heading = locationFix.bearing;
        locationSample.velocity = locationFix.speed;
        // Time is divided by 1000 and truncated, so 1500 gives 1. This value is also the
        // MatchedPoint timestamp.
        locationSample.timestamp = (long)(locationFix.time / 1000.0D);
        locationSample.source = locationFix.source;
        byte[] pointBuffer = locationSample.toBytes();
        // The matched-point and road-segment buffers start as encodings of empty objects and are
        // decoded again after setGpsPoint to read the engine's result.
        com.tencent.map.ama.navigation.data.codec.LocationSample matchedLocationSample = new com.tencent.map.ama.navigation.data.codec.LocationSample();
        byte[] matchedPointBuffer = matchedLocationSample.toBytes();
        com.tencent.map.ama.navigation.data.codec.RoadSegment roadSegment = new com.tencent.map.ama.navigation.data.codec.RoadSegment();
        byte[] roadSegmentBuffer = roadSegment.toBytes();

        engine.setGpsPoint(pointBuffer, matchedPointBuffer, roadSegmentBuffer, type);

        matchedLocationSample = com.tencent.map.ama.navigation.data.codec.LocationSample.fromBytes(matchedPointBuffer);
        roadSegment = com.tencent.map.ama.navigation.data.codec.RoadSegment.fromBytes(roadSegmentBuffer);

        MatchedPoint matched = new MatchedPoint();
        // A segment index of -1 from the engine marks a fix that did not match the route.
        matched.valid = matchedLocationSample.segmentIndex != -1;
        matched.location = new LatLng(locationFix.latitude, locationFix.longitude, locationFix.altitude);
        matched.altitude = locationFix.altitude;
        matched.direction = locationFix.bearing;
        matched.accuracy = locationFix.accuracy;
        matched.source = locationFix.source;
        matched.provider = locationFix.provider;
        matched.sourceTag = locationFix.sourceName;
        matched.timestamp = locationSample.timestamp;
        matched.speed = locationFix.speed;

        // Unmatched fixes keep the raw position as the attached point, and heading and indices
        // stay unset.
        if (matched.valid) {
            matched.attached = matchedLocationSample.point.toLatLng();
            matched.heading = matchedLocationSample.heading;
            matched.prePointIndex = matchedLocationSample.segmentIndex;
            matched.segmentIndex = roadSegment.segmentIndex;
        } else {
            matched.attached = new LatLng(locationFix.latitude, locationFix.longitude, locationFix.altitude);
        }

        // publish matched point
        if(listener != null) {
            listener.onMatched(matched, null);
        }
        // publish guide info
        GuideInfo guideInfo = new GuideInfo();

        // Empty road names are replaced with a fixed placeholder name.
        guideInfo.setNextRoadName((TextUtils.isEmpty(roadSegment.nextRoadName)) ? "无名路" : roadSegment.nextRoadName);
        guideInfo.setRoadName((TextUtils.isEmpty(roadSegment.roadName)) ? "无名路" : roadSegment.roadName);
        guideInfo.setDistance(roadSegment.distance);
        guideInfo.setTotalDistanceLeft(roadSegment.totalDistanceLeft);
        guideInfo.setIntersection(roadSegment.intersection);
        // Remaining time is scaled from the planned route's time per distance, with a floor of 1.
        // For example, 3000 left on a route of 6000 planned for 1200 gives 600. Integer math
        // truncates. It is left unset until planRoute has set a route with a nonzero distance.
        RouteData2 plannedRoute = routeInfo;
        if (plannedRoute != null && plannedRoute.totalDistance != 0) {
            guideInfo.setRemainingTime(Math.max(1,  roadSegment.totalDistanceLeft * plannedRoute.totalTime / plannedRoute.totalDistance));
        }
        // Speed is scaled by a fixed factor and rounded, so 10 becomes 38.
        guideInfo.setSpeed(Math.round(matched.speed * 3.7799997f));

        // The matched point is published for every fix when a listener is set, but guide info only
        // for matched ones.
        if(listener != null && matched.valid) {
            listener.onGuideUpdate(guideInfo);
        }
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void updateLocation(LocationFix locationFix) {
        // Null fixes are dropped here, before anything is queued.
        if(locationFix != null) {
            handleLocation(locationFix);
        }
    }

    @Override
    public final void onDataReceived(byte[] bytes) {
    }

    @Override
    public final boolean a(int callbackType, int result, String message, byte[] bytes) {
        // Returns false when no listener is set, and otherwise true unless a type 1 message makes
        // onNaviInfo return false. Listener exceptions are logged and swallowed, which leaves the
        // result true.
        TLog.d(">>navisdk", 1, "callback:" + callbackType + "," + result + "," + message);
        if(listener == null) {
            return false;
        }
        boolean shouldNotify = true;
        // Callback types other than 1, 2 and 7 are only logged and return true.
        switch (callbackType) {
            case 1:
                try {
                    com.tencent.map.ama.navigation.data.NaviMessage naviMessage = com.tencent.map.ama.navigation.data.NaviMessage.fromText(message);
                    // A message that parses to null is not forwarded and leaves the result true.
                    if(naviMessage != null) {
                        shouldNotify = listener.onNaviInfo(naviMessage);
                    }
                } catch (Exception e) {
                    TLog.e(">>navisdk", 2, "engine callback", e);
                }
                break;
            case 2:
                try {
                    listener.onOffRoute();
                } catch (Exception e) {
                    TLog.e(">>navisdk", 2, "engine callback", e);
                }
                break;
            case 7:
                try {
                    listener.onArrivedDestination();
                } catch (Exception e) {
                    TLog.e(">>navisdk", 2, "engine callback", e);
                }
                break;
        }
        return shouldNotify;
    }

    @Override
    public final void planRoute(byte[] bytes, ArrayList<String> arrayList, final RouteData2 route, final int type) {
        // Total time and distance are captured before posting and later passed to setData.
        // routeInfo is set at once, so processLocation can use it before the engine has the route.
        final int duration = route.totalTime;
        final int distance = route.totalDistance;
        routeInfo = route;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int i;
                int pointsCount = route.pathPoints.size();
                int[] xArray = new int[pointsCount];
                int[] yArray = new int[pointsCount];
                for (i = 0; i < pointsCount; i++) {
                    LatLng point = route.pathPoints.get(i);

                    MapUtil mapUtil = null;
                    // Points are projected to Mercator and truncated to ints. The x and y arrays
                    // stay index-aligned with route.pathPoints.
                    double[] result = mapUtil.lonLatToMercator(point.latitude, point.longitude);
                    xArray[i] = (int) result[0];
                    yArray[i] = (int) result[1];
                }

                int segmentsCount = route.routeSegments.size();
                byte[][] segmentsBufferArray = new byte[segmentsCount][];
                for(i = 0; i < segmentsCount; i++) {
                    com.tencent.map.ama.navigation.data.codec.RoadSegment segment = new com.tencent.map.ama.navigation.data.codec.RoadSegment();
                    RouteSegment routeSegment = route.routeSegments.get(i);
                    final Integer intersection = exitActionCodes.get(routeSegment.getExitAction());
                    // Exit actions that are not in the map get intersection code 1.
                    segment.intersection = (intersection != null) ? intersection.intValue() : 1;
                    segment.roadLength = routeSegment.distance;
                    segment.roadName = routeSegment.roadName;
                    segment.action = routeSegment.getExitAction();
                    segment.segmentIndex = routeSegment.getEndNum();
                    segment.direction = routeSegment.getDirection();
                    segmentsBufferArray[i] = segment.toBytes();
                }

                // An empty dictionary with a count of 0 is passed to setData.
                byte[][] sDic = new byte[0][];
                int sDicCount = 0;

                int routeLocationsCount = route.routeLocations.size();
                byte[][] rLocationsBufferArray = new byte[routeLocationsCount][];
                for(i = 0; i < routeLocationsCount; i++) {
                    com.tencent.map.ama.navigation.data.walk.PointDistanceRecord routeLocation = new com.tencent.map.ama.navigation.data.walk.PointDistanceRecord();
                    RouteLocation location = route.routeLocations.get(i);
                    // Each route location carries its point index, its segment index in the
                    // distance field, and its position in millionths of a degree.
                    routeLocation.coorStart = location.pointIndex;
                    routeLocation.distance = location.segmentIndex;
                    routeLocation.point = new GeoPoint((int)(location.latitude * 1E6), (int)(location.longitude * 1E6));
                    rLocationsBufferArray[i] = routeLocation.toBytes();
                }

                // Route number 0 and the given type go to setData along with the captured distance
                // and duration.
                int routeNo = 0;
                int returnType = engine.setData(xArray, yArray, pointsCount, segmentsBufferArray, segmentsCount, sDic, sDicCount, rLocationsBufferArray, routeLocationsCount, type, routeNo, distance, duration);
                new StringBuilder("returnType:").append(returnType);
            }
        });

    }

    @Override
    public final void setVoiceEnabled(boolean enabled) {
    }

    @Override
    public final void attachListener(String appName, EngineListener listener) {
    }

    @Override
    public final void onSearchResult(WalkRouteResult routeResult) {
    }

    @Override
    public final void setNightMode(boolean useNightPallete) {
    }

    @Override
    public final void setListener(EngineListener listener) {
        // Set on the caller's thread; processLocation and a read it to decide whether to publish.
        this.listener = listener;
    }

    @Override
    public final void onRouteChanged(RouteSearchResult routeSearchResult) {
    }
}
