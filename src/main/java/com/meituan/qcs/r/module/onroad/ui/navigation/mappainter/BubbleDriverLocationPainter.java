/*
 * Draws the driver's position as a map marker whose bubble shows a running mm:ss waiting time, and
 * switches the bubble's background between day and night. The constructor keeps the int passed to
 * the wait timer and looks up the DayNightManager. draw() then adds the marker, installs a
 * WaitInfoWindow as the map's info window adapter, starts its timer and registers for day/night
 * changes. setData and updateLocation glide the marker to new positions. clear() removes the
 * marker and calls WaitInfoWindow.destroy, which stops the timer and unregisters from day/night
 * through releaseDayNight; most methods first let PatchProxy replace their body.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.mappainter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.animation.MapAnimation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one marker, one bubble and one timer at a time: draw() always calls clear() before
 * creating new ones.
 */
public final class BubbleDriverLocationPainter extends BasePainter implements DayNightManager.DayNightListener {

    /**
     * If PatchProxy.isSupport reports a replacement through this redirect, a method dispatches to
     * it and returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "BubbleDriverLocationPainter";

    /**
     * Set by draw() from map.addMarker, which may return null, and removed by clear(); any move or
     * show is skipped while it is null.
     */
    @Nullable
    private Marker2 marker;
    @Nullable
    private WaitInfoWindow infoWindow;
    /**
     * Given to startCountdown in draw(), which subtracts it from the current time in whole seconds
     * to get the timer's starting offset.
     */
    private int elapsedSeconds;
    @Nullable
    private DayNightManager dayNightManager;

    /**
     * Static so the inner WaitInfoWindow.destroy can drop the painter's day/night listener, tying
     * unregistration to clear().
     */
    public static void releaseDayNight(BubbleDriverLocationPainter bubbleDriverLocationPainter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, bubbleDriverLocationPainter, changeQuickRedirect, false, "694d7aed90e88f9493bcddf829837118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, bubbleDriverLocationPainter, changeQuickRedirect, false, "694d7aed90e88f9493bcddf829837118");
            return;
        }
        DayNightManager dayNightManager = bubbleDriverLocationPainter.dayNightManager;
        if (dayNightManager != null) {
            dayNightManager.removeListener(bubbleDriverLocationPainter);
        }
    }

    /**
     * Inner (non-static) class, so it reaches the enclosing painter for releaseDayNight; it owns
     * the inflated bubble view and the timer subscription.
     */
    final class WaitInfoWindow implements QcsMap.InfoWindowAdapter {
        public static ChangeQuickRedirect patchRedirect;
        View infoView;
        TextView waitingTimeText;
        Marker2 marker;
        Subscription timerSubscription;

        /**
         * Inflates the bubble layout with no parent, since the map, not a view tree, hosts the
         * returned view.
         */
        public WaitInfoWindow(Marker2 marker, Context context) {
            Object[] objArr = {BubbleDriverLocationPainter.this, marker, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7769c564b5769d4ebb59613b78eb78c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7769c564b5769d4ebb59613b78eb78c1");
                return;
            }
            this.marker = marker;
            this.infoView = LayoutInflater.from(context).inflate(R.layout.onroad_info_window_wait_passenger, null);
            this.waitingTimeText = (TextView) this.infoView.findViewById(R.id.tv_waiting_time);
        }

        /**
         * Returns the same inflated view on every call, so text set by setWaitingText and the
         * background set by onNightModeChanged show up in the bubble.
         */
        @Override
        public final View getInfoWindow(Marker2 marker2) {
            return this.infoView;
        }

        /**
         * Null because getInfoWindow already supplies the whole bubble.
         */
        @Override
        public final View getInfoContents(Marker2 marker2) {
            return null;
        }

        /*Set texts of the wait info window.*/
        public final void setWaitingText(CharSequence charSequence) {
            Object[] objArr = {charSequence};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e2c60f244c0d9ceb43fb2dbf53dfc90", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e2c60f244c0d9ceb43fb2dbf53dfc90");
            } else {
                this.waitingTimeText.setText(charSequence);
            }
        }

        /*Destroy timer subscription.*/
        public final void destroy() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ff3e854452a9d54bed1050e1ad0fd22", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ff3e854452a9d54bed1050e1ad0fd22");
                return;
            }
            if (this.timerSubscription != null) {
                this.timerSubscription.unsubscribe();
            }
            if (this.marker != null) {
                this.marker.startAnimation();
            }
            releaseDayNight(BubbleDriverLocationPainter.this);
        }

        /*Start a once-per-second timer counting up from the seconds elapsed since start time {@code i} (in seconds).*/
        public final void startCountdown(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41a1817665eca4dd061e07d61f955e5e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41a1817665eca4dd061e07d61f955e5e");
                return;
            }
            // The interval emits from 0 right away and then once a second on the computation
            // scheduler; each value is shifted by the offset, and results are delivered on the
            // main thread, where the TextView is updated. For example, with the current time at
            // 1000 s and i = 940, the offset is 60; an i later than now clamps the offset to 0
            // instead of going negative. The subscription is kept so destroy() can stop it.
            this.timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).map(SecondsOffsetFunction.create(Math.max(((int) (TimeUtils.currentTimeMillis() / 1000L)) - i, 0))).observeOn(AndroidSchedulers.mainThread()).subscribe(CountdownTickAction.create(this), ErrorLogAction.getInstance());
        }

        /**
         * Sums a tick count and an offset. With offset 60 and seconds 5 it yields 65.
         */
        public static Long addOffsetSeconds(int offset, Long seconds) {
            Object[] objArr = {Integer.valueOf(offset), seconds};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b1c00c2f2a3f572945a3017bdc0b213d", 4611686018427387904L)) {
                return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b1c00c2f2a3f572945a3017bdc0b213d");
            }
            return seconds + offset;
        }

        /*Show the waiting time as mm:ss and show or refresh the info window.*/
        private void updateWaitingTime(long seconds) {
            Object[] objArr = {Long.valueOf(seconds)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "552c402c20fcef90adcd1fc9c213a104", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "552c402c20fcef90adcd1fc9c213a104");
                return;
            }
            // new Date(seconds * 1000) turns the count into an instant that the pattern prints as
            // minutes and seconds; in a time zone with a whole-hour offset, 75 s prints as 01:15.
            // A new formatter is created on each tick.
            String text = new SimpleDateFormat("mm:ss", Locale.CHINA).format(new Date(seconds * 1000L));
            setWaitingText(text);
            // The first tick opens the bubble; later ticks show it again so the new text appears.
            if (!this.marker.isInfoWindowShown()) {
                this.marker.showInfoWindow();
                return;
            }
            this.marker.showInfoWindow();
        }

        /**
         * Static entry point that reaches the private updateWaitingTime with an explicit instance.
         */
        public static void tickWaitingText(WaitInfoWindow waitInfoWindow, long seconds) {
            waitInfoWindow.updateWaitingTime(seconds);
        }

        /*Errors of the timer are ignored.*/
        public static void handleError(Throwable throwable) {
            Object[] objArr = {throwable};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bc75c0ac844838ecff82e8ba53f245ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bc75c0ac844838ecff82e8ba53f245ec");
            }
        }
    }

    @Override
    public final void setData(@Nullable Object obj) {
        // The cast throws if a non-null value of another type is passed; null passes through, and
        // then the marker is left untouched.
        QcsLocation qcsLocation = (QcsLocation) obj;
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53e37305ec52782d8654af833d79de3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53e37305ec52782d8654af833d79de3e");
            return;
        }
        // Runs before the marker check, so the base painter receives the location even when no
        // marker exists yet.
        super.setData(qcsLocation);
        // Only moves an existing marker, and shows it, only to a location with positive
        // coordinates; otherwise the data is stored and the marker stays where it is.
        if (!(this.marker == null || qcsLocation == null || !qcsLocation.isPositiveLatLng())) {
            // The marker glides linearly to the new point over 500 ms instead of jumping.
            MapAnimation animation = new MapAnimation(new LatLng(qcsLocation.getLatitude(), qcsLocation.getLongitude()));
            animation.setDuration(500L);
            animation.setInterpolator(new LinearInterpolator());
            // Enabling and showing undo the hidden state that draw() gives a marker created
            // without a usable location.
            this.marker.setInfoWindowEnabled(true);
            this.marker.setVisible(true);
            this.marker.setAnimation(animation);
            this.marker.startAnimation();
        }
    }

    public BubbleDriverLocationPainter(@NonNull Context context, @NonNull QcsMap qcsMap, @Nullable QcsLocation qcsLocation, int i) {
        super(context, qcsMap, qcsLocation);
        Object[] objArr = {context, qcsMap, qcsLocation, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9bb1496c916ec9d501eecb7ac607a43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9bb1496c916ec9d501eecb7ac607a43");
            return;
        }
        this.elapsedSeconds = i;
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
    }

    @Override
    public final void draw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37d22f5e963b512c4ee8de817a42bc6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37d22f5e963b512c4ee8de817a42bc6e");
            return;
        }
        // Clearing first removes the previous marker, stops the previous timer and drops the
        // day/night listener, so repeated draws don't stack them.
        clear();
        if (this.map != null && this.context != null) {
            MarkerOptions2 markerOptions2 = new MarkerOptions2();
            // Anchor 0.5, 0.5 centres the icon on the coordinate, and z-index 2 is the draw order
            // passed to the map.
            markerOptions2.setDraggable(false).setInfoWindowEnable(true).setAnchor(0.5f, 0.5f).setZIndex(2.0f).setBitmapDescriptor(BitmapDescriptorFactory2.fromResource(this.context, R.drawable.map_painter_driver_location));
            // Without a usable location the marker is placed at 0,0 and hidden until setData
            // moves it to a usable one.
            if (this.data == null || !((QcsLocation) this.data).isPositiveLatLng()) {
                markerOptions2.setPosition(new LatLng(0.0d, 0.0d));
                markerOptions2.setVisible(false);
            } else {
                // A location with positive coordinates places the marker directly, visible from
                // the start.
                markerOptions2.setPosition(new LatLng(((QcsLocation) this.data).getLatitude(), ((QcsLocation) this.data).getLongitude()));
            }
            this.marker = this.map.addMarker(markerOptions2);
            if (this.marker != null) {
                this.infoWindow = new WaitInfoWindow(this.marker, this.context);
                // The adapter is installed before showInfoWindow so the map builds the bubble from
                // this WaitInfoWindow's view.
                this.map.setInfoWindowAdapter(this.infoWindow);
                this.marker.showInfoWindow();
                // Started after the bubble is shown; the first tick fills in the text right away.
                this.infoWindow.startCountdown(this.elapsedSeconds);
                if (this.dayNightManager != null) {
                    this.dayNightManager.addListener(this);
                    // Applies the current mode at once, because the listener only reports later
                    // changes.
                    onNightModeChanged(this.dayNightManager.isNight());
                }
            } else {
                // Without a marker, no bubble, timer or listener is set up.
                Logger.trace(LOG_TAG, "carMarker is null");
            }
        }
    }

    @Override
    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f4f0dd0f6ca99cc10d81f2f8b0b6248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f4f0dd0f6ca99cc10d81f2f8b0b6248");
            return;
        }
        // clear() doesn't null these fields, so the marker and info window references stay until
        // the next draw() replaces them.
        if (this.marker != null) {
            this.marker.remove();
        }
        if (this.infoWindow != null) {
            // destroy() also stops the timer and unregisters the painter from day/night changes.
            this.infoWindow.destroy();
        }
        if (this.map != null) {
            // Detaches the adapter so the map no longer asks the destroyed bubble for its view.
            this.map.setInfoWindowAdapter(null);
        }
    }

    /**
     * Works the same way as setData but takes a QcsLocation directly, so no cast is needed.
     */
    public final void updateLocation(@Nullable QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53e37305ec52782d8654af833d79de3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53e37305ec52782d8654af833d79de3e");
            return;
        }
        super.setData(qcsLocation);
        if (!(this.marker == null || qcsLocation == null || !qcsLocation.isPositiveLatLng())) {
            MapAnimation animation = new MapAnimation(new LatLng(qcsLocation.getLatitude(), qcsLocation.getLongitude()));
            animation.setDuration(500L);
            animation.setInterpolator(new LinearInterpolator());
            this.marker.setInfoWindowEnabled(true);
            this.marker.setVisible(true);
            this.marker.setAnimation(animation);
            this.marker.startAnimation();
        }
    }

    @Override
    public final void onNightModeChanged(boolean isNight) {
        // The boolean is passed to PatchProxy as a byte, 1 for night and 0 for day.
        Object[] objArr = {Byte.valueOf(isNight ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ba36c91140829bf9a72ba6dd41b7123", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ba36c91140829bf9a72ba6dd41b7123");
        } else if (this.infoWindow != null && this.infoWindow.infoView != null) {
            this.infoWindow.infoView.setBackgroundResource(isNight ? R.drawable.map_painter_wait_bubble_night : R.drawable.map_painter_wait_bubble_day);
        }
    }

    /**
     * Removes this painter from the manager's listeners; it has no effect when no manager was
     * found.
     */
    private void unregisterDayNight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "694d7aed90e88f9493bcddf829837118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "694d7aed90e88f9493bcddf829837118");
        } else if (this.dayNightManager != null) {
            this.dayNightManager.removeListener(this);
        }
    }
}
