// Stand-in for the Tencent navigation SDK's road-name sections com.tencent.map.navi.segment.RouteSegments (not in the tree).
package com.tencent.map.navi.segment;

import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.map.navi.data.RoadName;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The road names along a route, as sections of its point list (one per segment, split where a
 * segment's own road names change), with the route's points, for the map to label the line.
 */
public class RouteSegments {
    public final ArrayList<MapRouteSectionWithName> names = new ArrayList<>();
    public final ArrayList<LatLng> points = new ArrayList<>();

    /** False when the route has no points or fewer than two segments (nothing to label). */
    public boolean parse(RouteData route) {
        names.clear();
        points.clear();
        if (route == null || route.getRoutePoints() == null || route.getRoutePoints().isEmpty()
                || route.getSegments() == null || route.getSegments().size() < 2) {
            return false;
        }
        points.addAll(route.getRoutePoints());
        for (RouteSegment segment : route.getSegments()) {
            if (segment == null) {
                continue;
            }
            if (segment.segRoadNames == null || segment.segRoadNames.isEmpty()) {
                names.add(section(segment.getStartNum(), segment.getEndNum(), segment.roadName));
                continue;
            }
            int start = segment.getStartNum();
            String name = segment.roadName;
            for (RoadName roadName : segment.segRoadNames) {
                if (roadName.getStartNum() > start) {
                    names.add(section(start, roadName.getStartNum(), name));
                    start = roadName.getStartNum();
                }
                name = roadName.getRoadName();
            }
            names.add(section(start, segment.getEndNum(), name));
        }
        return !names.isEmpty();
    }

    private static MapRouteSectionWithName section(int start, int end, String name) {
        MapRouteSectionWithName section = new MapRouteSectionWithName();
        section.startNum = start;
        section.endNum = end;
        section.roadName = name == null ? "" : name;
        return section;
    }
}
