/*
 * A location source that also receives results and status codes itself and forwards them to the
 * listeners set on it.
 */
package app.gps.location;

import app.navi.route.RouteData2;

public interface LocationProvider extends StatusListener, ResultListener {
    LocationResult getLastResult();

    void setResultListener(ResultListener resultListener);

    void setRoute(RouteData2 routeData2);

    void setStatusListener(StatusListener statusListener);

    void stop();
}
