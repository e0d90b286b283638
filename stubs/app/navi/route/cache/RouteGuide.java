// Stand-in for the Tencent navigation SDK's per-segment guidance record (app.navi.route.cache; that cache is not in the tree).
package app.navi.route.cache;

import com.tencent.map.navi.beacon.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** What guidance knows about one route segment: turn, limits, lanes and road class, tips, arrows and junction views. */
public class RouteGuide {
    public int intersection;
    public int limitHeight;
    public int speedLimit;
    public int maxLanes;
    public int minLanes;
    public int gradeId;
    public int actionLength;
    public int roadWidth;
    public int enterAction;
    public int formId;
    public int prevInterDistance;
    public int accessorialInfo;
    public int ssType;
    public int tSection;
    public final List<String> tipUrls = new ArrayList<>();
    public final List<GuideArrow> arrows = new ArrayList<>();

    /** A turn arrow drawn over a junction picture: the picture and arrow names, where it stands, its kind. */
    public static class GuideArrow {
        public String pattern;
        public String arrow;
        public GeoPoint point;
        public int type;
    }
}
