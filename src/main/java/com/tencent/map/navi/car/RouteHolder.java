/*
 * Holds the candidate routes of one route search together with the selected route's id, where a
 * route's id is its routeName. Callers merge later results in, select or remove routes, and narrow
 * the list down to the selected route. partitionRoutes and selectRouteExcluding replace the list
 * object, while the other mutators edit it in place. Every method except the constructor runs
 * under one static lock shared by all holders.
 */
package com.tencent.map.navi.car;

import app.navi.route.RouteData2;
import com.tencent.map.search.result.WalkRouteResult;

import java.util.ArrayList;
import java.util.Iterator;

public class RouteHolder {

    private static final byte[] LOCK = new byte[0];
    public ArrayList<String> otherRouteIds;
    public String requestId;
    public ArrayList<RouteData2> routes;
    public String selectedRouteId;

    public RouteHolder(WalkRouteResult result, String routeId) {
        // The result's own list is kept, not copied, so merges and removals also change that list.
        this.requestId = result.reserved;
        this.routes = result.routes;
        this.selectedRouteId = routeId;
    }

    /**
     * New routes are appended without checking for ids already held; a null route list in the
     * result is ignored.
     */
    public void mergeRoutes(WalkRouteResult result) {
        synchronized (LOCK) {
            if (result.routes != null) {
                this.routes.addAll(result.routes);
            }
        }
    }

    public boolean selectRoute(String routeId) {
        synchronized (LOCK) {
            boolean flag = false;
            int i = 0;
            // The selection changes only when some route has that id; otherwise the old selection
            // stays and false is returned.
            while (i < this.routes.size()) {
                if (this.routes.get(i).routeName.equals(routeId)) {
                    flag = true;
                    break;
                }
                i++;
            }
            if (flag) {
                this.selectedRouteId = routeId;
            }
            return flag;
        }
    }

    public RouteData2 findRoute(String routeId) {
        synchronized (LOCK) {
            // Returns null when no list is held or no name matches; the first match in list order
            // wins.
            if (this.routes == null) {
                return null;
            }
            RouteData2 routeTmp = null;
            Iterator it = this.routes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RouteData2 route = (RouteData2) it.next();
                if (routeId.equals(route.routeName)) {
                    routeTmp = route;
                    break;
                }
            }
            return routeTmp;
        }
    }

    public RouteData2 getSelectedRoute() {
        synchronized (LOCK) {
            if (this.routes == null) {
                return null;
            }
            RouteData2 routeTmp = null;
            Iterator it = this.routes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RouteData2 route = (RouteData2) it.next();
                // Matches against selectedRouteId as set by the constructor or a selector; with no
                // match, null is returned.
                if (this.selectedRouteId.equals(route.routeName)) {
                    routeTmp = route;
                    break;
                }
            }
            return routeTmp;
        }
    }

    /**
     * After this call, routes holds only routes named like the selection and otherRouteIds records
     * the rest. For example, A, B, C with B selected gives routes [B] and others [A, C].
     */
    public void partitionRoutes() {
        synchronized (LOCK) {
            ArrayList<String> otherIds = new ArrayList<>(4);
            ArrayList<RouteData2> routeTmp = new ArrayList<>(5);
            Iterator it = this.routes.iterator();
            while (it.hasNext()) {
                RouteData2 route = (RouteData2) it.next();
                if (!this.selectedRouteId.equals(route.routeName)) {
                    otherIds.add(route.routeName);
                } else {
                    routeTmp.add(route);
                }
            }
            this.routes = routeTmp;
            this.otherRouteIds = otherIds;
        }
    }

    public ArrayList<String> getOtherRouteIds() {
        synchronized (LOCK) {
            // Computes the other ids from the current list without changing any state. It returns
            // null when there is no selection, the selection is empty, or no list is held.
            if (this.selectedRouteId != null && !this.selectedRouteId.isEmpty() && this.routes != null) {
                ArrayList<String> otherIds = new ArrayList<>(4);
                Iterator it = this.routes.iterator();
                while (it.hasNext()) {
                    RouteData2 route = (RouteData2) it.next();
                    if (!this.selectedRouteId.equals(route.routeName)) {
                        otherIds.add(route.routeName);
                    }
                }
                return otherIds;
            }
            return null;
        }
    }

    public ArrayList<String> getRouteIds() {
        synchronized (LOCK) {
            // Ids are listed in route order, duplicates included.
            ArrayList<String> ids = new ArrayList<>(5);
            Iterator it = this.routes.iterator();
            while (it.hasNext()) {
                RouteData2 route = (RouteData2) it.next();
                ids.add(route.routeName);
            }
            return ids;
        }
    }

    public ArrayList<RouteData2> getRoutes() {
        ArrayList<RouteData2> routes;
        synchronized (LOCK) {
            // Returns the held list itself, so later in-place edits show through it; later
            // replacements of the list by partitionRoutes or selectRouteExcluding do not.
            routes = this.routes;
        }
        return routes;
    }

    public String getSelectedRouteId() {
        String str;
        synchronized (LOCK) {
            str = this.selectedRouteId;
        }
        return str;
    }

    public boolean removeRoute(String routeId) {
        synchronized (LOCK) {
            if (routeId != null) {
                if (!routeId.isEmpty()) {
                    // Scanning backward removes only the last route with that id; a null or empty
                    // id removes nothing.
                    for (int i = this.routes.size() - 1; i >= 0; i--) {
                        if (routeId.equals(this.routes.get(i).routeName)) {
                            return this.routes.remove(i) != null;
                        }
                    }
                    return false;
                }
            }
            return false;
        }
    }

    public boolean keepSelectedRouteOnly() {
        synchronized (LOCK) {
            // Returns true whenever a selection exists, even if no route matched it and the list
            // ends up empty.
            if (this.selectedRouteId == null) {
                return false;
            }
            // Iterating backward keeps the remaining indexes valid while removing.
            for (int i = this.routes.size() - 1; i >= 0; i--) {
                RouteData2 route = this.routes.get(i);
                if (!this.selectedRouteId.equals(route.routeName)) {
                    this.routes.remove(i);
                }
            }
            return true;
        }
    }

    public boolean selectRouteExcluding(String routeId, ArrayList<String> ignoreRouteIds) {
        synchronized (LOCK) {
            // Example: routes A, B, C with B selected and [C] excluded give routes [A, B] and
            // selection B. The target is kept even when it is in the excluded list, and nothing
            // changes if it is absent.
            boolean flag = false;
            ArrayList<RouteData2> routeTmp = new ArrayList<>(5);
            for (int i = 0; i < this.routes.size(); i++) {
                RouteData2 route = this.routes.get(i);
                if (route.routeName.equals(routeId)) {
                    routeTmp.add(route);
                    flag = true;
                } else if (!ignoreRouteIds.contains(route.routeName)) {
                    routeTmp.add(route);
                }
            }
            if (flag) {
                this.routes = routeTmp;
                this.selectedRouteId = routeId;
            }
            return flag;
        }
    }
}
