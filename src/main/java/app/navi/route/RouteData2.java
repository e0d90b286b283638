/*
 * A mutable holder for one route's data: identity and names, totals and remaining figures, counts,
 * geometry, traffic and waypoint lists, and raw route bytes. Only routeName has accessors;
 * everything else is read and written through public fields, and no method ties the fields
 * together or keeps them consistent.
 */
package app.navi.route;

import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.guidance.IntersectionInfo;

import com.tencent.map.ama.protocol.routesearch.RenderSegment;
import com.tencent.map.navi.data.ForkPoint;
import com.tencent.map.navi.data.RouteExplain;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public final class RouteData2 {
    public String routeName;
    public String nextRoadName;
    public boolean hasCrossing;
    public app.navi.guidance.MatchedPoint routeOptions;

    /**
     * Left null until assigned, as are trafficTimes, wayPoints, routeExplains, trafficEvents,
     * legNames and rawRouteData, so readers must null-check these, unlike the lists that are
     * created empty.
     */
    public ArrayList<RenderSegment> renderSegments;
    public String placeName = "";
    public String summary;
    /**
     * placeName, routeId and destinationName start as empty strings, while routeName, summary,
     * routeKey and the other strings start as null.
     */
    public String routeId = "";
    public ArrayList<RouteSegment> routeSegments = new ArrayList<>();

    public ArrayList<Integer> linkIds = new ArrayList<>();

    public String routeKey;
    public int routeTime = 0;
    public ArrayList<RouteLocation> routeLocations = new ArrayList<>();

    public boolean offlineRoute = false;

    public String routeTag;

    public ArrayList<TrafficTimeItem> trafficTimes;

    public int routeType;
    public String description;
    public RoutePoint startPoint;
    public LatLng startLocation;
    public RoutePoint endPoint;
    /**
     * Differs from wayPoints only by letter case and holds a different element type, so the two
     * lists are easy to confuse when editing.
     */
    public ArrayList<GeoAttachedPoint> waypoints = new ArrayList<>();
    public ArrayList<LatLng> pathPoints = new ArrayList<>();
    public ArrayList<TNKNaviToWayPointInfo> wayPoints;
    public ArrayList<RouteExplain> routeExplains;
    public int totalTime = 0;
    public int totalDistance = 0;
    public int trafficStatus;
    public int routePlanType;
    public int routeStatus;
    public byte[] rawRouteData;
    public boolean hasTolls;
    public int naviMode;
    public String[] legNames;
    public int exitCount;
    public ArrayList<RouteTrafficEvent> trafficEvents;
    public int routeDistance;
    public IntersectionInfo routeConfig;
    public String destinationName = "";
    public int remainingTime = 0;
    public int remainingDistance = 0;
    public int cameraCount;
    public int speedLimitCount;
    public int trafficLights = 0;
    /** The closed-road position mask of the route tips (set when the route has closure info; handed on as close info). */
    public int trafficLightCount;
    public int turnCount = 0;
    /**
     * currentSegment, startSegment and endSegment start at -1, a value no non-negative index can
     * take, so a read before assignment can be told apart from segment 0.
     */
    public int currentSegment = -1;

    public int tollRoadCount;

    public int sectionCount = 0;
    public boolean fallbackRoute;
    public int usePositiveElevation;
    public int positiveElevation;
    public boolean navigating = false;
    public int entryCount = 0;
    public int detailLevel = 101;

    public ArrayList<TrafficItem> trafficItems = new ArrayList<>();
    public int laneCount = 0;
    public int startSegment = -1;
    public int endSegment = -1;
    public ArrayList<ForkPoint> forkPoints = new ArrayList<>();

    public final String getRouteName() {
        return this.routeName;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
