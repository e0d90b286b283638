// Stand-in for the AMap SDK class com.amap.api.navi.AMapNavi (not served by any registry).
package com.amap.api.navi;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The navigation engine. There is no road network here: a route is the straight legs between
 * the given points (lengths measured on the sphere), driven at one average speed of 36 km/h
 * (10 m/s), which gives its time. While navigating, the positions that navigation follows (and
 * the navi views' car shows) are the platform's location fixes, or the ones fed in with
 * {@link #setExtraGPSData} while extra GPS data is used. Each one is reported with a
 * {@link NaviInfo} taken from the nearest point of the selected route: the distance left along
 * the route and to the end of the current leg, and the time left at that speed (there are no road
 * names: they are empty). Within 20 m of the route's end, arrival is reported once
 * (onArriveDestination). Every call is kept and the listeners hear of it on the main thread. */
public class AMapNavi {

    private static AMapNavi instance;
    private static boolean ttsPlaying;
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final String PREFS = "amap_navi_stand_in";
    private static final double SPEED_M_PER_S = 10;
    private static final int ARRIVAL_M = 20;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    /** The navi views made and not yet destroyed: they show the car where navigation is. */
    final List<AMapNaviView> naviViews = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int nextRouteId = 1;
    private int selectedRouteId = -1;
    private int naviType = -1;
    private boolean useExtraGPSData;
    private boolean useInnerVoice;
    private boolean gpsStopped;
    private boolean platformUpdates;
    private boolean arrived;
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!useExtraGPSData) {
                deliver(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private long gpsWeakDetectInterval;
    private int emulatorNaviSpeed;
    private int parallelRoadSwitch;
    private AMapCarInfo carInfo;
    private AMapNaviOnlineCarHailingType onlineCarHailingType = AMapNaviOnlineCarHailingType.NONE;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    static synchronized AMapNavi current() {
        return instance;
    }

    /** An id made once per installation and kept in the app's preferences. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static boolean isTtsPlaying() {
        return ttsPlaying;
    }

    public static void setTtsPlaying(boolean playing) {
        ttsPlaying = playing;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        parallelRoadListeners.clear();
        paths.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) {
            parallelRoadListeners.add(listener);
        }
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            fail(from == null || from.isEmpty() ? 3 : 6, "no start or end point");
            return false;
        }
        return route(from.get(0), to.get(to.size() - 1), wayPoints == null ? new ArrayList<NaviLatLng>() : wayPoints);
    }

    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy) {
        if (from == null || from.getCoordinate() == null || to == null || to.getCoordinate() == null) {
            fail(from == null || from.getCoordinate() == null ? 3 : 6, "no start or end point");
            return false;
        }
        List<NaviLatLng> way = new ArrayList<>();
        if (wayPoints != null) {
            for (NaviPoi p : wayPoints) {
                if (p != null && p.getCoordinate() != null) {
                    way.add(toNavi(p.getCoordinate()));
                }
            }
        }
        return route(toNavi(from.getCoordinate()), toNavi(to.getCoordinate()), way);
    }

    private static NaviLatLng toNavi(LatLng p) {
        return new NaviLatLng(p.latitude, p.longitude);
    }

    private boolean route(NaviLatLng start, NaviLatLng end, List<NaviLatLng> wayPoints) {
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(start);
        stops.addAll(wayPoints);
        stops.add(end);
        List<AMapNaviStep> steps = new ArrayList<>();
        int total = 0;
        for (int i = 0; i + 1 < stops.size(); i++) {
            int length = (int) Math.round(distance(stops.get(i), stops.get(i + 1)));
            total += length;
            List<AMapNaviLink> links = new ArrayList<>();
            links.add(new AMapNaviLink(Arrays.asList(stops.get(i), stops.get(i + 1)), length, 0, 0));
            steps.add(new AMapNaviStep(links));
        }
        final int routeId = nextRouteId++;
        paths.clear();
        paths.put(routeId, new AMapNaviPath(start, end, new ArrayList<>(wayPoints), steps, total,
                (int) Math.round(total / SPEED_M_PER_S)));
        selectedRouteId = routeId;
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapCalcRouteResult result = new AMapCalcRouteResult(0, null, new int[] {routeId}, 0);
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteSuccess(new int[] {routeId});
                    l.onCalculateRouteSuccess(result);
                }
            }
        });
        return true;
    }

    private void fail(final int errorCode, final String detail) {
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapCalcRouteResult result = new AMapCalcRouteResult(errorCode, detail, new int[0], 0);
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteFailure(errorCode);
                    l.onCalculateRouteFailure(result);
                }
            }
        });
    }

    /** Great-circle distance in metres. */
    static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    /** The traffic status (0: not known) of each link of the current route. */
    public List<Integer> getTrafficStatuses(int startPos, int distance) {
        List<Integer> out = new ArrayList<>();
        AMapNaviPath path = getNaviPath();
        if (path != null) {
            for (AMapNaviStep step : path.getSteps()) {
                for (AMapNaviLink link : step.getLinks()) {
                    out.add(link.getTrafficStatus());
                }
            }
        }
        return out;
    }

    /** Starts following the current route; false when there is none. */
    public boolean startNavi(final int type) {
        if (getNaviPath() == null) {
            return false;
        }
        naviType = type;
        arrived = false;
        startPlatformUpdates();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) {
                    l.onStartNavi(type);
                }
            }
        });
        return true;
    }

    /** The platform's fixes (GPS and network providers) are taken while navigating. */
    private void startPlatformUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (platformUpdates || manager == null) {
            return;
        }
        try {
            if (manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, platformListener, Looper.getMainLooper());
            }
            if (manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, platformListener, Looper.getMainLooper());
            }
            platformUpdates = true;
        } catch (SecurityException e) {
            platformUpdates = false;
        }
    }

    private void stopPlatformUpdates() {
        if (!platformUpdates) {
            return;
        }
        platformUpdates = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void stopNavi() {
        if (naviType == -1) {
            return;
        }
        naviType = -1;
        stopPlatformUpdates();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) {
                    if (l instanceof MyNaviListener) {
                        ((MyNaviListener) l).onStopNavi();
                    }
                }
            }
        });
    }

    /** The navigation type being followed, -1 when not navigating. */
    public int getNaviType() {
        return naviType;
    }

    public void stopGPS() {
        gpsStopped = true;
        stopPlatformUpdates();
    }

    public void setIsUseExtraGPSData(boolean use) {
        this.useExtraGPSData = use;
    }

    public boolean getIsUseExtraGPSData() {
        return useExtraGPSData;
    }

    /** A position fed in from outside (type 1: WGS-84, 2: GCJ-02); passed on while extra GPS data is used. */
    public void setExtraGPSData(int type, Location location) {
        if (!useExtraGPSData || location == null) {
            return;
        }
        deliver(location);
    }

    private void deliver(Location location) {
        final AMapNaviLocation l = new AMapNaviLocation(new NaviLatLng(location.getLatitude(), location.getLongitude()),
                location.getAccuracy(), location.getAltitude(), location.getBearing(), location.getSpeed(), location.getTime());
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviView view : naviViews) {
                    view.showCar(l);
                }
                for (AMapNaviListener listener : listeners) {
                    listener.onLocationChange(l);
                }
                NaviInfo info = naviType == -1 || arrived ? null : progress(l.getCoord());
                if (info == null) {
                    return;
                }
                for (AMapNaviListener listener : listeners) {
                    listener.onNaviInfoUpdate(info);
                }
                if (info.getPathRetainDistance() <= ARRIVAL_M) {
                    arrived = true;
                    for (AMapNaviListener listener : listeners) {
                        listener.onArriveDestination();
                    }
                }
            }
        });
    }

    /** Where a position stands on the selected route, from the route's point nearest to it; null without a route. */
    private NaviInfo progress(NaviLatLng at) {
        AMapNaviPath path = getNaviPath();
        if (path == null) {
            return null;
        }
        List<AMapNaviStep> steps = path.getSteps();
        int step = -1;
        int link = 0;
        int point = 0;
        double nearest = Double.MAX_VALUE;
        double segmentLeft = 0;
        for (int i = 0; i < steps.size(); i++) {
            List<AMapNaviLink> links = steps.get(i).getLinks();
            for (int j = 0; j < links.size(); j++) {
                List<NaviLatLng> coords = links.get(j).getCoords();
                for (int k = 0; k + 1 < coords.size(); k++) {
                    NaviLatLng on = nearestOn(coords.get(k), coords.get(k + 1), at);
                    double d = distance(at, on);
                    if (d < nearest) {
                        nearest = d;
                        step = i;
                        link = j;
                        point = k;
                        segmentLeft = distance(on, coords.get(k + 1));
                    }
                }
            }
        }
        if (step < 0) {
            return null;
        }
        double stepLeft = segmentLeft;
        List<AMapNaviLink> links = steps.get(step).getLinks();
        List<NaviLatLng> coords = links.get(link).getCoords();
        for (int k = point + 1; k + 1 < coords.size(); k++) {
            stepLeft += distance(coords.get(k), coords.get(k + 1));
        }
        for (int j = link + 1; j < links.size(); j++) {
            stepLeft += links.get(j).getLength();
        }
        double pathLeft = stepLeft;
        for (int i = step + 1; i < steps.size(); i++) {
            for (AMapNaviLink l : steps.get(i).getLinks()) {
                pathLeft += l.getLength();
            }
        }
        return new NaviInfo(step, link, point, (int) Math.round(stepLeft), (int) Math.round(pathLeft),
                (int) Math.round(pathLeft / SPEED_M_PER_S));
    }

    /** The point of the segment a-b nearest to p (on a local flat projection, fine for short segments). */
    private static NaviLatLng nearestOn(NaviLatLng a, NaviLatLng b, NaviLatLng p) {
        double cos = Math.cos(Math.toRadians(a.getLatitude()));
        double bx = (b.getLongitude() - a.getLongitude()) * cos;
        double by = b.getLatitude() - a.getLatitude();
        double px = (p.getLongitude() - a.getLongitude()) * cos;
        double py = p.getLatitude() - a.getLatitude();
        double len = bx * bx + by * by;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
        return new NaviLatLng(a.getLatitude() + t * by, a.getLongitude() + t * (b.getLongitude() - a.getLongitude()));
    }

    public void setGpsWeakDetecedInterval(long intervalMs) {
        this.gpsWeakDetectInterval = intervalMs;
    }

    public void setUseInnerVoice(boolean use) {
        this.useInnerVoice = use;
    }

    public void setEmulatorNaviSpeed(int speed) {
        this.emulatorNaviSpeed = speed;
    }

    public void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
        this.onlineCarHailingType = type;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void switchParallelRoad(int type) {
        this.parallelRoadSwitch = type;
    }
}
