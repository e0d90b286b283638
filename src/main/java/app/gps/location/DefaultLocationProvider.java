/*
 * Pass-through provider: each result is cached and handed straight to the result listener, and
 * each status goes to the status listener, while setRoute and stop do nothing. GpsLocationManager
 * installs both listeners in start and clears them in stop.
 */
package app.gps.location;

import app.navi.route.RouteData2;

public final class DefaultLocationProvider implements LocationProvider {
    protected ResultListener resultListener;
    protected StatusListener statusListener;
    private LocationResult lastResult;

    @Override
    public final LocationResult getLastResult() {
        return this.lastResult;
    }

    @Override
    public final void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public final void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public final void onResult(LocationResult locationResult) {
        // Cached before notifying, so a listener that calls getLastResult sees this result.
        this.lastResult = locationResult;
        ResultListener resultListener = this.resultListener;
        if (resultListener != null) {
            resultListener.onResult(locationResult);
        }
    }

    @Override
    public final void setRoute(RouteData2 routeData2) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void onStatus(int status) {
        StatusListener statusListener = this.statusListener;
        if (statusListener != null) {
            statusListener.onStatus(status);
        }
    }
}
