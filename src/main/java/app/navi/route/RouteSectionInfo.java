/*
 * One route section: its index and name, together with the traffic time items and traffic events
 * for that section.
 */
package app.navi.route;

import java.util.ArrayList;

public final class RouteSectionInfo {
    public int sectionIndex;
    public ArrayList<TrafficTimeItem> trafficTimes;
    public ArrayList<RouteTrafficEvent> trafficEvents;
    public String sectionName;
}
