package com.tencent.map.navi.car;

import com.tencent.map.navi.data.NaviPoi;

import java.util.ArrayList;

/** A car route search as the host made it (start, destination, pass points, options), for replaying a fetched reply. */
public final class CarRouteSearchRequest {
    private final NaviPoi from;
    private final NaviPoi to;
    private final ArrayList<NaviPoi> wayPoints;
    private final CarRouteSearchOptions driveSearchOptions;

    public CarRouteSearchRequest(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> wayPoints, CarRouteSearchOptions driveSearchOptions) {
        this.from = from;
        this.to = to;
        this.wayPoints = wayPoints;
        this.driveSearchOptions = driveSearchOptions;
    }

    public NaviPoi getFrom() {
        return from;
    }

    public NaviPoi getTo() {
        return to;
    }

    public ArrayList<NaviPoi> getWayPoints() {
        return wayPoints;
    }

    public CarRouteSearchOptions getDriveSearchOptions() {
        return driveSearchOptions;
    }
}
