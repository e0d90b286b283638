// Stand-in for the Tencent navigation SDK's route converter app.navi.convert.RouteConverter (not in the tree).
package app.navi.convert;

import app.navi.device.MapUtil;
import app.navi.route.RouteTrafficEvent;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceMapPoint;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceTrafficStatus;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Between the map's degrees and the guidance engine's micro-degree points (x = longitude, y = latitude), and its traffic records. */
public final class RouteConverter {

    private RouteConverter() {
    }

    public static RouteGuidanceMapPoint toRouteMapPoint(double latitude, double longitude) {
        RouteGuidanceMapPoint point = new RouteGuidanceMapPoint();
        point.x = (int) Math.round(longitude * 1e6);
        point.y = (int) Math.round(latitude * 1e6);
        return point;
    }

    public static LatLng toLatLng(RouteGuidanceMapPoint point) {
        return point == null ? null : MapUtil.toLatLng(point.x, point.y);
    }

    public static LatLng toTrafficBubble(RouteGuidanceMapPoint point) {
        return toLatLng(point);
    }

    public static ArrayList<RouteGuidanceTrafficStatus> toTrafficStatuses(List<RouteTrafficEvent> events) {
        ArrayList<RouteGuidanceTrafficStatus> out = new ArrayList<>();
        if (events == null) {
            return out;
        }
        for (RouteTrafficEvent event : events) {
            if (event == null) {
                continue;
            }
            RouteGuidanceTrafficStatus status = new RouteGuidanceTrafficStatus();
            status.coorStart = event.coorStart;
            status.coorEnd = event.coorEnd;
            status.eventType = event.eventType;
            out.add(status);
        }
        return out;
    }
}
