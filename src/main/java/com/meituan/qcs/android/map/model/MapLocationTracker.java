/*
 * Draws the user's own position on a QcsMap as a marker and an accuracy circle, and keeps the
 * marker rotation and camera in step with it according to a numeric mode. Fixes come from a
 * LocationSource, which setEnabled(true, ...) activates with a WeakLocationListener; each fix
 * passes through handleLocation to updateLocation, which creates the overlays on first use and
 * later moves them and animates the circle radius. applyState sets the mode through setMode, which
 * undoes the old mode's rotation or camera change, and then restyles the overlays or stores
 * options for them. In modes 4, 5 and 6 an orientation sensor feeds onSensorChanged, which rotates
 * the marker or the camera. Disabling or reset removes the overlays, deactivates the source and
 * stops the sensor. Most methods first offer their call to PatchProxy and skip their own body when
 * it is dispatched there.
 */
package com.meituan.qcs.android.map.model;

import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.Circle2;
import com.meituan.qcs.android.map.interfaces.LocationSource;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * The tracker is itself the sensor listener, so the same instance is passed to registerListener
 * and unregisterListener.
 */
public final class MapLocationTracker implements SensorEventListener {
    /**
     * Shared by the PatchProxy checks at the top of the methods of this class.
     */
    public static ChangeQuickRedirect redirect;
    QcsMap map;

    /**
     * Selects how fixes and sensor readings move the marker and camera. Modes 0, 1 and any unknown
     * value rotate the marker to the fix bearing, 2 adds nothing, 3 turns the camera, and 4 to 6
     * use the orientation sensor. Change it only through setMode, so the old mode is exited first.
     */
    int mode;
    /**
     * Length in milliseconds of the accuracy-radius animation; zero or less makes radius changes
     * immediate.
     */
    long animDuration;

    private Context context;
    private SensorManager sensorManager;
    /**
     * Last sensor heading applied, folded into -180..180, with NaN stored as 0. It is reset to 0
     * when tracking stops.
     */
    private float bearing;
    private LocationSource locationSource;
    /**
     * Read by updateLocation to drop fixes while tracking is off; written by setEnabled and reset.
     */
    volatile boolean enabled;

    /**
     * Template for creating the marker on the first fix. It stays null until applyState runs, and
     * updateLocation applies a default LocationStyle when it or circleOptions is missing.
     */
    MarkerOptions2 markerOptions;
    public Marker2 marker;
    CircleOptions2 circleOptions;
    public Circle2 circle;
    /**
     * The running radius animation. It is cancelled before a new one starts, so two animations
     * never write the radius at the same time.
     */
    ValueAnimator accuracyAnimator;

    // last data
    LatLng lastLatLng;
    /**
     * Accuracy of the previous fix; a new animation starts only when the incoming accuracy differs
     * from it.
     */
    float lastAccuracy;

    /**
     * The raw last fix given to handleLocation. It is kept even while tracking is off and is
     * returned by getLastLocation.
     */
    Location lastLocation;
    LocationSource.LocationChangedListener locationCallback;

    /**
     * Only stores the map; nothing is drawn until tracking is enabled and a fix arrives.
     */
    public MapLocationTracker(@NonNull QcsMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, redirect, false, "00fae5ac493aaa75b13265f552cf1b8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, redirect, false, "00fae5ac493aaa75b13265f552cf1b8f");
            return;
        }
        this.map = map;
    }

    /**
     * Converts the display rotation into degrees to add to a sensor heading. For example,
     * ROTATION_90 gives 90, and ROTATION_270 gives -90 rather than 270. A null context, a missing
     * window manager, an unmatched value or any exception yields 0.
     */
    private static int getDisplayRotation(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, "61891a6c0701e9848a7fd437c58c0691", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, "61891a6c0701e9848a7fd437c58c0691");
        }
        if (context == null) return 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return 0;
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    return 0;
                case Surface.ROTATION_90:
                    return 90;
                case Surface.ROTATION_180:
                    return 180;
                case Surface.ROTATION_270:
                    return -90;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void updateLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, redirect, false, "647398e33d0d6587543cf4070de448cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, redirect, false, "647398e33d0d6587543cf4070de448cd");
            return;
        }
        // Fixes are ignored while tracking is off, when the fix is null, or when there is no map.
        if (!enabled) return;
        if (location == null) return;
        if (map == null) return;

        // build marker & circle options with the default style
        if (markerOptions == null || circleOptions == null) {
            // applyState also goes through setMode with the default style's mode, not only
            // building options.
            applyState(new LocationStyle());
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // animate
        if (circle != null && marker != null) {
            // Both overlays exist, so the fix only moves them, and the camera then follows
            // according to the mode.
            marker.setPosition(latLng);
            circle.setCenter(latLng);
            updateCamera(location, latLng);
            // Example: radius 30, new accuracy 12 and animDuration 500 give a 500 ms ease-in-out
            // from 30 to 12. Equal accuracy, or a duration of 0, sets the radius directly.
            if (animDuration > 0 && location.getAccuracy() != lastAccuracy) {
                if (accuracyAnimator != null) {
                    accuracyAnimator.cancel();
                }
                // The animation starts from the circle's current radius rather than lastAccuracy,
                // so a cancelled animation continues from wherever it stopped.
                accuracyAnimator = ValueAnimator.ofFloat((float)circle.getRadius(), location.getAccuracy());
                accuracyAnimator.setDuration(animDuration);
                accuracyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                accuracyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, redirect, false, "23cade13f791b9fe3f8c2fe8f9d98987", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, redirect, false, "23cade13f791b9fe3f8c2fe8f9d98987");
                            return;
                        }
                        // The circle is read afresh on each frame, so if tracking is turned off
                        // mid-animation and circle becomes null, the frame is skipped.
                        if (circleOf(MapLocationTracker.this) != null) {
                            circleOf(MapLocationTracker.this).setRadius(((Float) animation.getAnimatedValue()));
                        }
                    }
                });
                accuracyAnimator.start();
            } else {
                if (circle != null) {
                    circle.setRadius(location.getAccuracy());
                }
            }
        } else {
            // First fix: each missing overlay is created from the options prepared by
            // applyStateNow, placed at the fix, with the circle sized to its accuracy.
            if (circle == null) {
                circleOptions.setRadius(location.getAccuracy());
                circleOptions.center = latLng;
                circle = map.addCircle(circleOptions);
            }

            if (marker == null) {
                markerOptions.position = latLng;
                marker = map.addMarker(markerOptions);
            }
            updateCamera(location, latLng);
        }

        // save as last data
        lastLatLng = latLng;
        // Recorded after drawing, so the next call compares against this fix. lastLatLng is the
        // position used by setMode and by sensor-driven camera moves.
        lastAccuracy = location.getAccuracy();
    }

    /**
     * Modes 0, 1 and the default branch rotate the marker, so they expect marker to be set;
     * updateLocation calls this only after the overlays have been moved or created.
     */
    final void updateCamera(Location location, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{location, latLng}, this, redirect, false, "65219f449d680cfd9503ae08b66d6f2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, latLng}, this, redirect, false, "65219f449d680cfd9503ae08b66d6f2e");
            return;
        }
        switch (mode) {
            case 0:
                marker.setRotation(location.getBearing());
                map.animateCamera(CameraUpdateFactory2.newLatLng(latLng));
                break;
            case 1:
                marker.setRotation(location.getBearing());
                break;
            case 2:
                break;
            case 3:
                // Mode 3 leaves the marker unrotated and passes the fix bearing into a new camera
                // position at the current zoom level.
                map.animateCamera(CameraUpdateFactory2.newCameraPosition(new CameraModel(latLng, map.getZoomLevel(), .0f, location.getBearing())));
                break;
            case 4:
                // Modes 4 to 6 take the heading from the sensor. registerSensor returns early once
                // a sensor manager is held, so calling it on every fix registers only once.
                registerSensor(context);
                map.animateCamera(CameraUpdateFactory2.newLatLng(latLng));
                break;
            case 5:
                registerSensor(context);
                break;
            case 6:
                registerSensor(context);
                // Mode 6 recentres over 250 ms, using the animateCamera form that takes a duration
                // and no callback.
                map.animateCamera(CameraUpdateFactory2.newLatLng(latLng), 250, null);
                break;
            default:
                marker.setRotation(location.getBearing());
                break;
        }
    }

    /**
     * Setting the same mode returns early and keeps the sensor registered. Otherwise the sensor is
     * always dropped and the old mode's effect is undone before the new value is stored.
     */
    private void setMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, redirect, false, "780aa578e0617d8668276d8e114d410e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, redirect, false, "780aa578e0617d8668276d8e114d410e");
            return;
        }
        if (this.mode == mode) return;
        // dismiss listener
        unregisterSensor();

        // exit mode
        switch (this.mode) {
            case 0:
                if (marker != null) marker.setRotation(0);
                break;
            case 1:
                if (marker != null) marker.setRotation(0);
                break;
            case 3:
                // Leaving mode 3 or 6 resets the camera at the last position with both float
                // arguments set to 0. Mode 3 animates this change, while mode 6 jumps.
                if (map != null && lastLatLng != null) {
                    map.animateCamera(CameraUpdateFactory2.newCameraPosition(new CameraModel(lastLatLng, map.getZoomLevel(), .0f, .0f)));
                }
                break;
            case 4:
                if (marker != null) marker.setRotation(0);
                break;
            case 5:
                if (marker != null) marker.setRotation(0);
                break;
            case 6:
                if (map != null && lastLatLng != null) {
                    map.moveCamera(CameraUpdateFactory2.newCameraPosition(new CameraModel(lastLatLng, map.getZoomLevel(), .0f, .0f)));
                }
                break;
            default:
                break;
        }

        this.mode = mode;
    }

    /**
     * Restyles existing overlays in place; for a missing overlay it stores fresh options, from
     * which updateLocation creates it.
     */
    private void applyStateNow(LocationStyle style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, redirect, false, "c32d654fe7b9d4b16ab25b3a717643c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, redirect, false, "c32d654fe7b9d4b16ab25b3a717643c4");
            return;
        }
        if (marker != null) {
            marker.setAnchor(style.anchorU, style.anchorV);
            marker.setIcon(style.getIcon());
            // The marker's z-index comes from accuracyCircleWidth, and the circle is placed one
            // step below it. For example, 5.0 gives the marker 5.0 and the circle 4.
            marker.setZIndex(style.accuracyCircleWidth);
        } else {
            MarkerOptions2 options = new MarkerOptions2();
            options.visible = true;
            options.zIndex = style.accuracyCircleWidth;
            markerOptions = options
                    .setAnchor(style.anchorU, style.anchorV)
                    .setBitmapDescriptor(style.getIcon());
        }

        if (circle != null) {
            // On an existing circle, as when the circle is first built below, fill comes from
            // radiusFillColor and stroke from strokeColor.
            circle.setStrokeColor(style.strokeColor);
            circle.setFillColor(style.radiusFillColor);
            circle.setStrokeWidth(style.strokeWidth);
            circle.setZIndex((int) (style.accuracyCircleWidth - 1));
            circle.setVisible(style.showMyLocation);
        } else {
            CircleOptions2 options = new CircleOptions2();
            options.visible = style.showMyLocation;
            options.zIndex = (int) (style.accuracyCircleWidth - 1);
            options.fillColor = style.radiusFillColor;
            options.strokeColor = style.strokeColor;
            options.strokeWidth = style.strokeWidth;
            circleOptions = options;
            // animDuration is taken from the style only on this branch, while no circle exists;
            // restyling a live circle keeps the earlier duration.
            animDuration = style.animationDuration;
        }
    }

    /**
     * Switches the mode first, then restyles; both steps work with or without overlays on the map.
     */
    public final void applyState(LocationStyle style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, redirect, false, "d38014be8ffa1f7fb2fa03ae0a089df4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, redirect, false, "d38014be8ffa1f7fb2fa03ae0a089df4");
            return;
        }
        setMode(style.mode);
        applyStateNow(style);
    }

    /**
     * The old source is deactivated only if tracking was on, and the new one is activated at once
     * when tracking is on; a null source simply leaves nothing active.
     */
    public final void setLocationSource(LocationSource source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, redirect, false, "116628d1723bd383af13edc722a924e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, redirect, false, "116628d1723bd383af13edc722a924e2");
            return;
        }
        if (locationSource != null && enabled) {
            locationSource.deactivate();
        }

        locationSource = source;
        if (enabled) {
            setTracking(enabled);
        }
    }

    /**
     * A repeat call with the same flag returns early and keeps the earlier context. Otherwise the
     * context is stored for the sensor and display-rotation lookups.
     */
    public final void setEnabled(boolean e, Context context) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(e ? (byte) 1 : (byte) 0), context}, this, redirect, false, "99184c5714a5d0ade0c2d10340dbea2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(e ? (byte) 1 : (byte) 0), context}, this, redirect, false, "99184c5714a5d0ade0c2d10340dbea2b");
            return;
        }
        if (enabled == e) {
            return;
        }
        enabled = e;
        this.context = context;
        setTracking(enabled);
    }

    /**
     * Enabling only activates the source, and the overlays appear with the first fix. Disabling
     * removes the overlays, deactivates the source, stops the sensor and clears the last position,
     * accuracy and bearing, but keeps the style options, lastLocation and the callback.
     */
    private void setTracking(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "041d699a5dee0b3f660e52133d352df6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "041d699a5dee0b3f660e52133d352df6");
            return;
        }
        if (enabled) {
            if (locationSource != null) {
                // The listener holds this tracker through a WeakReference, so a source that keeps
                // the listener does not by itself keep the tracker reachable.
                locationSource.activate(new WeakLocationListener(this));
            }
        } else {
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            if (circle != null) {
                circle.remove();
                circle = null;
            }
            if (locationSource != null) {
                locationSource.deactivate();
            }
            unregisterSensor();
            lastLatLng = null;
            lastAccuracy = 0;
            bearing = 0;
        }
    }

    /**
     * Stores the fix and passes it to the callback even when updateLocation ignores it because
     * tracking is off.
     */
    public final void handleLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, redirect, false, "b8635d8b579cea1cf281bdf7eb090169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, redirect, false, "b8635d8b579cea1cf281bdf7eb090169");
            return;
        }
        lastLocation = location;
        updateLocation(location);
        if (locationCallback != null) {
            locationCallback.onLocationChanged(location);
        }
    }

    public final Location getLastLocation() {
        return this.lastLocation;
    }

    public final void setLocationCallback(LocationSource.LocationChangedListener listener) {
        this.locationCallback = listener;
    }

    public final Marker2 getMarker() {
        return marker;
    }

    public final Circle2 getCircle() {
        return circle;
    }

    /**
     * Unlike disabling, this also drops the style options, the source, lastLocation, the callback
     * and the context. A new source and setEnabled call are then needed before anything is drawn
     * again.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "879b27728ef97a28e46a5e4dbab01b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "879b27728ef97a28e46a5e4dbab01b5c");
            return;
        }
        markerOptions = null;
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        circleOptions = null;
        if (circle != null) {
            circle.remove();
            circle = null;
        }
        accuracyAnimator = null;
        if (locationSource != null) {
            locationSource.deactivate();
            locationSource = null;
        }
        enabled = false;
        lastLatLng = null;
        lastAccuracy = .0f;
        bearing = .0f;
        lastLocation = null;
        locationCallback = null;
        unregisterSensor();
        context = null;
    }

    /**
     * Registers for the first orientation sensor at normal rate, once per held sensor manager. An
     * empty sensor list makes get(0) throw, which the catch prints.
     */
    private void registerSensor(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "926069caf82868f9b0d6a4ef03b007c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "926069caf82868f9b0d6a4ef03b007c6");
            return;
        }
        if (context == null) return;
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            try {
                if (sensorManager != null) {
                    Sensor magneticList = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).get(0);
                    if (magneticList == null) {
                        MapLogger.debug("registerSensor: not support sensor");
                        return;
                    }
                    sensorManager.registerListener(this, magneticList, SensorManager.SENSOR_DELAY_NORMAL);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing sensorManager lets the next registerSensor call look it up and register again.
     */
    final void unregisterSensor() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "188e663c70c00cfccb9af399dc718eee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "188e663c70c00cfccb9af399dc718eee");
            return;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    /**
     * Readings within 100 ms of the last applied one are dropped; the timestamp moves only when a
     * bearing change is applied.
     */
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, redirect, false, "616a2718b5873ab8584f69466de55164", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, redirect, false, "616a2718b5873ab8584f69466de55164");
            return;
        }
        try {
            long now = System.currentTimeMillis();
            if (now - lastSensorTime < 100) return;
            // Adds the display rotation and folds the result into -180..180. For example, heading
            // 350 with rotation 90 gives 440 % 360 = 80, and heading 300 with rotation 0 gives
            // 300, which becomes -60.
            float angle = (sensorEvent.values[0] + getDisplayRotation(context)) % 360;
            if (angle > 180f) {
                angle -= 360f;
            } else if (angle < -180f) {
                angle += 360f;
            }
            MapLogger.debug("onSensorChanged: " + bearing);
            // Changes under 3 degrees are ignored: with bearing 10 and angle 12 the difference is
            // 2, so nothing moves and the throttle clock is not reset.
            if (Math.abs(bearing - angle) >= 3) {
                bearing = Float.isNaN(angle) ? 0 : angle;
                switch (mode) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 4:
                    case 5:
                        if (marker != null) {
                            marker.setRotation(bearing);
                        }
                        break;
                    case 6:
                        if (map != null) {
                            if (lastLatLng != null) {
                                // The camera takes the negated heading and animates over 100 ms
                                // around lastLatLng, so nothing turns before the first fix.
                                map.animateCamera(CameraUpdateFactory2.newCameraPosition(new CameraModel(lastLatLng, map.getZoomLevel(), .0f, -bearing)), 100, null);
                            }
                        }
                    default:
                        break;
                }
                lastSensorTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes in sensor accuracy are not used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Wall-clock time of the last applied sensor update, 0 at start, so the first reading always
     * passes the throttle.
     */
    private long lastSensorTime;

    /**
     * Passes fixes to the tracker through a weak reference; once the tracker has been collected,
     * fixes are dropped without effect.
     */
    static final class WeakLocationListener implements LocationSource.LocationChangedListener {
        public static ChangeQuickRedirect redirect;
        private WeakReference<MapLocationTracker> hostRef;

        public WeakLocationListener(MapLocationTracker host) {
            if (PatchProxy.isSupport(new Object[]{host}, this, redirect, false, "4973e881d499e207ce203889119a8ec8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{host}, this, redirect, false, "4973e881d499e207ce203889119a8ec8");
                return;
            }
            hostRef = new WeakReference<>(host);
        }

        @Override
        public final void onLocationChanged(Location location) {
            if (PatchProxy.isSupport(new Object[]{location}, this, redirect, false, "4672f5df62c27c825846e8dd0bc4c25f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{location}, this, redirect, false, "4672f5df62c27c825846e8dd0bc4c25f");
                return;
            }
            if (hostRef.get() != null) {
                hostRef.get().handleLocation(location);
            }
        }
    }

    /**
     * Static accessor that the animation listener uses to read the current circle on each frame;
     * it returns null after tracking stops.
     */
    public static Circle2 circleOf(MapLocationTracker host) {
        return host.circle;
    }

}
