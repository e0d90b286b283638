/*
 * Drives mock location fixes from a Runnable on the main-thread Handler. Each run asks
 * nextLocation for the current fix and pushes it, then posts itself again after
 * REPORT_INTERVAL_MS. setOptions and setRequest replace the source of fixes, and each one clears
 * the other. push registers each provider name as a test provider the first time it is used and
 * remembers it, so destroy can remove it later.
 */
package com.meituan.android.qcs.location.assistant;

import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.android.qcs.location.assistant.mock.ComponentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The mock-location assistant that {@link LocationAssistantProxy} loads by name. While started it
 * reports mock fixes through the device's test location providers, once a second: either one point
 * (setOptions; it starts after the options' delay in milliseconds) or a route (setRequest; each leg
 * between two points is walked in {@code sampleCount} steps). Stop and pause end the reports;
 * destroy also removes the test providers. The component listener hears each start, pause and stop.
 */
public class LocationMockImpl implements LocationAssistant {
    static final long REPORT_INTERVAL_MS = 1000L;

    /**
     * Because the Handler is on the main looper, the report Runnable and the fields it reads are
     * used on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> testProviders = new ArrayList<>();
    private Context context;
    private ComponentListener listener;
    private AstLocation point;
    private long pointDelayMs;
    private List<AstLocation> route;
    private int step;
    private boolean running;

    /**
     * The running check lets a run that was already queued do nothing once halt has cleared the
     * flag.
     */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            AstLocation next = nextLocation();
            if (next != null) {
                push(next);
            }
            handler.postDelayed(this, REPORT_INTERVAL_MS);
        }
    };

    @Override
    public void init(Context context, ComponentListener listener) {
        // Keeping the application context means the assistant does not hold on to an activity that
        // is passed in.
        this.context = context == null ? null : context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void setOptions(MockLocationOptions options) {
        if (options == null || options.location == null) {
            return;
        }
        // The point is copied and marked mocked, so the caller's options object is left unchanged.
        point = new AstLocation(options.location);
        if (!TextUtils.isEmpty(options.provider)) {
            point.provider = options.provider;
        }
        point.mocked = true;
        pointDelayMs = Math.max(0, options.timestamp);
        // Clearing the route makes nextLocation fall back to this point, because a route takes
        // priority when both are set.
        route = null;
        restartIfRunning();
    }

    @Override
    public void setRequest(LocationRequest request) {
        if (request == null || request.locations == null) {
            return;
        }
        // sampleCount is raised to at least 1, so interpolate never divides by zero and each leg
        // gives at least its start point.
        route = interpolate(request.locations, Math.max(1, request.sampleCount));
        step = 0;
        point = null;
        restartIfRunning();
    }

    /** Each leg between two valid points walked in {@code steps} steps, ending on the last point. */
    static List<AstLocation> interpolate(List<AstLocation> points, int steps) {
        // Null and invalid points are dropped first, so legs only join valid points. One valid
        // point gives a list with just that point, and none gives an empty list.
        List<AstLocation> valid = new ArrayList<>();
        for (AstLocation p : points) {
            if (p != null && p.isValid()) {
                valid.add(p);
            }
        }
        List<AstLocation> walked = new ArrayList<>();
        for (int i = 0; i + 1 < valid.size(); i++) {
            AstLocation from = valid.get(i);
            AstLocation to = valid.get(i + 1);
            float[] bearing = new float[2];
            // Element 1 of the result array is the initial bearing from the first point to the
            // second, in degrees from -180 to 180. Adding 360 and taking the remainder moves it
            // into 0 to 360, so -90 becomes 270.
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, bearing);
            for (int s = 0; s < steps; s++) {
                AstLocation at = new AstLocation(from);
                // Points (0,0) and (0,1) with steps = 2 give (0,0) and (0,0.5) here, and then
                // (0,1) is added after the loop, making 3 fixes.
                at.latitude = from.latitude + (to.latitude - from.latitude) * s / steps;
                at.longitude = from.longitude + (to.longitude - from.longitude) * s / steps;
                at.bearing = (bearing[1] + 360f) % 360f;
                walked.add(at);
            }
        }
        if (!valid.isEmpty()) {
            walked.add(new AstLocation(valid.get(valid.size() - 1)));
        }
        return walked;
    }

    private AstLocation nextLocation() {
        if (route != null) {
            if (route.isEmpty()) {
                return null;
            }
            // Once step passes the end, the last fix is repeated every second instead of stopping.
            // An empty route returns null, so nothing is pushed but the timer keeps running.
            AstLocation at = route.get(Math.min(step, route.size() - 1));
            step++;
            return at;
        }
        return point;
    }

    private void push(AstLocation astLocation) {
        LocationManager manager = manager();
        // A fix with no provider is reported as GPS.
        String provider = TextUtils.isEmpty(astLocation.provider) ? LocationManager.GPS_PROVIDER : astLocation.provider;
        if (manager == null) {
            return;
        }
        try {
            // Each provider is added and enabled only once; after that, each report only sets its
            // location.
            if (!testProviders.contains(provider)) {
                if (Build.VERSION.SDK_INT >= 31) {
                    manager.addTestProvider(provider, false, false, false, false, true, true, true,
                            ProviderProperties.POWER_USAGE_LOW, ProviderProperties.ACCURACY_FINE);
                } else {
                    manager.addTestProvider(provider, false, false, false, false, true, true, true, 1, 1);
                }
                manager.setTestProviderEnabled(provider, true);
                testProviders.add(provider);
            }
            // A copy carrying the current time is sent, so each report is a fresh fix while the
            // stored route or point stays unchanged.
            AstLocation copy = new AstLocation(astLocation);
            copy.provider = provider;
            copy.time = System.currentTimeMillis();
            manager.setTestProviderLocation(provider, copy.toLocation());
        } catch (SecurityException | IllegalArgumentException e) {
            // the app is not the device's mock location app
            e.printStackTrace();
        }
    }

    private LocationManager manager() {
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void restartIfRunning() {
        if (running) {
            handler.removeCallbacks(report);
            // A new route starts at once, while a single point waits its delay again.
            handler.postDelayed(report, route == null ? pointDelayMs : 0);
        }
    }

    private ComponentName component() {
        return context == null ? null : new ComponentName(context, LocationMockImpl.class);
    }

    @Override
    public void start() {
        // Calling start twice does nothing the second time and does not notify the listener again.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(report, route == null ? pointDelayMs : 0);
        if (listener != null) {
            listener.onComponentStarted(component());
        }
    }

    @Override
    public void stop() {
        // Stop and pause halt in the same way and differ only in which listener callback they
        // make; the test providers stay registered.
        halt();
        if (listener != null) {
            listener.onComponentStopped(component());
        }
    }

    @Override
    public void pause() {
        halt();
        if (listener != null) {
            listener.onComponentPaused(component());
        }
    }

    private void halt() {
        running = false;
        handler.removeCallbacks(report);
    }

    @Override
    public void destroy() {
        halt();
        LocationManager manager = manager();
        if (manager != null) {
            // Each provider is removed on its own, so a failure on one does not keep the others
            // registered.
            for (String provider : testProviders) {
                try {
                    manager.removeTestProvider(provider);
                } catch (RuntimeException ignored) {
                    // already gone
                }
            }
        }
        // After clearing, the next push registers its provider again; destroy does not notify the
        // listener.
        testProviders.clear();
        point = null;
        route = null;
    }
}
