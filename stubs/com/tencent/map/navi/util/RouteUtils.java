// Stand-in for the Tencent navigation SDK's route helpers com.tencent.map.navi.util.RouteUtils (not in the tree).
package com.tencent.map.navi.util;

import app.navi.route.RouteData2;

import com.tencent.map.ama.protocol.routesearch.RenderSegment;
import com.tencent.map.navi.data.RouteExplain;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The special-render parts of a route (render segments: a type over a range of path indices):
 * whether a route has any, the explains drawn for them, and their colours on the route line.
 */
public final class RouteUtils {

    private RouteUtils() {
    }

    /** A route is flagged when one of its render segments has a type. */
    public static boolean isFlaggedRoute(List<RenderSegment> segments) {
        if (segments == null) {
            return false;
        }
        for (RenderSegment segment : segments) {
            if (segment != null && segment.type != 0) {
                return true;
            }
        }
        return false;
    }

    /** The render segments worth keeping: typed, with a non-empty range. */
    public static ArrayList<RenderSegment> convertRenderSegments(List<RenderSegment> segments) {
        ArrayList<RenderSegment> out = new ArrayList<>();
        if (segments == null) {
            return out;
        }
        for (RenderSegment segment : segments) {
            if (segment != null && segment.type != 0 && segment.coorEnd > segment.coorStart) {
                out.add(segment);
            }
        }
        return out;
    }

    /** One explain per render segment: its type and the path points it covers. */
    public static ArrayList<RouteExplain> buildRouteExplains(List<RenderSegment> segments, List<LatLng> path) {
        ArrayList<RouteExplain> out = new ArrayList<>();
        if (segments == null || path == null) {
            return out;
        }
        for (RenderSegment segment : segments) {
            int from = Math.max(0, segment.coorStart);
            int to = Math.min(path.size() - 1, segment.coorEnd);
            if (to <= from) {
                continue;
            }
            RouteExplain explain = new RouteExplain();
            explain.setExplainType(segment.type);
            explain.setPoints(new ArrayList<>(path.subList(from, to + 1)));
            out.add(explain);
        }
        return out;
    }

    /**
     * Splits the line's colour runs at the route's render segments: every run start inside a
     * segment takes the segment's type as its colour code.
     */
    public static void applyRenderSegments(RouteData2 route, List<LatLng> points, List<Integer> colors, List<Integer> indexes) {
        if (route == null || route.renderSegments == null || colors == null || indexes == null) {
            return;
        }
        for (int i = 0; i < indexes.size() && i < colors.size(); i++) {
            int index = indexes.get(i);
            for (RenderSegment segment : route.renderSegments) {
                if (segment != null && segment.coorStart <= index && index < segment.coorEnd) {
                    colors.set(i, segment.type);
                    break;
                }
            }
        }
    }
}
