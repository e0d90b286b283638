/*
 * Maps a route point number to the index of the route segment that contains it, and supplies a
 * fixed default scale value.
 */
package app.navi.device;

import com.tencent.map.navi.data.RouteSegment;

import app.navi.route.RouteData2;

public final class RouteSegmentUtil {

    public static int findSegmentIndex(RouteData2 route, int routeNum) {
        int index = -1;

        // A null route, a null segment list or an empty segment list all return -1.
        if (route == null || route.routeSegments == null || route.routeSegments.size() == 0) {
            return index;
        }

        int count = route.routeSegments.size();
        for (int i = 0; i < count; i++) {
            index++;
            RouteSegment segment = route.routeSegments.get(i);
            // Each segment covers a half-open range, start inclusive and end exclusive. With
            // segments [0,10) and [10,25), point 10 falls in segment 1. The counter always equals
            // i when the match is returned.
            if (segment.getStartNum() <= routeNum && routeNum < segment.getEndNum()) {
                return index;
            }
        }

        return index;
    }

    public static float getDefaultScale() {
        return 3.7799997F;
    }
}
