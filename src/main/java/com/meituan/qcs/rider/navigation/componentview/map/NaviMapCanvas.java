/*
 * Draws the navigation map's overlays (start, end, driver and passenger markers, a
 * driver-to-passenger line, and painters added by callers) and feeds their coordinates to a
 * MapRectMonitor that recenters the map on them. attach2 registers this object with the passenger
 * and location providers, the day/night manager and the navigation controller. After that,
 * position callbacks update marker data in place, while navigation-state callbacks recreate
 * markers and then call destroy() to push lock data and request an immediate recenter. A five-bit
 * flags mask decides which built-in items may be drawn, and the nightMode field plus the rerouting
 * state control the connecting line. Most methods first ask PatchProxy whether to dispatch the
 * call elsewhere, and return after such a dispatch. detach undoes attach2's registrations and
 * clears the map.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.Marker2;
import com.meituan.qcs.android.navi.base.lockcar.MapGestureDispatcher;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.map.style.dynamic.MapStyleType;
import com.meituan.qcs.render.map.style.utils.MapStyleManager;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.r.navigation.componentview.map.painter.BaseNaviPainter;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.lbseventreport.PassengerPageStatistics;
import com.meituan.qcs.r.navigation.provider.LocationProvider;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * Implements the navigation-state, location, passenger, day/night and toggle listener interfaces
 * so that one object receives every event that changes the overlays. The MapPainter methods (show,
 * hide, setMode, addPainter, removePainter, destroy) are the calls other components make into it.
 */
public final class NaviMapCanvas implements ToggleCallback, DayNightManager.DayNightListener, NaviController.NaviStateListener, MapPainter, LocationProvider.LocationListener2, PassengerProvider.PassengerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = NaviTags.prefixCoreTag("MapCanvas");
    @Nullable
    private NaviView naviView;
    @Nullable
    private BasePainter<LatLng> startMarker;
    @Nullable
    private BasePainter<LatLng> endMarker;
    /**
     * Created on the first usable location, then moved with setData instead of being rebuilt.
     * While it exists it is also the line painter's location source.
     */
    @Nullable
    private BasePainter<QcsLocation> driverMarker;
    /**
     * Created on the first passenger position that has coordinates, then updated with setData. It
     * is also the line painter's passenger source.
     */
    @Nullable
    private BasePainter<PassengerPosition> passengerMarker;
    /**
     * Uses the current driver and passenger markers as its two sources. Its sources are reset to
     * null whenever either marker is removed, and it is rebuilt from scratch by
     * drawLineBetweenDriverAndPassenger.
     */
    @Nullable
    private BaseNaviPainter lineBetweenPainter;
    /**
     * Painters supplied through addPainter. show() draws them, and hide() clears them but leaves
     * them in the list. In destroy() their data becomes the single CUSTOM lock entry.
     */
    private ArrayList<BasePainter<LatLng>> keyPainters;
    /**
     * Supplies the start and end points, the route points and the navigating and rerouting state
     * that the draw methods and isDriverHidden read.
     */
    @NonNull
    private NaviAide naviSession;
    @NonNull
    private PainterFactory painterFactory;
    // Bitmask of drawn items: 1 start, 2 end, 4 driver, 8 passenger, 16 driver-passenger line
    private int flags;
    /**
     * Makes repeat attach2 and detach calls no-ops, and stops destroy() from pushing lock data
     * while detached.
     */
    private boolean attached;
    /**
     * Collects LockMapData entries by type, recenters the map on them, and holds the
     * ToggleCallback list that onToggled is registered in.
     */
    @Nullable
    private MapRectMonitor lockMapController;
    @Nullable
    private LocationProvider routeProvider;
    @Nullable
    private PassengerProvider passengerProvider;
    /**
     * The subscription to observeRoutePoints, kept so that detach can unsubscribe it.
     */
    @Nullable
    private Subscription subscription;
    /**
     * Looked up through ServiceLocator and null-checked at each use, so the canvas still works
     * when no day/night service is registered.
     */
    private DayNightManager dayNightManager;
    /**
     * Read by onNightModeChanged for forceDayStyle, and handed to the monitor in attach2. The
     * monitor only receives the value held at attach time.
     */
    public NaviSettings naviConfig;
    /**
     * Set only through setNightMode; onNightModeChanged does not change it. A line is drawn only
     * while this is true or a reroute is in progress.
     */
    public boolean nightMode;

    public NaviMapCanvas(@NonNull NaviView naviView, @NonNull NaviAide naviAide, @NonNull PainterFactory painterFactory, @Nullable View view) {
        if (PatchProxy.isSupport(new Object[]{naviView, naviAide, painterFactory, view}, this, changeQuickRedirect, false, "c7cafd8ed5e320edefc1584503317566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView, naviAide, painterFactory, view}, this, changeQuickRedirect, false, "c7cafd8ed5e320edefc1584503317566");
            return;
        }
        // 31 is 1+2+4+8+16, so all five built-in items start enabled.
        this.flags = 31;
        this.keyPainters = new ArrayList<>(2);
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        this.naviView = naviView;
        this.naviSession = naviAide;
        // The monitor is built here but only gets its layout listener, gesture dispatcher and
        // first recenter inside attach2.
        this.lockMapController = new MapRectMonitor(naviView, view);
        this.painterFactory = painterFactory;
    }

    public final void attach2(@NonNull NaviController naviController, @NonNull PassengerProvider passengerProvider, @NonNull LocationProvider locationProvider) {
        if (PatchProxy.isSupport(new Object[]{naviController, passengerProvider, locationProvider}, this, changeQuickRedirect, false, "c7f48438a18b306d7f37dabc253882e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviController, passengerProvider, locationProvider}, this, changeQuickRedirect, false, "c7f48438a18b306d7f37dabc253882e8");
            return;
        }
        // A repeat call while attached is ignored, so each listener is registered at most once per
        // attach.
        if (this.attached) {
            return;
        }
        this.attached = true;
        this.passengerProvider = passengerProvider;
        this.passengerProvider.addListener(this);
        this.routeProvider = locationProvider;
        this.routeProvider.addListener(this);
        if (this.dayNightManager != null) {
            // The current day/night state is applied before the listener is added, so the map is
            // styled even if no change event ever arrives.
            onNightModeChanged(this.dayNightManager.isNight());
            this.dayNightManager.addListener(this);
        }
        naviController.addStateListener(this);
        // Runs after both providers are stored, so it can draw the passenger and driver from
        // positions the providers already hold.
        redrawMarkers();
        if (this.lockMapController != null) {
            MapRectMonitor mapRectMonitor = this.lockMapController;
            NaviSettings naviSettings = this.naviConfig;
            if (PatchProxy.isSupport(new Object[]{naviSettings, naviController}, mapRectMonitor, MapRectMonitor.changeQuickRedirect, false, "00af7fbf93ca327e24e8fdc8e5b37055", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{naviSettings, naviController}, mapRectMonitor, MapRectMonitor.changeQuickRedirect, false, "00af7fbf93ca327e24e8fdc8e5b37055");
            } else {
                // This inlines the monitor's setup. It stores the controller and the naviConfig of
                // this moment, listens for layout changes of the view passed to the constructor,
                // builds a gesture dispatcher when the map exists, and schedules a first recenter
                // 6000 ms later.
                mapRectMonitor.naviStatus = naviController;
                mapRectMonitor.naviSession = naviSettings;
                if (mapRectMonitor.mapView != null) {
                    mapRectMonitor.mapView.addOnLayoutChangeListener(mapRectMonitor);
                }
                QcsMap qcsMap = mapRectMonitor.naviView.getQcsMap();
                if (qcsMap != null) {
                    mapRectMonitor.lockController = MapGestureDispatcher.create(qcsMap);
                }
                if (mapRectMonitor.lockController != null) {
                    mapRectMonitor.lockController.addListener(mapRectMonitor);
                }
                mapRectMonitor.scheduleRecenter(6000L);
            }
            // Registers this canvas as a ToggleCallback on the monitor; this is the path by which
            // onToggled is reached.
            setNaviCallback(this);
        }
        // Later route point lists reach retainRoute through this subscription. The next lines seed
        // it with the route already known, so the monitor does not have to wait for the next
        // emission.
        this.subscription = this.naviSession.observeRoutePoints().subscribe(list -> retainRoute(list));
        if (this.naviSession.getRouteInfo() != null) {
            retainRoute(this.naviSession.getRouteInfo().getRoutePoints());
        }
        PassengerPageStatistics.getInstance().attach(this);
    }

    /**
     * Null or empty point lists, or a missing monitor, mean nothing is sent. Otherwise the whole
     * list goes to the monitor as one RETAIN_ROUTE entry.
     */
    final void retainRoute(List<LatLng> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "2d371e46f079b73a55b4758e16957a67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "2d371e46f079b73a55b4758e16957a67");
        } else if (list != null && !list.isEmpty() && this.lockMapController != null) {
            this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.RETAIN_ROUTE, list));
        }
    }

    public final void detach(@NonNull NaviController naviController) {
        if (PatchProxy.isSupport(new Object[]{naviController}, this, changeQuickRedirect, false, "42c3713ea7224a8296d51138aac9693b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviController}, this, changeQuickRedirect, false, "42c3713ea7224a8296d51138aac9693b");
            return;
        }
        if (!this.attached) {
            return;
        }
        this.attached = false;
        // hide() runs first so the map is emptied. Key painters are cleared but stay in
        // keyPainters for a later attach.
        hide();
        if (this.lockMapController != null) {
            MapRectMonitor mapRectMonitor = this.lockMapController;
            // This inlines the monitor's teardown, mirroring attach2. It removes the layout
            // listener, releases and drops the gesture dispatcher, and cancels any recenterTask
            // still posted on naviView.
            if (PatchProxy.isSupport(new Object[0], mapRectMonitor, MapRectMonitor.changeQuickRedirect, false, "a43ebfa9c0e181213449186330c699f7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], mapRectMonitor, MapRectMonitor.changeQuickRedirect, false, "a43ebfa9c0e181213449186330c699f7");
            } else {
                if (mapRectMonitor.mapView != null) {
                    mapRectMonitor.mapView.removeOnLayoutChangeListener(mapRectMonitor);
                }
                if (mapRectMonitor.lockController != null) {
                    mapRectMonitor.lockController.release();
                    mapRectMonitor.lockController = null;
                }
                mapRectMonitor.naviView.removeCallbacks(mapRectMonitor.recenterTask);
            }
        }
        if (this.dayNightManager != null) {
            this.dayNightManager.removeListener(this);
        }
        naviController.removeStateListener(this);
        if (this.passengerProvider != null) {
            this.passengerProvider.removeListener(this);
        }
        if (this.routeProvider != null) {
            this.routeProvider.removeListener(this);
        }
        // Unsubscribes only a live subscription; repeat detaches are already stopped by the
        // attached check.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Only stores the value. The line is not redrawn until the next position update or navigation
     * event calls drawLineBetweenDriverAndPassenger.
     */
    public final void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public final void addPainter(BasePainter<LatLng> basePainter) {
        if (PatchProxy.isSupport(new Object[]{basePainter}, this, changeQuickRedirect, false, "1b982749f9cae1d8427c082ae13684ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{basePainter}, this, changeQuickRedirect, false, "1b982749f9cae1d8427c082ae13684ea");
            return;
        }
        if (basePainter == null) {
            return;
        }
        this.keyPainters.add(basePainter);
        Logger.trace(logTag, "addPainter - " + basePainter.getClass().getSimpleName());
        destroy();
    }

    @Override
    public final void removePainter(BasePainter basePainter) {
        if (PatchProxy.isSupport(new Object[]{basePainter}, this, changeQuickRedirect, false, "0bdb3ea6f309e5a8c096db312d6f935d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{basePainter}, this, changeQuickRedirect, false, "0bdb3ea6f309e5a8c096db312d6f935d");
            return;
        }
        this.keyPainters.remove(basePainter);
        Logger.trace(logTag, "removePainter - " + basePainter.getClass().getSimpleName());
    }

    /**
     * Tests one bit of flags. For example, with flags 27 (31 with bit 4 toggled off), hasFlag(4)
     * gives 27 & 4 = 0, so false, and hasFlag(8) gives 8, so true.
     */
    private boolean hasFlag(int flag) {
        return (flag & this.flags) > 0;
    }

    // Toggles the given draw flags and redraws.
    @Override
    public final void setMode(int toggledFlags) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(toggledFlags)}, this, changeQuickRedirect, false, "ec5a25109e892cc806a5907d2e54c001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(toggledFlags)}, this, changeQuickRedirect, false, "ec5a25109e892cc806a5907d2e54c001");
            return;
        }
        // Example: setMode(4) from 31 gives 27, and show() then removes the driver through
        // drawDriverMarker. Calling setMode(4) again restores 31, but show() skips the driver
        // because its painter is null, so it reappears on the next onLocationChanged.
        this.flags = toggledFlags ^ this.flags;
        show();
    }

    /**
     * Unlike show(), this draws items whether or not a painter exists yet, so it serves as the
     * initial draw in attach2. The driver-passenger line is not drawn here; it appears once a
     * position callback or onArriveDestination builds it.
     */
    private void redrawMarkers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3cb89f0e7e22b47ad8d7f75a80e14bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3cb89f0e7e22b47ad8d7f75a80e14bf");
            return;
        }
        drawStartMarker();
        drawEndMarker();
        if (!(this.passengerProvider == null || this.passengerProvider.getPassenger() == null)) {
            drawPassengerMarker(this.passengerProvider.getPassenger());
        }
        if (!(this.routeProvider == null || this.routeProvider.getLocation() == null)) {
            drawDriverMarker(this.routeProvider.getLocation());
        }
    }

    /**
     * Refreshes only built-in items that currently have a painter, and passes each through its
     * draw method so that the flags mask is applied again. An item switched off is removed here,
     * but one switched back on is not recreated.
     */
    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8de1f4f7e1f0092257c9bc7d4deb95c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8de1f4f7e1f0092257c9bc7d4deb95c4");
            return;
        }
        Logger.trace(logTag, "reset all painters");
        if (this.startMarker != null) {
            drawStartMarker();
        }
        if (this.endMarker != null) {
            drawEndMarker();
        }
        if (!(this.passengerMarker == null || this.passengerProvider == null || this.passengerProvider.getPassenger() == null)) {
            drawPassengerMarker(this.passengerProvider.getPassenger());
        }
        if (!(this.driverMarker == null || this.routeProvider == null || this.routeProvider.getLocation() == null)) {
            drawDriverMarker(this.routeProvider.getLocation());
        }
        if (this.lineBetweenPainter != null) {
            drawLineBetweenDriverAndPassenger();
        }
        // Key painters are drawn without any check; the flags mask and isDriverHidden do not apply
        // to them.
        Iterator<BasePainter<LatLng>> it = this.keyPainters.iterator();
        while (it.hasNext()) {
            it.next().draw();
        }
    }

    /**
     * Every built-in painter is cleared and set to null, so a show() straight after this redraws
     * only the key painters.
     */
    @Override
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b65dcedb6a4de80347e78954f2c60f44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b65dcedb6a4de80347e78954f2c60f44");
            return;
        }
        Logger.trace(logTag, "clear all painters");
        removeStartMarker();
        removeEndMarker();
        removeDriverMarker();
        removePassengerMarker();
        removeLineBetweenDriverAndPassenger();
        for (BasePainter<LatLng> basePainter : this.keyPainters) {
            basePainter.clear();
        }
    }

    /**
     * Removing first means repeated calls never leave an old marker behind; with bit 1 off, the
     * call acts purely as a removal. Drawing needs a start point and a map, and a null from the
     * factory leaves the marker absent.
     */
    private void drawStartMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e364617aa364b0df7b7c3942d064a9df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e364617aa364b0df7b7c3942d064a9df");
            return;
        }
        removeStartMarker();
        if (!hasFlag(1)) {
            return;
        }
        if (!(this.naviSession.getStartPoint() == null || this.naviView == null || this.naviView.getQcsMap() == null)) {
            this.startMarker = this.painterFactory.createPointPainter(this.naviView.getContext(), this.naviView.getQcsMap(), this.naviSession.getStartPoint().getLocation());
            if (this.startMarker != null) {
                this.startMarker.draw();
                Logger.trace(logTag, "drawStartMarker: " + this.naviSession.getStartPoint().getLocation());
            }
        }
    }

    private void removeStartMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3355f80bd5889452f108fd9889eb781c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3355f80bd5889452f108fd9889eb781c");
        } else if (this.startMarker != null) {
            this.startMarker.clear();
            this.startMarker = null;
            Logger.trace(logTag, "removeStartMarker");
        }
    }

    /**
     * Same pattern as drawStartMarker, using bit 2, the session's end point and the factory's
     * target painter.
     */
    private void drawEndMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17bb9a89ee2d639d715b9aef8bcdb174", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17bb9a89ee2d639d715b9aef8bcdb174");
            return;
        }
        removeEndMarker();
        if (!hasFlag(2)) {
            return;
        }
        if (!(this.naviSession.getEndPoint() == null || this.naviView == null || this.naviView.getQcsMap() == null)) {
            this.endMarker = this.painterFactory.createTargetPainter(this.naviView.getContext(), this.naviView.getQcsMap(), this.naviSession.getEndPoint().getLocation());
            if (this.endMarker != null) {
                this.endMarker.draw();
                Logger.trace(logTag, "drawEndMarker: " + this.naviSession.getEndPoint().getLocation());
            }
        }
    }

    private void removeEndMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23f6ff4974af751fdbae784a47c1bb57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23f6ff4974af751fdbae784a47c1bb57");
        } else if (this.endMarker != null) {
            this.endMarker.clear();
            this.endMarker = null;
            Logger.trace(logTag, "removeEndMarker");
        }
    }

    private void drawPassengerMarker(@NonNull PassengerPosition passengerPosition) {
        if (PatchProxy.isSupport(new Object[]{passengerPosition}, this, changeQuickRedirect, false, "1ba28a52edb2f343ce94c8659b87b6b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{passengerPosition}, this, changeQuickRedirect, false, "1ba28a52edb2f343ce94c8659b87b6b4");
            return;
        }
        // The marker is recreated from scratch on every call. Live position updates use setData in
        // setNaviCallback instead.
        removePassengerMarker();
        if (!hasFlag(8)) {
            return;
        }
        if (this.naviView != null && this.naviView.getQcsMap() != null) {
            this.passengerMarker = this.painterFactory.createPassengerPainter(this.naviView.getContext(), this.naviView.getQcsMap(), passengerPosition);
            if (this.passengerMarker != null) {
                this.passengerMarker.draw();
                Logger.trace(logTag, "drawPassengerMarker: " + passengerPosition.getPosition());
            }
            // Points the line painter at the new marker, or at null when the factory returned
            // none, so the line follows whichever passenger painter is current.
            if (this.lineBetweenPainter != null) {
                this.lineBetweenPainter.setPassengerSource(this.passengerMarker);
            }
        }
    }

    private void removePassengerMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8791379df6c665663d34d09133d0338b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8791379df6c665663d34d09133d0338b");
            return;
        }
        if (this.passengerMarker != null) {
            this.passengerMarker.clear();
            this.passengerMarker = null;
            Logger.trace(logTag, "removePassengerMarker");
        }
        // The line's passenger source is reset even when no marker existed, so the line never
        // holds a painter that was cleared.
        if (this.lineBetweenPainter != null) {
            this.lineBetweenPainter.setPassengerSource(null);
        }
    }

    /**
     * Unlike the other draw methods, this does not rebuild an existing marker: with bit 4 set and
     * the driver visible, an existing driverMarker is left as it is. With the bit off, or while
     * isDriverHidden is true, the marker is removed.
     */
    private void drawDriverMarker(@NonNull QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "87aeee6b17ac60176c672c3c2e560522", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "87aeee6b17ac60176c672c3c2e560522");
        } else if (!hasFlag(4)) {
            removeDriverMarker();
        } else if (isDriverHidden()) {
            removeDriverMarker();
        } else if (this.driverMarker == null && this.naviView != null && this.naviView.getQcsMap() != null) {
            this.driverMarker = this.painterFactory.createLocationPainter(this.naviView.getContext(), this.naviView.getQcsMap(), qcsLocation);
            if (this.driverMarker != null) {
                Logger.trace(logTag, "drawDriverMarker: " + qcsLocation);
                this.driverMarker.draw();
            }
            if (this.lineBetweenPainter != null) {
                this.lineBetweenPainter.setLocationSource(this.driverMarker);
            }
        }
    }

    private void removeDriverMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93c569b9e197357fe24e1fa16d259b15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93c569b9e197357fe24e1fa16d259b15");
            return;
        }
        if (this.driverMarker != null) {
            this.driverMarker.clear();
            this.driverMarker = null;
            Logger.trace(logTag, "removeDriverMarker");
        }
        // The line's location source is reset even when no marker existed.
        if (this.lineBetweenPainter != null) {
            this.lineBetweenPainter.setLocationSource(null);
        }
    }

    private void drawLineBetweenDriverAndPassenger() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3e4fff991dd54fc6cb72f0fcd7dc08d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3e4fff991dd54fc6cb72f0fcd7dc08d");
            return;
        }
        removeLineBetweenDriverAndPassenger();
        if (!hasFlag(16)) {
            return;
        }
        // Even with bit 16 set, the line is only built when nightMode is true or a reroute is in
        // progress; otherwise this call only removes it.
        if (!(this.nightMode || this.naviSession.isRerouting())) {
            return;
        }
        // Both markers must already exist because they become the line's two sources. The painter
        // kind comes from naviView.getType().
        if (!(this.naviView == null || this.naviView.getQcsMap() == null || this.passengerMarker == null || this.driverMarker == null)) {
            this.lineBetweenPainter = this.painterFactory.createNaviPainter(this.naviView.getContext(), this.naviView.getQcsMap(), this.naviView.getType());
            if (this.lineBetweenPainter != null) {
                this.lineBetweenPainter.setPassengerSource(this.passengerMarker);
                this.lineBetweenPainter.setLocationSource(this.driverMarker);
                this.lineBetweenPainter.draw();
                Logger.trace(logTag, "drawLineBetweenDriverAndPassenger");
            }
        }
    }

    private void removeLineBetweenDriverAndPassenger() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5006dcdacb4a99f8c380ce7b81da621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5006dcdacb4a99f8c380ce7b81da621");
        } else if (this.lineBetweenPainter != null) {
            this.lineBetweenPainter.clear();
            this.lineBetweenPainter = null;
            Logger.trace(logTag, "removeLineBetweenDriverAndPassenger");
        }
    }

    /**
     * Adds the callback to the monitor's list. Without a monitor the callback is dropped.
     */
    @Override
    public final void setNaviCallback(ToggleCallback toggleCallback) {
        if (PatchProxy.isSupport(new Object[]{toggleCallback}, this, changeQuickRedirect, false, "d27b761edbc6c754e1ac80415e47550c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toggleCallback}, this, changeQuickRedirect, false, "d27b761edbc6c754e1ac80415e47550c");
        } else if (this.lockMapController != null) {
            this.lockMapController.addCallback(toggleCallback);
        }
    }

    @Override
    public final void removeNaviCallback(ToggleCallback toggleCallback) {
        if (PatchProxy.isSupport(new Object[]{toggleCallback}, this, changeQuickRedirect, false, "c27e478c27b018d718ab9f0bf324574b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toggleCallback}, this, changeQuickRedirect, false, "c27e478c27b018d718ab9f0bf324574b");
            return;
        }
        if (this.lockMapController != null) {
            MapRectMonitor mapRectMonitor = this.lockMapController;
            if (PatchProxy.isSupport(new Object[]{toggleCallback}, mapRectMonitor, MapRectMonitor.changeQuickRedirect, false, "12542c88139d5e590ca57e91e4d54ec1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{toggleCallback}, mapRectMonitor, MapRectMonitor.changeQuickRedirect, false, "12542c88139d5e590ca57e91e4d54ec1");
            } else if (toggleCallback != null) {
                mapRectMonitor.callbacks.remove(toggleCallback);
            }
        }
    }

    /**
     * Releases nothing. When attached, it builds END, DRIVER and PASSENGER entries from the
     * current marker data, plus one CUSTOM entry of all key painter points, then asks for an
     * immediate recenter. The start marker adds no entry, and a missing marker simply skips its
     * type.
     */
    @Override
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d21b41208ebfeff585c16d72f2496d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d21b41208ebfeff585c16d72f2496d6b");
        } else if (this.attached && this.lockMapController != null) {
            if (!(this.endMarker == null || this.endMarker.getData() == null)) {
                this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.END, this.endMarker.getData()));
            }
            if (!(this.driverMarker == null || this.driverMarker.getData() == null)) {
                this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.DRIVER, new LatLng(this.driverMarker.getData().getLatitude(), this.driverMarker.getData().getLongitude())));
            }
            if (!(this.passengerMarker == null || this.passengerMarker.getData() == null || this.passengerMarker.getData().getPosition() == null)) {
                this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.PASSENGER, new LatLng(this.passengerMarker.getData().getPosition().latitude, this.passengerMarker.getData().getPosition().longitude)));
            }
            ArrayList arrayList = new ArrayList();
            Iterator<BasePainter<LatLng>> it = this.keyPainters.iterator();
            while (it.hasNext()) {
                BasePainter<LatLng> next = it.next();
                // isDriverHidden does not depend on the painter, so while navigating without a
                // reroute every key painter is skipped and no CUSTOM entry is sent.
                if (!isDriverHidden() && next.getData() != null) {
                    arrayList.add(next.getData());
                }
            }
            if (!arrayList.isEmpty()) {
                this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.CUSTOM, arrayList));
            }
            // A delay of 0 recenters right away, unlike the 6000 ms delay of the first recenter
            // scheduled in attach2.
            this.lockMapController.scheduleRecenter(0);
            Logger.trace(logTag, "updateMapRect with: " + this.lockMapController.lockMapDataList);
        }
    }

    // The driver marker is hidden while navigating, unless rerouting.
    private boolean isDriverHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3b1451ea336fb668ff0daa1b83c82bb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3b1451ea336fb668ff0daa1b83c82bb")).booleanValue();
        }
        // Read by drawDriverMarker, onLocationChanged and destroy, so all three follow the same
        // navigating and rerouting state.
        return this.naviSession.isNavigating() && !this.naviSession.isRerouting();
    }

    @Override
    public final void onSearchBegin() {
    }

    @Override
    public final void onStartNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9895757b56bf5ea29e045a6ede4d1b81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9895757b56bf5ea29e045a6ede4d1b81");
            return;
        }
        Logger.debug(logTag, "onStartNavigation ");
        // Only the end marker is rebuilt here; lock data is not refreshed until the next destroy()
        // or position update.
        drawEndMarker();
    }

    @Override
    public final void onSearchSuccess(boolean z, @NonNull RouteState routeState) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), routeState}, this, changeQuickRedirect, false, "f671144509ad5b4ce1276f6737db88c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), routeState}, this, changeQuickRedirect, false, "f671144509ad5b4ce1276f6737db88c5");
            return;
        }
        Logger.debug(logTag, "onSearchSuccess ");
        // The start marker is rebuilt and the driver marker removed. The following destroy()
        // therefore sends no DRIVER entry from a marker; only END, PASSENGER and CUSTOM entries
        // can come from it.
        drawStartMarker();
        removeDriverMarker();
        destroy();
    }

    @Override
    public final void onSearchFail(@NonNull NaviError naviError) {
        if (PatchProxy.isSupport(new Object[]{naviError}, this, changeQuickRedirect, false, "bb9715bb4c5efdc2015f623571d9435a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviError}, this, changeQuickRedirect, false, "bb9715bb4c5efdc2015f623571d9435a");
            return;
        }
        Logger.debug(logTag, "onSearchFail ");
        // Unlike onSearchSuccess, the driver marker is kept, so destroy() can still send its
        // DRIVER entry.
        drawStartMarker();
        destroy();
    }

    /**
     * Reroute events are not handled here. The rerouting state is read from naviSession whenever a
     * line or driver decision is made instead.
     */
    @Override
    public final void onResearchBegin(int i) {
    }

    @Override
    public final void onResearchFail(int i, @NonNull NaviError naviError) {
    }

    @Override
    public final void onResearchSuccess(int i, @NonNull RouteState routeState) {
    }

    @Override
    public final void onArriveDestination() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b6e26add576b4111da59921ee8625d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b6e26add576b4111da59921ee8625d1");
            return;
        }
        Logger.debug(logTag, "onArriveDestination ");
        // drawDriverMarker only creates a driver marker when none exists, so an existing one is
        // kept. The line is rebuilt next, because it needs both markers.
        if (!(this.routeProvider == null || this.routeProvider.getLocation() == null)) {
            drawDriverMarker(this.routeProvider.getLocation());
        }
        drawLineBetweenDriverAndPassenger();
        destroy();
    }

    @Override
    public final void onStopNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c563bae9029dde9571dca5878bd00546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c563bae9029dde9571dca5878bd00546");
            return;
        }
        Logger.debug(logTag, "onStopNavigation ");
        // show() leaves an existing driver marker untouched, because drawDriverMarker does not
        // rebuild one. This direct draw() is therefore what redraws it.
        if (this.driverMarker != null) {
            this.driverMarker.draw();
        }
        show();
        destroy();
    }

    @Override
    public final void onToggled(boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "f6c5f5fa49609ea8982979861ccc61a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "f6c5f5fa49609ea8982979861ccc61a3");
        } else if (isChecked && this.lockMapController != null && this.lockMapController.lockMapDataList != null) {
            LatLngBounds2.BoundsBuilder boundsBuilder = new LatLngBounds2.BoundsBuilder();
            for (LockMapData lockMapData : this.lockMapController.lockMapDataList) {
                for (LatLng point : lockMapData.points) {
                    boundsBuilder.include(point);
                }
            }
            LatLngBounds2 bounds = boundsBuilder.build();
            // The passenger position is reported to statistics only if it lies inside the bounds
            // just built.
            if ((this.passengerMarker == null || this.passengerMarker.getData() == null || !bounds.contains(this.passengerMarker.getData().getPosition())) ? false : true) {
                PassengerPageStatistics.getInstance().reportPassengerPosition(this.passengerMarker.getData());
            }
        }
    }

    @Override
    public final void setNaviCallback(@Nullable PassengerPosition passengerPosition) {
        if (PatchProxy.isSupport(new Object[]{passengerPosition}, this, changeQuickRedirect, false, "a02b8c56c139ddc63b78fd87506420b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{passengerPosition}, this, changeQuickRedirect, false, "a02b8c56c139ddc63b78fd87506420b3");
        } else {
            // A null position, or one without coordinates, removes the marker and clears the
            // line's data, while leaving the line painter itself in place.
            if (passengerPosition == null || !passengerPosition.hasPosition()) {
                removePassengerMarker();
                if (this.lineBetweenPainter != null) {
                    this.lineBetweenPainter.setData((Object) null);
                }
            } else {
                // drawPassengerMarker can still return without a marker (bit 8 off or no map),
                // which is why the null check follows.
                if (this.passengerMarker == null) {
                    drawPassengerMarker(passengerPosition);
                }
                if (this.passengerMarker != null) {
                    this.passengerMarker.setData(passengerPosition);
                    PassengerPageStatistics.getInstance().reportPassengerPosition(passengerPosition);
                    // Same condition as in drawLineBetweenDriverAndPassenger, so the line is built
                    // lazily on the first update where it is allowed.
                    if (this.nightMode || this.naviSession.isRerouting()) {
                        if (this.lineBetweenPainter == null) {
                            drawLineBetweenDriverAndPassenger();
                        }
                        if (this.lineBetweenPainter != null) {
                            this.lineBetweenPainter.setPassengerSource(this.passengerMarker);
                            this.lineBetweenPainter.setData(passengerPosition);
                        }
                    }
                }
            }
            // Lock data follows every non-null position, regardless of bit 8 or whether a marker
            // exists, so a recenter still covers the passenger when its marker is switched off.
            if (!(this.lockMapController == null || passengerPosition == null || passengerPosition.getPosition() == null)) {
                this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.PASSENGER, new LatLng(passengerPosition.getPosition().latitude, passengerPosition.getPosition().longitude)));
            }
        }
    }

    @Override
    public final void onLocationChanged(@Nullable QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "7e589a98a70d2408dd749dec2bf69a01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "7e589a98a70d2408dd749dec2bf69a01");
        } else {
            // While the driver is hidden, the marker is neither created, moved nor removed; only
            // the lock data below is updated.
            if (!isDriverHidden()) {
                // Locations failing isPositiveLatLng are treated like null: the marker is removed
                // and the line's data cleared.
                if (qcsLocation != null && qcsLocation.isPositiveLatLng()) {
                    if (this.driverMarker == null) {
                        drawDriverMarker(qcsLocation);
                    }
                    if (this.driverMarker != null) {
                        this.driverMarker.setData(qcsLocation);
                        if (this.nightMode || this.naviSession.isRerouting()) {
                            if (this.lineBetweenPainter == null) {
                                drawLineBetweenDriverAndPassenger();
                            }
                            if (this.lineBetweenPainter != null) {
                                this.lineBetweenPainter.setLocationSource(this.driverMarker);
                                this.lineBetweenPainter.setData(qcsLocation);
                            }
                        }
                    }
                } else {
                    removeDriverMarker();
                    if (this.lineBetweenPainter != null) {
                        this.lineBetweenPainter.setData((Object) null);
                    }
                }
            }
            // The DRIVER entry is updated for any non-null location, even one that is hidden or
            // fails isPositiveLatLng.
            if (!(this.lockMapController == null || qcsLocation == null)) {
                this.lockMapController.updateLockData(new LockMapData(LockMapData.Type.DRIVER, new LatLng(qcsLocation.getLatitude(), qcsLocation.getLongitude())));
            }
        }
    }

    @Override
    public final void onNightModeChanged(boolean isNight) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isNight ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "62e772301bb06f749ec8150d29e9c415", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isNight ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "62e772301bb06f749ec8150d29e9c415");
        } else if (this.naviView != null && this.naviView.getContext() != null && this.naviView.getNaviViewSetting() != null) {
            Logger.trace(logTag, "change map style  isNight:" + isNight);
            // forceDayStyle overrides the event: the day map style and day traffic markers are
            // applied, and the map's traffic layer is turned off.
            if (this.naviConfig == null || !this.naviConfig.mapStyle.forceDayStyle) {
                applyMapStyle(isNight);
                applyTrafficOptions(isNight);
            } else {
                applyMapStyle(false);
                applyTrafficOptions(false);
                if (!(this.naviView == null || this.naviView.getQcsMap() == null)) {
                    this.naviView.getQcsMap().setTrafficEnabled(false);
                    return;
                }
            }
        }
    }

    private void applyMapStyle(boolean isNight) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isNight ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "5d6baa9fe017b690b0f1fa001b55866b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isNight ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "5d6baa9fe017b690b0f1fa001b55866b");
        } else if (this.naviView != null && this.naviView.getNaviViewSetting() != null) {
            String mapStyle = "";
            String trafficStyle = "";
            // Map mode 1 uses fixed style identifiers and leaves the traffic style empty. Other
            // modes look up both styles in MapStyleManager by day or night type.
            if (NaviGlobalConfig.getInstance().getMapMode() == 1) {
                mapStyle = isNight ? "2" : "1";
            } else {
                mapStyle = MapStyleManager.getInstance().getStyle(isNight ? MapStyleType.mapStyleNight : MapStyleType.mapStyleDay);
                trafficStyle = MapStyleManager.getInstance().getStyle(isNight ? MapStyleType.mapTrafficStyleNight : MapStyleType.mapTrafficStyleDay);
            }
            // The first argument is the inverse of isNight.
            this.naviView.getNaviViewSetting().setCustomMapStyle(!isNight, mapStyle, trafficStyle);
        }
    }

    private void applyTrafficOptions(boolean isNight) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isNight ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "758a498900d351756cca0427bed4fea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isNight ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "758a498900d351756cca0427bed4fea0");
            return;
        }
        try {
            Resources resources = this.naviView.getContext().getResources();
            if (!(this.naviView.getNaviViewSetting() == null || resources == null)) {
                // The zoom level is set from dpToPx(12), so its value depends on screen density.
                this.naviView.getNaviViewSetting().setZoomLevel((float) DisplayUtils.dpToPx(this.naviView.getContext(), 12.0f));
                // The 32 dp size and the 2 dp scale are converted once and shared by both
                // branches.
                int dpToPx = DisplayUtils.dpToPx(this.naviView.getContext(), 32.0f);
                int dpToPx2 = DisplayUtils.dpToPx(this.naviView.getContext(), 2.0f);
                // Both branches build the same Marker2 from the map_arrow bitmap. The six states
                // map to traffic colours: default is unknown, hover is smooth, pressed is slow
                // jam, disabled is jam, focus is very jam, and error is passed road with an extra
                // false flag. Apart from the passed-road fill, only the border colours differ
                // between night and day.
                if (isNight) {
                    this.naviView.getNaviViewSetting().setMarkerStyle(new Marker2.Builder().withBackground(BitmapFactory.decodeResource(this.naviView.getContext().getResources(), R.drawable.map_arrow)).withSize(dpToPx).withScale(dpToPx2).withDefaultStyle(new Marker2.Style(resources.getColor(R.color.trafficUnknown), resources.getColor(R.color.trafficUnknownBorderNight))).withHoverStyle(new Marker2.Style(resources.getColor(R.color.trafficSmooth), resources.getColor(R.color.trafficSmoothBorderNight))).withPressedStyle(new Marker2.Style(resources.getColor(R.color.trafficSlowJam), resources.getColor(R.color.trafficSlowJamBorderNight))).withDisabledStyle(new Marker2.Style(resources.getColor(R.color.trafficJam), resources.getColor(R.color.trafficJamBorderNight))).withFocusStyle(new Marker2.Style(resources.getColor(R.color.trafficVeryJam), resources.getColor(R.color.trafficVeryJamBorderNight))).withErrorStyle(new Marker2.Style(resources.getColor(R.color.trafficPassRoadNight), resources.getColor(R.color.trafficPassRoadBorderNight), false)).build());
                } else {
                    this.naviView.getNaviViewSetting().setMarkerStyle(new Marker2.Builder().withBackground(BitmapFactory.decodeResource(this.naviView.getContext().getResources(), R.drawable.map_arrow)).withSize(dpToPx).withScale(dpToPx2).withDefaultStyle(new Marker2.Style(resources.getColor(R.color.trafficUnknown), resources.getColor(R.color.trafficUnknownBorderDay))).withHoverStyle(new Marker2.Style(resources.getColor(R.color.trafficSmooth), resources.getColor(R.color.trafficSmoothBorderDay))).withPressedStyle(new Marker2.Style(resources.getColor(R.color.trafficSlowJam), resources.getColor(R.color.trafficSlowJamBorderDay))).withDisabledStyle(new Marker2.Style(resources.getColor(R.color.trafficJam), resources.getColor(R.color.trafficJamBorderDay))).withFocusStyle(new Marker2.Style(resources.getColor(R.color.trafficVeryJam), resources.getColor(R.color.trafficVeryJamBorderDay))).withErrorStyle(new Marker2.Style(resources.getColor(R.color.trafficPassRoadDay), resources.getColor(R.color.trafficPassRoadBorderDay), false)).build());
                }
            }
        } catch (Exception e) {
            // Any exception raised while building the style is logged at debug level and not
            // rethrown.
            Logger.debug("setTrafficEarthWormLineOption", e.toString());
        }
    }

    /**
     * Needs to be called before attach2 for the monitor to receive these settings.
     * onNightModeChanged reads the field again on every call.
     */
    public final void setNaviConfig(NaviSettings naviSettings) {
        this.naviConfig = naviSettings;
    }
}
