/*
 * Groups a list of route sections with a walk route search result from the map library.
 */
package app.navi.route;

import java.util.ArrayList;

public final class RouteSearchResult {
    public ArrayList<RouteSectionInfo> sections;
    public com.tencent.map.search.result.WalkRouteResult searchInfo;
}
