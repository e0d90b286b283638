/*
 * Draws walking navigation on a Tencent map: the view receives the navigation engine's callbacks
 * (route updates, snapped locations, guidance data, GPS and sensor changes) and turns them into a
 * route polyline, start, end, waypoint and milestone markers, a position marker with a compass,
 * and camera moves. A new route goes through onUpdateCurrentRoute into setRoute, which draws the
 * line and its markers. Each snapped location then goes through onUpdateAttachedLocation, which
 * moves the markers, drops passed milestones, places the camera for the current naviMode and
 * erases the travelled line in the overview and bounce modes. naviMode and bounceReturnMode are
 * shared state: setNoneMode enters bounce and posts bounceRunnable on uiHandler, and setNaviMode
 * leaves bounce and cancels that post. onStartNavi must come before location updates matter,
 * because the position and compass markers are only created while navigating is true.
 */
package com.tencent.map.navi.walk;

import navi.auth.NaviModeHolder;
import app.navi.device.MapUtil;
import app.navi.device.ViewBitmapUtil;
import app.navi.route.RouteLocation;
import app.navi.sdk.engine.data.poi.RoutePoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.map.navi.NaviMapActionCallback;
import com.tencent.map.navi.NaviModeChangeCallback;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.TencentWalkNaviListener;
import com.tencent.map.navi.a.MarkerAnimator;
import com.tencent.map.navi.segment.RouteSegments;
import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.CustomizedIcons;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.navi.ui.car.CarNaviInfoPanel;
import com.tencent.map.navi.ui.car.NaviSettingView;
import com.tencent.map.navisdk.R;
import com.tencent.map.ui.CarNaviPanel;
import com.tencent.map.ui.MapBaseView;
import com.tencent.map.ui.NaviCameraController;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WalkNaviView extends MapBaseView implements TencentWalkNaviListener {
    /**
     * Created lazily by showNaviInfoPanel and null until then; when present it is told about every
     * mode change and every navigation data update.
     */
    CarNaviInfoPanel naviInfoPanel;
    /**
     * Snapped location from the previous update. It is the starting point of marker animations and
     * the reference for the camera's distance check, and it is replayed when the mode or the
     * margins change. onStopNavi clears it.
     */
    AttachedLocation lastAttachedLocation;
    NaviMapActionCallback mapActionCallback;
    NaviModeChangeCallback modeChangeCallback;
    /**
     * Current camera mode. MODE_BOUNCE is entered only through setNoneMode, because setNaviMode
     * rejects it.
     */
    NaviMode naviMode;
    private Bitmap carIcon;
    private Bitmap carWeakGpsIcon;
    private boolean nightMode;
    private Bitmap startPointIcon;
    private Bitmap realStartPointIcon;
    private Bitmap endPointIcon;
    private Bitmap realEndPointIcon;
    private ArrayList<Bitmap> waypointIcons;
    private boolean startIconHidden;
    private boolean endIconHidden;
    private boolean realStartIconHidden;
    private boolean realEndIconHidden;
    private boolean waypointIconHidden;
    /**
     * Set by onChangeRes when the day/night resource flag actually changes; refreshMarkerIcons
     * reloads the bundled icons once and then clears it.
     */
    private boolean iconsDirty;
    /**
     * Chooses between the normal and the weak-GPS position icon; only onGpsStatusChanged changes
     * it, and only on a real transition.
     */
    private boolean gpsAvailable;
    private Marker carMarker;
    /**
     * Markers drawn for waypoints, in waypoint order. While this list is non-empty,
     * updateWayPoints returns without redrawing, so it must be cleared (clearMarkers or
     * configWayPointMarkerpresentation) before a route's waypoints are drawn again.
     */
    private List<Marker> waypointMarkers;
    private Marker compassMarker;
    private Marker auxLocationMarker;
    /**
     * Milestone markers in the order the route lists them, each tagged with its route point index;
     * the list is created on first use.
     */
    private ArrayList<Marker> milestoneMarkers;
    private Polyline routePolyline;
    private LatLng from;
    private LatLng to;
    /**
     * Requested start and destination of the route, taken from the route's POIs. They differ from
     * from and to, which are the first and last polyline points, and they anchor the "real" start
     * and end markers.
     */
    private LatLng routeStartLatLng;
    private LatLng routeDestLatLng;
    /**
     * Waypoints rebuilt from the route's waypoint infos by updateWayPoints and reused by
     * configWayPointMarkerpresentation to redraw markers with new icons.
     */
    private List<RoutePoint> waypoints;
    private Bitmap compassIconDay;
    private Bitmap compassIconNight;
    private DayNightMode dayNightMode;
    boolean bounceEnabled;
    private boolean paused;
    private boolean navigating;
    private boolean dayResources;
    /**
     * 0 keeps the polyline at the map's default width; any positive value set through
     * setNaviLineWidth is applied to each drawn line.
     */
    private int lineWidth;
    private int lineColor;
    private int lineEraseColor;
    private int mArrowSpacing;
    private int zoomLevel;
    /**
     * Posted on uiHandler bounceTime ms after bounce mode starts; setNaviMode, onStopNavi and
     * destroy remove it.
     */
    Runnable bounceRunnable;
    private TencentMap.OnCameraChangeListener cameraChangeListener;
    private View.OnTouchListener mapTouchListener;
    Handler uiHandler;
    /**
     * Point list of the current route. Its entries are looked up in the polyline's points with
     * indexOf to find where a segment starts and ends when erasing the travelled part.
     */
    private List<LatLng> mPoints;
    private NaviCameraController navCamera;
    /**
     * Mode that bounce mode belongs to; setNoneMode sets it to the caller's mode, setNaviMode sets
     * it to the new mode, and restoreBounceMode falls back to it.
     */
    NaviMode bounceReturnMode;
    private int panelTopPadding;
    private int bottomPadding;
    private int leftPadding;
    private int rightPadding;
    private RouteData routeData;
    private boolean naviPanelEnabled;
    private CarNaviPanel naviPanel;
    private boolean routeDirty;
    /**
     * Index of the route point just before the current location. It is -1 until the first valid
     * location, reset to 0 on each new route, and used as the start index when fitting the
     * remaining route.
     */
    int mPrePointIndex;
    /**
     * Screen proportions of the camera center for 3D and 2D modes, both defaulting to x 0.5 and y
     * 0.75; the setters keep them within 0.25 to 0.75.
     */
    private float proportionX3D;
    private float proportionY3D;
    private float proportionX2D;
    private float proportionY2D;
    /**
     * Last mode outside full overview, which exitFullViewMode returns to; it stays null until
     * setNaviMode has been called at least once.
     */
    private NaviMode modeBeforeOverview;
    /**
     * Per-mode compass visibility read by shouldHideCompass; applyNaviModeVisibility resets all
     * four to these defaults on every mode change.
     */
    private boolean compassVisibleIn3D;
    private boolean compassVisibleIn2D;
    private boolean compassVisibleInOverview;
    private boolean compassVisibleInRemaining;
    /**
     * Delay in milliseconds before bounceRunnable runs; setBounceTime takes seconds and multiplies
     * by 1000.
     */
    long bounceTime;
    /**
     * Extra points that the remaining-route overview keeps inside the visible region; points at
     * exactly 0,0 are skipped when fitting.
     */
    private ArrayList<LatLng> extraPoints;
    /**
     * False until the first location after a start; while false the camera jumps to the location
     * instead of animating, and full overview fits the route only on that first update.
     */
    boolean hasAttachedLocation;
    /**
     * Drawn polylines keyed by route id; drawRoute adds an entry for each route it draws.
     */
    private HashMap<String, Polyline> routePolylines;
    /**
     * Counts remaining-overview camera updates so that the route bounds are refitted only on some
     * of them, as traced in updateCamera.
     */
    private int fitBoundsCounter;
    /**
     * Last sensor heading applied to the position marker. -1 means none has arrived yet, and in
     * that case the marker is turned to the road direction instead.
     */
    private float lastDirection;
    int pendingIndex;
    private int pendingEraseType;
    /**
     * 1 makes the drawn polyline eraseable; 0 leaves it as the map creates it. setRouteEraseType
     * accepts only these two values.
     */
    private int routeEraseType;
    /**
     * Shared by every instance and read once in initMap, so it affects only views created after it
     * is set.
     */
    private static TencentMapOptions mapOptions;
    
    public WalkNaviView(final Context context) {
        this(context, null);
    }
    
    public WalkNaviView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    /**
     * All three constructors end here. Fields get their defaults before initMap builds the map,
     * and refreshNaviLayout runs last because updateCameraCenter needs the map that initMap
     * creates.
     */
    public WalkNaviView(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);
        this.waypointMarkers = new ArrayList<Marker>();
        this.waypoints = new ArrayList<RoutePoint>();
        this.dayNightMode = DayNightMode.DAY_MODE;
        this.nightMode = false;
        this.routeDirty = false;
        this.bounceEnabled = true;
        this.dayResources = true;
        this.iconsDirty = false;
        this.lineWidth = 0;
        this.lineColor = -9650551;
        this.lineEraseColor = -4013374;
        this.mArrowSpacing = 100;
        this.zoomLevel = 18;
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.panelTopPadding = 40;
        this.bottomPadding = 20;
        this.leftPadding = 10;
        this.rightPadding = 10;
        this.naviPanelEnabled = true;
        this.proportionX3D = 0.5f;
        this.proportionY3D = 0.75f;
        this.proportionX2D = 0.5f;
        this.proportionY2D = 0.75f;
        // Both the current mode and the bounce return mode start as 3D heading-up, so the first
        // bounce with no explicit mode change returns to 3D.
        this.bounceReturnMode = (this.naviMode = NaviMode.MODE_3DCAR_TOWARDS_UP);
        this.gpsAvailable = true;
        this.bounceTime = 5000L;
        this.fitBoundsCounter = 0;
        this.compassVisibleIn3D = true;
        this.compassVisibleIn2D = true;
        this.compassVisibleInOverview = false;
        this.compassVisibleInRemaining = false;
        this.extraPoints = new ArrayList<LatLng>();
        this.hasAttachedLocation = false;
        this.mPrePointIndex = -1;
        this.realStartIconHidden = true;
        this.routePolylines = new HashMap<String, Polyline>();
        this.lastDirection = -1.0f;
        this.pendingIndex = 0;
        this.pendingEraseType = 0;
        this.routeEraseType = 0;
        // The listener objects are created here but attached only in onStartNavi, through
        // attachMapListeners.
        this.bounceRunnable = new ModeResetRunnable(this);
        this.cameraChangeListener = new WalkCameraListener(this);
        this.mapTouchListener = new WalkTouchListener(this);
        this.initMap();
        this.refreshNaviLayout();
    }
    
    public static void setTencentMapOptions(final TencentMapOptions options) {
        WalkNaviView.mapOptions = options;
    }
    
    /**
     * Milestone markers hang from their bottom-center point. Their tag stores the route point
     * index, which removeMilestonesBefore reads back as an int. If the map returns no marker,
     * nothing is recorded.
     */
    private void addMilestoneMarker(final Bitmap bitmap, final int pointIndex, final LatLng latLng) {
        final Marker addMarker = this.mTencentMap.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 1.0f));
        if (addMarker == null) {
            return;
        }
        addMarker.setInfoWindowEnable(false);
        addMarker.setTag((Object)pointIndex);
        if (this.milestoneMarkers == null) {
            this.milestoneMarkers = new ArrayList<Marker>();
        }
        this.milestoneMarkers.add(addMarker);
    }
    
    /**
     * Called after each accepted mode change. It first restores the default compass flags (on in
     * 3D and 2D, off in both overviews), which discards earlier setCompassMarkerVisible choices,
     * and then shows or hides the compass and aux markers and switches the panel's following state
     * for the new mode.
     */
    private void applyNaviModeVisibility(final NaviMode naviMode) {
        this.compassVisibleIn3D = true;
        this.compassVisibleIn2D = true;
        this.compassVisibleInOverview = false;
        this.compassVisibleInRemaining = false;
        // The two following modes keep the location markers shown; the overview modes hide them.
        // Bounce never reaches this method, because setNaviMode rejects it.
        if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP || naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            if (this.compassMarker != null) {
                this.compassMarker.setVisible(true);
            }
            if (this.auxLocationMarker != null) {
                this.auxLocationMarker.setVisible(true);
            }
            if (this.naviPanel != null) {
                this.naviPanel.setFollowing(true);
            }
        }
        else if (naviMode == NaviMode.MODE_OVERVIEW || naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            if (this.compassMarker != null) {
                this.compassMarker.setVisible(false);
            }
            if (this.auxLocationMarker != null) {
                this.auxLocationMarker.setVisible(false);
            }
            if (this.naviPanel != null) {
                this.naviPanel.setFollowing(false);
            }
        }
        if (this.naviInfoPanel != null) {
            this.naviInfoPanel.setNaviMode(naviMode);
        }
    }
    
    /**
     * Hooks the camera listener onto the camera controller and the touch listener onto the map's
     * drawing surface. Nothing happens until both navCamera and mapView exist.
     */
    private void attachMapListeners() {
        if (this.navCamera == null || this.mapView == null) {
            return;
        }
        this.navCamera.setOnCameraChangeListener(this.cameraChangeListener);
        View view = null;
        // Picks the first SurfaceView child. Every non-surface child resets view to null, so if
        // the map has no SurfaceView no touch listener is set.
        for (int childCount = this.mapView.getChildCount(), i = 0; i < childCount; ++i) {
            view = this.mapView.getChildAt(i);
            if (view != null) {
                if (view instanceof SurfaceView) {
                    break;
                }
                view = null;
            }
        }
        if (view != null) {
            view.setOnTouchListener(this.mapTouchListener);
        }
    }
    
    /**
     * Undoes attachMapListeners by finding the same SurfaceView child and clearing both listeners.
     */
    private void detachMapListeners() {
        if (this.navCamera == null || this.mapView == null) {
            return;
        }
        this.navCamera.setOnCameraChangeListener(null);
        View view = null;
        for (int childCount = this.mapView.getChildCount(), i = 0; i < childCount; ++i) {
            view = this.mapView.getChildAt(i);
            if (view != null) {
                if (view instanceof SurfaceView) {
                    break;
                }
                view = null;
            }
        }
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }
    
    /**
     * Puts a mode stuck in bounce back to its return mode without firing callbacks or moving the
     * camera; onStopNavi uses it so a stopped session does not stay in bounce.
     */
    private void restoreBounceMode() {
        if (this.naviMode == NaviMode.MODE_BOUNCE) {
            this.naviMode = this.bounceReturnMode;
        }
    }
    
    /**
     * Reapplies the camera center proportion for the current mode and, when the guidance panel is
     * enabled, makes sure the panel exists and is hidden until data arrives.
     */
    private void refreshNaviLayout() {
        this.updateCameraCenter();
        if (this.naviPanelEnabled) {
            this.prepareNaviPanel();
        }
    }
    
    /**
     * The panel is created once and added after the map view, so it is laid out full width on top
     * of the map.
     */
    private void prepareNaviPanel() {
        if (this.naviPanel == null) {
            this.naviPanel = new CarNaviPanel(this.getContext());
            this.addView(this.naviPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // Kept invisible so it keeps its layout space until onUpdateNavigationData shows it.
        this.naviPanel.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Inflates a fresh milestone layout for every call, writes the distance text into it and
     * renders the view into a bitmap for a marker icon.
     */
    private Bitmap createMilestoneBitmap(final String distanceText) {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.milestones_marker_layout, null);
        ((TextView)inflate.findViewById(R.id.tv_mil_distance)).setText(distanceText);
        return ViewBitmapUtil.viewToBitmap(inflate);
    }
    
    /**
     * Tears the view down in dependency order. Route overlays are removed while mTencentMap still
     * exists, and pending handler work is dropped before uiHandler is nulled, which makes any
     * later setNoneMode return at once. The map view is then detached and the map references
     * released.
     */
    private void destroy() {
        if (this.naviPanel != null) {
            this.naviPanel.release();
            this.removeView(this.naviPanel);
            this.naviPanel = null;
        }
        this.clearAllRouteUI();
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacks(this.bounceRunnable);
            this.uiHandler.removeCallbacksAndMessages((Object)null);
            this.uiHandler = null;
        }
        if (this.mapView != null) {
            this.removeView(this.mapView);
            this.mapView = null;
        }
        if (this.mTencentMap != null) {
            this.mTencentMap = null;
        }
        if (this.navCamera != null) {
            this.navCamera = null;
        }
        this.nightMode = false;
        if (this.waypointIcons != null) {
            this.waypointIcons.clear();
            this.waypointIcons = null;
        }
    }
    
    /**
     * Replaces every milestone marker with one per route location. Whole kilometres are written
     * without a decimal and others with one digit, so 3000 m becomes "3km", 2500 m becomes "2.5km"
     * and 1234 m becomes "1.2km".
     */
    private void drawMilestones(final ArrayList<RouteLocation> list) {
        if (this.milestoneMarkers != null) {
            final Iterator<Marker> iterator = this.milestoneMarkers.iterator();
            while (iterator.hasNext()) {
                iterator.next().remove();
            }
            this.milestoneMarkers.clear();
        }
        if (list != null && list.size() != 0) {
            for (int size = list.size(), i = 0; i < size; ++i) {
                final RouteLocation routeLocation = list.get(i);
                final int distance = routeLocation.distance;
                String distanceText;
                // Distances that are exact multiples of 1000 use integer division, which avoids a
                // trailing ".0".
                if (distance % 1000 == 0) {
                    distanceText = distance / 1000 + "km";
                }
                else {
                    distanceText = new DecimalFormat("0.0").format(distance * 0.001) + "km";
                }
                this.addMilestoneMarker(this.createMilestoneBitmap(distanceText), routeLocation.pointIndex, new LatLng(routeLocation.latitude, routeLocation.longitude));
            }
        }
    }
    
    /**
     * Only one route line is kept: the previous polyline is removed before the new one is added.
     * Color, erase color, arrow spacing, width and erase type come from the fields at this moment,
     * so setter changes to them show only on the next drawn route, except width and erase type,
     * which their setters also apply to the current line.
     */
    private void drawRoute(final RouteData routeData) {
        if (this.routePolyline != null) {
            this.routePolyline.remove();
        }
        final PolylineOptions polylineOptions = new PolylineOptions().addAll(routeData.getRoutePoints()).arrow(true).arrowTexture(BitmapDescriptorFactory.fromAsset("tencentmap/navisdk/color_arrow_texture.png")).color(this.lineColor).eraseColor(this.lineEraseColor).lineType(0).arrowSpacing(this.mArrowSpacing);
        this.routePolyline = this.mTencentMap.addPolyline(polylineOptions);
        this.routePolyline.setLevel(OverlayLevel.OverlayLevelAboveBuildings);
        // Only erase type 1 makes the line eraseable; type 0 leaves the map's default.
        if (this.routeEraseType == 1) {
            this.routePolyline.setEraseable(true);
        }
        if (this.lineWidth != 0) {
            this.routePolyline.setWidth((float)this.lineWidth);
        }
        this.routePolylines.put(routeData.getRouteId(), this.routePolyline);
    }
    
    /**
     * Erases the line up to the snapped location. When that exact point is a vertex of the
     * polyline, it erases to that vertex. Otherwise it takes the route segment starting at the
     * location's previous point index, finds the segment's two ends among the polyline's vertices,
     * and erases to whichever vertex between them lies nearest the location.
     */
    private void eraseRouteToLocation(final AttachedLocation attachedLocation) {
        if (attachedLocation == null || !attachedLocation.isValid() || this.routePolyline == null) {
            return;
        }
        final LatLng latLng = new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude());
        // An exact vertex match needs no segment search.
        final int index = this.routePolyline.getPoints().indexOf(latLng);
        if (index >= 0) {
            this.routePolyline.eraseTo(index, latLng);
            return;
        }
        // The segment needs a point after prePointIndex, so an index on the last route point (or
        // an empty route) ends the method without erasing.
        if (this.mPoints == null || this.mPoints.size() <= 0 || attachedLocation.getPrePointIndex() >= this.mPoints.size() - 1) {
            return;
        }
        // Example: with prePointIndex 4, route points 4 and 5 found at polyline indices 10 and 14,
        // vertices 11 to 13 are checked. Starting from the distance to vertex 10, the nearest of
        // them wins; the whole range is scanned even after distances start growing.
        final LatLng segmentStart = this.mPoints.get(attachedLocation.getPrePointIndex());
        final LatLng segmentEnd = this.mPoints.get(1 + attachedLocation.getPrePointIndex());
        int closestIndex = this.routePolyline.getPoints().indexOf(segmentStart);
        final int endIndex = this.routePolyline.getPoints().indexOf(segmentEnd);
        final double latitude = latLng.latitude;
        final double longitude = latLng.longitude;
        double distanceMeters = MapUtil.distanceMeters(segmentStart.latitude, segmentStart.longitude, latitude, longitude);
        for (int i = closestIndex + 1; i < endIndex; ++i) {
            final LatLng candidate = this.routePolyline.getPoints().get(i);
            final double candidateDistance = MapUtil.distanceMeters(candidate.latitude, candidate.longitude, latitude, longitude);
            if (candidateDistance < distanceMeters) {
                distanceMeters = candidateDistance;
                closestIndex = i;
            }
        }
        this.routePolyline.eraseTo(closestIndex, latLng);
    }
    
    /**
     * Moves the camera so that it shows the route from startIndex to the end, plus the extra
     * points when in remaining overview and the position marker, inside the padded visible region.
     * It does nothing without a route or with an empty point list.
     */
    private void fitRouteBounds(final int startIndex) {
        if (this.routeData == null) {
            return;
        }
        final List<LatLng> routePoints = this.routeData.getRoutePoints();
        if (routePoints == null) {
            return;
        }
        final int size = routePoints.size();
        if (size <= 0) {
            return;
        }
        final LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        // Null points in the route list are skipped rather than included in the bounds.
        for (int i = startIndex; i < size; ++i) {
            final LatLng latLng = routePoints.get(i);
            if (latLng != null) {
                latLngBoundsBuilder.include(latLng);
            }
        }
        // Extra points count only in the remaining-route overview; in full overview they are
        // ignored.
        if (this.naviMode == NaviMode.MODE_REMAINING_OVERVIEW && this.extraPoints != null && this.extraPoints.size() > 0) {
            for (final LatLng extraPoint : this.extraPoints) {
                if (extraPoint.latitude != 0.0 || extraPoint.longitude != 0.0) {
                    latLngBoundsBuilder.include(extraPoint);
                }
            }
        }
        final LatLng carPosition = this.getCarPosition();
        if (carPosition != null && (carPosition.latitude != 0.0 || carPosition.longitude != 0.0)) {
            latLngBoundsBuilder.include(carPosition);
        }
        final LatLngBounds build = latLngBoundsBuilder.build();
        // The top padding grows by the guidance panel's reported height so that the route is not
        // drawn under the panel; with a 120 px panel and the default 40 the top inset is 160.
        int top;
        if (this.naviPanel == null) {
            top = this.panelTopPadding;
        }
        else {
            top = this.naviPanel.getPanelHeightWithTop() + this.panelTopPadding;
        }
        if (this.mTencentMap != null) {
            this.mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(build, this.leftPadding, this.rightPadding, top, this.bottomPadding));
        }
    }
    
    /**
     * Values outside 0.25 to 0.75 (bounds included as valid) fall back to the default center: x
     * 0.5, and y 0.75 in fallbackProportionY. For example 0.9 becomes 0.5 for x and 0.75 for y,
     * while 0.3 is kept.
     */
    private float fallbackProportionX(final float proportion) {
        if (proportion < 0.25f || proportion > 0.75f) {
            return 0.5f;
        }
        return proportion;
    }
    
    private float fallbackProportionY(final float proportion) {
        if (proportion < 0.25f || proportion > 0.75f) {
            return 0.75f;
        }
        return proportion;
    }
    
    /**
     * Null until updateNaviMarker creates the marker during navigation.
     */
    private LatLng getCarPosition() {
        if (this.carMarker == null) {
            return null;
        }
        return this.carMarker.getPosition();
    }
    
    /**
     * Builds the map view with the shared options, or fresh defaults when none were set, and adds
     * it as a full-size child. It then configures the map: the map's own compass, zoom controls
     * and location button are turned off, the starting zoom comes from zoomLevel (18), and a
     * NaviCameraController wraps the map for all later camera moves.
     */
    private void initMap() {
        TencentMapOptions mapOptions = WalkNaviView.mapOptions;
        if (mapOptions == null) {
            mapOptions = new TencentMapOptions();
        }
        final TencentMapOptions tencentMapOptions = mapOptions;
        // This writes the device id into the options object, which is the shared static instance
        // when one was set.
        tencentMapOptions.setCustomUserID(TencentNavi.getDeviceId(this.getContext()));
        this.mapView = new MapView(this.getContext(), tencentMapOptions);
        this.addView(this.mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.mTencentMap = this.mapView.getMap(tencentMapOptions);
        this.mTencentMap.setMapStyle(1012);
        this.mTencentMap.getUiSettings().setCompassEnabled(false);
        this.mTencentMap.getUiSettings().setZoomControlsEnabled(false);
        this.mTencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mTencentMap.moveCamera(CameraUpdateFactory.zoomTo((float)this.zoomLevel));
        this.mTencentMap.setDrawPillarWith2DStyle(true);
        this.navCamera = new NaviCameraController(this.mTencentMap);
        this.mTencentMap.setOnPolylineClickListener((TencentMap.OnPolylineClickListener)new WalkPolylineClickListener(this));
    }
    
    /**
     * Always false, so setCustomizedIcons only ever applies the day compass icon immediately.
     */
    public boolean isNightStatus() {
        return false;
    }
    
    /**
     * Runs only after onChangeRes has marked the icons dirty. It reloads the bundled asset with
     * the new day/night resource flag for each existing marker that has no custom icon, so markers
     * with custom bitmaps keep them.
     */
    private void refreshMarkerIcons() {
        if (this.iconsDirty) {
            if (this.startMarker != null && this.startPointIcon == null) {
                this.startMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_start_point.png", this.dayResources)));
            }
            if (this.realStartMarker != null && this.realStartPointIcon == null) {
                this.realStartMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_start_point.png", this.dayResources)));
            }
            if (this.endMarker != null && this.endPointIcon == null) {
                this.endMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_end_point.png", this.dayResources)));
            }
            if (this.realEndMarker != null && this.realEndPointIcon == null) {
                this.realEndMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_real_end_point.png", this.dayResources)));
            }
            // Waypoints are reloaded only when no custom icon list is set; with a list, even null
            // entries are left as they are.
            if (this.waypointMarkers.size() > 0 && this.waypointIcons == null) {
                final Bitmap loadAssetBitmap = MapUtil.loadAssetBitmap(this.getContext(), "line_pass_point.png", this.dayResources);
                final Iterator<Marker> iterator = this.waypointMarkers.iterator();
                while (iterator.hasNext()) {
                    iterator.next().setIcon(BitmapDescriptorFactory.fromBitmap(loadAssetBitmap));
                }
            }
            // The car's asset follows the GPS state: the normal icon is reloaded only when no
            // custom normal icon exists, and the weak icon only when no custom weak icon exists.
            if (this.carMarker != null && (this.gpsAvailable ? this.carIcon == null : this.carWeakGpsIcon == null)) {
                this.carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), this.gpsAvailable ? "navi_marker_location.png" : "navi_marker_weak_location.png", this.dayResources)));
            }
            // The compass asset name follows nightMode, while the resource flag passed to the
            // loader follows dayResources.
            if (this.compassMarker != null && (this.nightMode ? this.compassIconNight == null : this.compassIconDay == null)) {
                final Context context = this.getContext();
                String assetName;
                if (this.nightMode) {
                    assetName = "navi_location_compass_nav_night.png";
                }
                else {
                    assetName = "navi_location_compass_nav.png";
                }
                this.compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(context, assetName, this.dayResources)));
            }
            this.iconsDirty = false;
        }
    }
    
    /**
     * Removes the milestone markers whose point index the walker has passed. The first marker's
     * tag acts as the lowest index: if attachedIndex is not beyond it, the scan is skipped.
     */
    private void removeMilestonesBefore(final int attachedIndex) {
        if (this.milestoneMarkers == null) {
            return;
        }
        final int size = this.milestoneMarkers.size();
        if (size == 0) {
            return;
        }
        // The tag was stored as an Integer by addMilestoneMarker, so the cast unboxes it.
        if (attachedIndex <= (int)this.milestoneMarkers.get(0).getTag()) {
            return;
        }
        // Iterating backwards keeps the remaining indices valid while markers are removed.
        // Example: tags 10, 50 and 90 with attachedIndex 60 remove 50 and 10 and keep 90.
        for (int i = -1 + size; i >= 0; --i) {
            final Marker marker = this.milestoneMarkers.get(i);
            if (attachedIndex > (int)marker.getTag()) {
                marker.remove();
                this.milestoneMarkers.remove(marker);
            }
        }
    }
    
    /**
     * Returns true when the visibility flag of the active mode, or of the return mode while in
     * bounce, is off; a mode with no matching clause gives false and the compass is shown.
     */
    private boolean shouldHideCompass() {
        // In bounce mode the compass follows the flag of the mode bounce will return to. A return
        // to full overview is gated by the overview flag.
        return (NaviMode.MODE_OVERVIEW == this.naviMode && !this.compassVisibleInOverview) || (NaviMode.MODE_REMAINING_OVERVIEW == this.naviMode && !this.compassVisibleInRemaining) || (NaviMode.MODE_3DCAR_TOWARDS_UP == this.naviMode && !this.compassVisibleIn3D) || (NaviMode.MODE_2DMAP_TOWARDS_NORTH == this.naviMode && !this.compassVisibleIn2D) || (NaviMode.MODE_BOUNCE == this.naviMode && NaviMode.MODE_OVERVIEW == this.bounceReturnMode && !this.compassVisibleInOverview) || (NaviMode.MODE_BOUNCE == this.naviMode && NaviMode.MODE_3DCAR_TOWARDS_UP == this.bounceReturnMode && !this.compassVisibleIn3D) || (NaviMode.MODE_BOUNCE == this.naviMode && NaviMode.MODE_2DMAP_TOWARDS_NORTH == this.bounceReturnMode && !this.compassVisibleIn2D) || (NaviMode.MODE_BOUNCE == this.naviMode && NaviMode.MODE_REMAINING_OVERVIEW == this.bounceReturnMode && !this.compassVisibleInRemaining);
    }
    
    /**
     * Keeps the compass marker on the snapped location while navigating. It creates the marker on
     * first use, recomputes its visibility from shouldHideCompass on every update, and positions
     * it as marker type 1, which is never rotated to the road.
     */
    private void updateCompassMarker(final AttachedLocation attachedLocation) {
        if (this.mTencentMap != null && this.navigating) {
            if (this.compassMarker == null) {
                // custom day icon by day, custom night icon by night, otherwise the bundled asset
                Bitmap compassIcon = this.compassIconDay;
                if (compassIcon == null || this.nightMode) {
                    compassIcon = this.compassIconNight;
                    if (compassIcon == null || !this.nightMode) {
                        final Context context = this.getContext();
                        String assetName;
                        if (this.nightMode) {
                            assetName = "navi_location_compass_nav_night.png";
                        }
                        else {
                            assetName = "navi_location_compass_nav.png";
                        }
                        compassIcon = MapUtil.loadAssetBitmap(context, assetName, this.dayResources);
                    }
                }
                // The compass is flat on the map, centered, and at zIndex 9, just below the
                // position marker's 10, so the position icon draws over it.
                this.compassMarker = this.mTencentMap.addMarker(new MarkerOptions(new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude())).anchor(0.5f, 0.5f).zIndex(9.0f).icon(BitmapDescriptorFactory.fromBitmap(compassIcon)).flat(true));
                this.compassMarker.setInfoWindowEnable(false);
            }
            // Visibility is reapplied every update, so a direct setVisible from
            // applyNaviModeVisibility or setCompassMarkerVisible lasts only until the next
            // location.
            if (this.shouldHideCompass()) {
                this.compassMarker.setVisible(false);
            }
            else {
                this.compassMarker.setVisible(true);
            }
            this.updateMarkerPosition(this.compassMarker, attachedLocation, 1);
        }
    }
    
    /**
     * Places the end marker on the last polyline point and the real end marker on the route's
     * destination POI. Each marker is removed when its icon is hidden without a custom bitmap,
     * moved when it already exists, and otherwise created with the custom or the bundled icon.
     */
    private void updateEndPoint(final RouteData routeData) {
        int size;
        if (routeData.getRoutePoints() != null) {
            size = routeData.getRoutePoints().size();
        }
        else {
            size = 0;
        }
        // The last route point becomes the end position; this expects a non-empty route.
        this.to = routeData.getRoutePoints().get(-1 + size);
        final NaviPoi routeDestPoint = routeData.getRouteDestPoint();
        if (routeDestPoint != null) {
            this.routeDestLatLng = new LatLng(routeDestPoint.getLatitude(), routeDestPoint.getLongitude());
        }
        // Hidden means configEndPointMarkerpresentation was given null for this icon; by default
        // endIconHidden is false, so the bundled end icon is shown.
        if (this.endPointIcon == null && this.endIconHidden) {
            if (this.endMarker != null) {
                this.endMarker.remove();
            }
            this.endMarker = null;
        }
        else if (this.endMarker != null) {
            this.endMarker.setPosition(this.to);
        }
        else {
            if (this.endPointIcon != null) {
                this.endMarker = this.mTencentMap.addMarker(new MarkerOptions(this.to).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(this.endPointIcon)));
            }
            else {
                this.endMarker = this.mTencentMap.addMarker(new MarkerOptions(this.to).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_end_point.png", this.dayResources))));
            }
            this.endMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        // realEndIconHidden also starts false, so the destination marker is shown by default and
        // hangs from its bottom-center at zIndex 1.
        if (this.realEndPointIcon == null && this.realEndIconHidden) {
            if (this.realEndMarker != null) {
                this.realEndMarker.remove();
            }
            this.realEndMarker = null;
            return;
        }
        if (this.realEndMarker != null) {
            this.realEndMarker.setPosition(this.routeDestLatLng);
            return;
        }
        if (this.realEndPointIcon != null) {
            this.realEndMarker = this.mTencentMap.addMarker(new MarkerOptions(this.routeDestLatLng).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(this.realEndPointIcon)).zIndex(1.0f));
        }
        else {
            this.realEndMarker = this.mTencentMap.addMarker(new MarkerOptions(this.routeDestLatLng).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_real_end_point.png", this.dayResources))).zIndex(1.0f));
        }
        this.realEndMarker.setInfoWindowEnable(this.infoWindowEnabled);
    }
    
    /**
     * Shows the position marker only while navigating with a live map. It is created on the first
     * location with the custom car icon or the bundled one, then moved as marker type 0, which
     * allows road rotation.
     */
    private void updateNaviMarker(final AttachedLocation attachedLocation) {
        if (this.mTencentMap == null || !this.navigating) {
            return;
        }
        if (this.carMarker == null) {
            Bitmap carIcon;
            if ((carIcon = this.carIcon) == null) {
                carIcon = MapUtil.loadAssetBitmap(this.getContext(), "navi_marker_location.png", this.dayResources);
            }
            // zIndex 10 keeps the position above the compass and route markers; the marker is flat
            // and centered on the point.
            this.carMarker = this.mTencentMap.addMarker(new MarkerOptions(new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude())).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(carIcon)).zIndex(10.0f).flat(true).clockwise(false));
            this.carMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        this.updateMarkerPosition(this.carMarker, attachedLocation, 0);
    }
    
    /**
     * Places a location marker for the current mode. markerType 0 is the position marker and 1 the
     * compass; only type 0 is ever rotated.
     */
    private void updateMarkerPosition(final Marker marker, final AttachedLocation attachedLocation, final int markerType) {
        // In the two following modes the marker is set to map-center state and its position is not
        // changed here, because the camera follows the location instead.
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == this.naviMode || NaviMode.MODE_2DMAP_TOWARDS_NORTH == this.naviMode) {
            marker.setInMapCenterState(true);
            if (markerType == 0 && this.lastDirection == -1.0f) {
                marker.setRotation(attachedLocation.getRoadDirection());
            }
            return;
        }
        // In overview and bounce modes the marker moves itself: it animates over 1000 ms from the
        // previous snapped location, or jumps when there is none yet.
        marker.setInMapCenterState(false);
        final LatLng latLng = new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude());
        if (this.lastAttachedLocation != null) {
            new MarkerAnimator(marker, 1000L, new LatLng[] { new LatLng(this.lastAttachedLocation.getAttachedLatitude(), this.lastAttachedLocation.getAttachedLongitude()), latLng }, false).startAnimation();
        }
        else {
            marker.setPosition(latLng);
        }
        // Road direction turns the position marker only until a sensor heading arrives; after
        // that, onDirectionUpdateBySensor owns its rotation.
        if (markerType == 0 && this.lastDirection == -1.0f) {
            marker.setRotation(attachedLocation.getRoadDirection());
        }
    }
    
    /**
     * Rebuilds the road-name labels for the current route. Old labels are cleared first, so they
     * disappear even when there is no route or the segments fail to parse.
     */
    private void updateRouteNameSegments() {
        this.navCamera.clearRouteNameSegments();
        final RouteSegments routeSegments = new RouteSegments();
        if (this.routeData == null || !routeSegments.parse(this.routeData)) {
            return;
        }
        this.navCamera.addRouteNameSegments(routeSegments.names, routeSegments.points);
    }
    
    /**
     * Start before end; both read the route's first and last points and its POIs.
     */
    private void updateStartAndEnd(final RouteData routeData) {
        this.updateStartPoint(routeData);
        this.updateEndPoint(routeData);
    }
    
    /**
     * Places the start marker on the first polyline point and the real start marker on the route's
     * start POI, using the same show, move or create rule as updateEndPoint.
     */
    private void updateStartPoint(final RouteData routeData) {
        this.from = routeData.getRoutePoints().get(0);
        final NaviPoi routeStartPoint = routeData.getRouteStartPoint();
        if (routeStartPoint != null) {
            this.routeStartLatLng = new LatLng(routeStartPoint.getLatitude(), routeStartPoint.getLongitude());
        }
        // Unlike the end marker, the real start marker is hidden by default, because
        // realStartIconHidden starts true; only a custom real start icon makes it appear.
        if (this.startPointIcon != null || !this.startIconHidden) {
            if (this.startMarker != null) {
                this.startMarker.setPosition(this.from);
            }
            else {
                if (this.startPointIcon != null) {
                    this.startMarker = this.mTencentMap.addMarker(new MarkerOptions(this.from).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(this.startPointIcon)));
                }
                else {
                    this.startMarker = this.mTencentMap.addMarker(new MarkerOptions(this.from).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_start_point.png", this.dayResources))));
                }
                this.startMarker.setInfoWindowEnable(this.infoWindowEnabled);
            }
        }
        else if (this.startMarker != null) {
            this.startMarker.remove();
        }
        if (this.realStartPointIcon != null || !this.realStartIconHidden) {
            if (this.realStartMarker != null) {
                this.realStartMarker.setPosition(this.routeStartLatLng);
            }
            else {
                if (this.realStartPointIcon != null) {
                    this.realStartMarker = this.mTencentMap.addMarker(new MarkerOptions(this.routeStartLatLng).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(this.realStartPointIcon)).zIndex(1.0f));
                }
                else {
                    this.realStartMarker = this.mTencentMap.addMarker(new MarkerOptions(this.routeStartLatLng).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(this.getContext(), "line_real_start_point.png", this.dayResources))).zIndex(1.0f));
                }
                this.realStartMarker.setInfoWindowEnable(this.infoWindowEnabled);
            }
            return;
        }
        if (this.realStartMarker != null) {
            this.realStartMarker.remove();
        }
    }
    
    /**
     * Draws the route's waypoints unless waypoint markers already exist. The waypoint list is
     * rebuilt from the route's waypoint infos, keeping each one's original position and point
     * index, before any markers are made.
     */
    private void updateWayPoints(final RouteData routeData) {
        if (routeData == null || this.mTencentMap == null) {
            return;
        }
        // Existing markers mean this route's waypoints, or an earlier route's, are already shown;
        // clearMarkers empties the list so that they can be drawn again.
        if (this.waypointMarkers.size() > 0) {
            return;
        }
        if (this.waypoints != null) {
            this.waypoints.clear();
        }
        final ArrayList<TNKNaviToWayPointInfo> toWayPointInfos = routeData.getToWayPointInfos();
        if (toWayPointInfos != null) {
            for (int size = toWayPointInfos.size(), i = 0; i < size; ++i) {
                final RoutePoint e = new RoutePoint();
                e.position = new LatLng(((TNKNaviToWayPointInfo)toWayPointInfos.get(i)).getOriginalLat(), ((TNKNaviToWayPointInfo)toWayPointInfos.get(i)).getOriginalLng());
                e.index = ((TNKNaviToWayPointInfo)toWayPointInfos.get(i)).getPointIndex();
                this.waypoints.add(e);
            }
        }
        if (this.waypoints == null || this.waypoints.size() == 0) {
            return;
        }
        final Bitmap loadAssetBitmap = MapUtil.loadAssetBitmap(this.getContext(), "line_pass_point.png", this.dayResources);
        int n = 0;
        // n counts only waypoints that have a position and indexes the custom icon list. Example
        // with three waypoints and icons [A, null]: the first uses A, the second is hidden, the
        // third gets the bundled icon.
        for (final RoutePoint routePoint : this.waypoints) {
            if (routePoint.position != null) {
                // With a custom list, a null entry hides that waypoint: the marker is added to the
                // list and removed from the map at once. Waypoints past the end of the list get
                // the bundled icon.
                if (this.waypointIcons != null) {
                    if (n < this.waypointIcons.size()) {
                        final Bitmap bitmap = this.waypointIcons.get(n);
                        Bitmap icon;
                        if (bitmap != null) {
                            icon = bitmap;
                        }
                        else {
                            icon = loadAssetBitmap;
                        }
                        final Marker addMarker = this.mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(icon)));
                        this.waypointMarkers.add(addMarker);
                        if (bitmap == null && addMarker != null) {
                            addMarker.remove();
                        }
                    }
                    else {
                        this.waypointMarkers.add(this.mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(loadAssetBitmap))));
                    }
                }
                else if (!this.waypointIconHidden) {
                    // Without a custom list, bundled markers appear unless
                    // configWayPointMarkerpresentation was called with null.
                    this.waypointMarkers.add(this.mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(loadAssetBitmap))));
                }
                ++n;
            }
        }
        // The info window setting is applied to every stored waypoint marker, including those
        // already removed from the map.
        final Iterator<Marker> iterator2 = this.waypointMarkers.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().setInfoWindowEnable(this.infoWindowEnabled);
        }
    }
    
    /**
     * Draws a new route and all its overlays. routeData and mPoints are stored first because
     * updateRouteNameSegments and the erase methods read them; the line is drawn before the
     * markers; milestones come last.
     */
    private void setRoute(final RouteData routeData) {
        if (routeData == null || this.mTencentMap == null) {
            return;
        }
        this.routeData = routeData;
        this.mPoints = routeData.getRoutePoints();
        this.drawRoute(routeData);
        this.updateStartAndEnd(routeData);
        this.updateWayPoints(routeData);
        this.updateRouteNameSegments();
        this.drawMilestones(routeData.getMilestones());
    }
    
    /**
     * Removes the route line and every marker but keeps routeData, mPoints and the positions, so
     * configured icons can still be placed on them.
     */
    public void clearAllRouteUI() {
        if (this.routePolyline != null) {
            this.routePolyline.remove();
            this.routePolyline = null;
        }
        this.clearMarkers();
    }
    
    /**
     * Only empties the list; the change shows at the next remaining-overview fit.
     */
    public void clearExtraPointsInVisibleRegion() {
        this.extraPoints.clear();
    }
    
    /**
     * Removes every marker from the map and nulls each reference, so the next location or route
     * update creates them again. Emptying waypointMarkers is what lets updateWayPoints draw again.
     */
    private void clearMarkers() {
        if (this.carMarker != null) {
            this.carMarker.remove();
            this.carMarker = null;
        }
        if (this.compassMarker != null) {
            this.compassMarker.remove();
            this.compassMarker = null;
        }
        if (this.startMarker != null) {
            this.startMarker.remove();
            this.startMarker = null;
        }
        if (this.realStartMarker != null) {
            this.realStartMarker.remove();
            this.realStartMarker = null;
        }
        if (this.endMarker != null) {
            this.endMarker.remove();
            this.endMarker = null;
        }
        if (this.realEndMarker != null) {
            this.realEndMarker.remove();
            this.realEndMarker = null;
        }
        if (this.auxLocationMarker != null) {
            this.auxLocationMarker.remove();
            this.auxLocationMarker = null;
        }
        final Iterator<Marker> iterator = this.waypointMarkers.iterator();
        while (iterator.hasNext()) {
            iterator.next().remove();
        }
        this.waypointMarkers.clear();
        if (this.milestoneMarkers != null && this.milestoneMarkers.size() != 0) {
            final Iterator<Marker> iterator2 = this.milestoneMarkers.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().remove();
            }
            this.milestoneMarkers.clear();
        }
    }
    
    /**
     * Sets or hides the destination icons. Both current markers are removed first. A null icon
     * records that the bundled icon is hidden, so updateEndPoint removes that marker rather than
     * drawing a default. A bitmap is stored and, if a route was already placed, drawn at once;
     * otherwise it is used with the next route.
     */
    public void configEndPointMarkerpresentation(final Bitmap endPointIcon, final Bitmap realEndPointIcon) {
        if (this.endMarker != null) {
            this.endMarker.remove();
        }
        if (this.realEndMarker != null) {
            this.realEndMarker.remove();
        }
        // Only a null icon sets the hidden flag; a later bitmap shows its marker anyway, because
        // updateEndPoint checks for a custom icon first.
        if (endPointIcon == null) {
            this.endMarker = null;
            this.endIconHidden = true;
            this.endPointIcon = null;
        }
        else {
            this.endPointIcon = endPointIcon;
            if (this.to != null) {
                this.endMarker = this.mTencentMap.addMarker(new MarkerOptions(this.to).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(endPointIcon)));
                this.endMarker.setInfoWindowEnable(this.infoWindowEnabled);
            }
        }
        // The real end marker is handled the same way, at the route's destination POI.
        if (realEndPointIcon == null) {
            this.realEndMarker = null;
            this.realEndIconHidden = true;
            this.realEndPointIcon = null;
            return;
        }
        this.realEndPointIcon = realEndPointIcon;
        if (this.routeDestLatLng != null) {
            this.realEndMarker = this.mTencentMap.addMarker(new MarkerOptions(this.routeDestLatLng).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(realEndPointIcon)));
            this.realEndMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
    }
    
    /**
     * Sets or hides the start icons with the same rules as the end: remove both markers, record
     * null as hidden, or store the bitmap and draw it immediately when the position is already
     * known.
     */
    public void configStartPointMarkerpresentation(final Bitmap startPointIcon, final Bitmap realStartPointIcon) {
        if (this.startMarker != null) {
            this.startMarker.remove();
        }
        if (this.realStartMarker != null) {
            this.realStartMarker.remove();
        }
        if (startPointIcon == null) {
            this.startMarker = null;
            this.startIconHidden = true;
            this.startPointIcon = null;
        }
        else {
            this.startPointIcon = startPointIcon;
            if (this.from != null) {
                this.startMarker = this.mTencentMap.addMarker(new MarkerOptions(this.from).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(startPointIcon)));
                this.startMarker.setInfoWindowEnable(this.infoWindowEnabled);
            }
        }
        if (realStartPointIcon == null) {
            this.realStartMarker = null;
            this.realStartIconHidden = true;
            this.realStartPointIcon = null;
            return;
        }
        this.realStartPointIcon = realStartPointIcon;
        if (this.routeStartLatLng != null) {
            this.realStartMarker = this.mTencentMap.addMarker(new MarkerOptions(this.routeStartLatLng).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(realStartPointIcon)).zIndex(1.0f));
            this.realStartMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
    }
    
    /**
     * Replaces the waypoint icons. All waypoint markers are removed first. A null list hides the
     * bundled icons for later routes. A non-null list redraws the known waypoints with the same
     * index rule as updateWayPoints: a null entry hides that waypoint and missing entries use the
     * bundled icon.
     */
    public void configWayPointMarkerpresentation(final ArrayList<Bitmap> waypointIcons) {
        final Iterator<Marker> iterator = this.waypointMarkers.iterator();
        while (iterator.hasNext()) {
            iterator.next().remove();
        }
        this.waypointMarkers.clear();
        // Without known waypoints the new list is only stored and used when the next route is
        // drawn.
        if (waypointIcons == null) {
            this.waypointIconHidden = true;
            this.waypointIcons = null;
        }
        else {
            this.waypointIcons = waypointIcons;
            if (this.waypoints == null || this.waypoints.size() == 0) {
                return;
            }
            final int size = this.waypointIcons.size();
            final Iterator<RoutePoint> iterator2 = this.waypoints.iterator();
            int n = 0;
            while (iterator2.hasNext()) {
                final RoutePoint routePoint = iterator2.next();
                if (routePoint.position != null) {
                    // The bundled icon is loaded again for each waypoint, not once per call.
                    final Bitmap loadAssetBitmap = MapUtil.loadAssetBitmap(this.getContext(), "line_pass_point.png", this.dayResources);
                    if (n < size) {
                        final Bitmap bitmap = waypointIcons.get(n);
                        Bitmap icon;
                        if (bitmap != null) {
                            icon = bitmap;
                        }
                        else {
                            icon = loadAssetBitmap;
                        }
                        final Marker addMarker = this.mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(icon)));
                        this.waypointMarkers.add(addMarker);
                        if (bitmap == null) {
                            addMarker.remove();
                        }
                    }
                    else {
                        this.waypointMarkers.add(this.mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(loadAssetBitmap))));
                    }
                    ++n;
                }
            }
        }
        final Iterator<Marker> iterator3 = this.waypointMarkers.iterator();
        while (iterator3.hasNext()) {
            iterator3.next().setInfoWindowEnable(this.infoWindowEnabled);
        }
    }
    
    /**
     * Only leaves full overview, returning to the last mode recorded before it; in any other mode
     * it does nothing.
     */
    public void exitFullViewMode() {
        if (this.naviMode == NaviMode.MODE_OVERVIEW) {
            this.setNaviMode(this.modeBeforeOverview);
        }
    }
    
    public void hideNaviInfoPanel() {
        if (this.naviInfoPanel != null) {
            this.naviInfoPanel.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onArrivedDestination() {
    }
    
    /**
     * Reloads bundled icons only when the day/night resource flag really changes, and stores the
     * new flag for markers created later.
     */
    @Override
    public void onChangeRes(final boolean dayResources) {
        if (this.dayResources != dayResources) {
            this.iconsDirty = true;
        }
        this.dayResources = dayResources;
        this.refreshMarkerIcons();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroy();
    }
    
    /**
     * Rotates the position marker to the sensor heading. Negative headings are moved into 0 to
     * 360, for example -30 becomes 330. A new heading is applied only when it is the first one or
     * differs from the last applied one by more than 7.5 degrees: after 100, 105 is ignored and
     * 110 is applied.
     */
    @Override
    public void onDirectionUpdateBySensor(float direction) {
        if (this.carMarker == null) {
            return;
        }
        if (direction < 0.0f) {
            direction = 360.0f - Math.abs(direction);
        }
        // The difference is not wrapped, so 359 followed by 2 counts as a 357 degree change and is
        // applied.
        if (this.lastDirection == -1.0f || Math.abs(direction - this.lastDirection) > 7.5) {
            this.lastDirection = direction;
            this.carMarker.setRotation(direction);
        }
    }
    
    @Override
    public void onGpsRssiChanged(final int rssi) {
    }
    
    /**
     * Acts only on a real change of GPS availability. It swaps the position icon between normal
     * and weak (custom bitmap first, bundled asset otherwise) and passes the state to the guidance
     * panel.
     */
    @Override
    public void onGpsStatusChanged(final boolean gpsAvailable) {
        if (this.gpsAvailable == gpsAvailable) {
            return;
        }
        this.gpsAvailable = gpsAvailable;
        if (this.carMarker != null) {
            Bitmap bitmap;
            if (gpsAvailable) {
                if (this.carIcon != null) {
                    bitmap = this.carIcon;
                }
                else {
                    bitmap = MapUtil.loadAssetBitmap(this.getContext(), "navi_marker_location.png", this.dayResources);
                }
            }
            else if (this.carWeakGpsIcon != null) {
                bitmap = this.carWeakGpsIcon;
            }
            else {
                bitmap = MapUtil.loadAssetBitmap(this.getContext(), "navi_marker_weak_location.png", this.dayResources);
            }
            this.carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        if (this.naviPanel != null) {
            this.naviPanel.setGPSSignal(gpsAvailable);
        }
    }
    
    @Override
    public void onGpsStrongNotify() {
    }
    
    @Override
    public void onGpsWeakNotify() {
    }
    
    @Override
    public void onOffRoute() {
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onRecalculateRouteSuccess(final ArrayList<RouteData> list) {
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
    }
    
    /**
     * Only onResume and onStop change paused; onPause leaves location updates running.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    /**
     * Starts a session: listeners are attached and every route overlay from before the start is
     * removed, so the route must arrive again through onUpdateCurrentRoute to be drawn. navigating
     * is set last, and from then on location updates create the position and compass markers.
     */
    @Override
    public void onStartNavi() {
        this.attachMapListeners();
        this.clearAllRouteUI();
        this.navigating = true;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        this.paused = true;
    }
    
    /**
     * Ends a session. The pending bounce return is cancelled, the listeners are detached and any
     * bounce mode falls back to its return mode. Resetting hasAttachedLocation,
     * lastAttachedLocation and lastDirection makes the next session jump the camera on its first
     * location and rotate to the road until a sensor heading arrives.
     */
    @Override
    public void onStopNavi() {
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacks(this.bounceRunnable);
            this.uiHandler.removeCallbacksAndMessages((Object)null);
        }
        this.detachMapListeners();
        this.restoreBounceMode();
        this.navigating = false;
        this.hasAttachedLocation = false;
        this.lastAttachedLocation = null;
        this.lastDirection = -1.0f;
    }
    
    @Override
    public int onVoiceBroadcast(final NaviTts naviTts) {
        return 0;
    }
    
    /**
     * Main per-location path. Locations arriving while stopped are dropped. For a non-null
     * location it records the previous point index when valid, moves the markers, drops passed
     * milestones, places the camera for the mode, and in overview and bounce modes erases the
     * travelled line.
     */
    @Override
    public void onUpdateAttachedLocation(final AttachedLocation lastAttachedLocation) {
        if (this.paused) {
            return;
        }
        if (lastAttachedLocation != null) {
            if (lastAttachedLocation.isValid()) {
                // Invalid locations still move the markers and camera but leave mPrePointIndex
                // unchanged.
                this.mPrePointIndex = lastAttachedLocation.getPrePointIndex();
            }
            this.updateNaviMarker(lastAttachedLocation);
            this.updateCompassMarker(lastAttachedLocation);
            this.removeMilestonesBefore(lastAttachedLocation.getAttachedIndex());
            // Full overview fits the camera only on the first location of a session; later updates
            // leave the fitted view alone. Other modes update every time, animating once a
            // location has been seen.
            if (this.naviMode == NaviMode.MODE_OVERVIEW) {
                if (!this.hasAttachedLocation) {
                    this.updateCamera(lastAttachedLocation, false, this.naviMode, this.naviMode);
                }
            }
            else {
                this.updateCamera(lastAttachedLocation, this.hasAttachedLocation, this.naviMode, this.naviMode);
            }
            this.hasAttachedLocation = true;
            // The following modes do not erase the line here.
            if (NaviMode.MODE_BOUNCE == this.naviMode) {
                this.eraseRouteToLocation(lastAttachedLocation);
            }
            else if (NaviMode.MODE_OVERVIEW == this.naviMode) {
                this.eraseRouteToLocation(lastAttachedLocation);
            }
            else if (NaviMode.MODE_REMAINING_OVERVIEW == this.naviMode) {
                this.eraseRouteToLocation(lastAttachedLocation);
            }
            // The location is stored last, because the marker animation and the camera's distance
            // check need the previous one.
            this.lastAttachedLocation = lastAttachedLocation;
        }
    }
    
    /**
     * Erases the line near latLng within the route segment that starts at pointIndex. It returns
     * without erasing when the index or point is missing, there is no route or polyline, or
     * pointIndex has no following point.
     */
    final void eraseRouteTo(final int pointIndex, final LatLng latLng) {
        if (pointIndex < 0 || latLng == null) {
            return;
        }
        if (this.mPoints == null || this.mPoints.size() <= 0) {
            return;
        }
        if (this.routePolyline == null || this.routePolyline.getPoints() == null) {
            return;
        }
        if (pointIndex >= this.mPoints.size() - 1) {
            return;
        }
        final LatLng segmentStart = this.mPoints.get(pointIndex);
        final LatLng segmentEnd = this.mPoints.get(pointIndex + 1);
        // The search walks the polyline vertices between the segment's ends and stops at the first
        // vertex that is not closer than the best so far. Example: with distances of 30, 20 and 25
        // m from the start vertex onward, it erases to the vertex after the start.
        int closestIndex = this.routePolyline.getPoints().indexOf(segmentStart);
        final int endIndex = this.routePolyline.getPoints().indexOf(segmentEnd);
        final double latitude = latLng.latitude;
        final double longitude = latLng.longitude;
        double distanceMeters = MapUtil.distanceMeters(segmentStart.latitude, segmentStart.longitude, latitude, longitude);
        // advance while the polyline points keep getting closer to the location
        for (int i = closestIndex + 1; i < endIndex; ++i) {
            final LatLng candidate = this.routePolyline.getPoints().get(i);
            final double candidateDistance = MapUtil.distanceMeters(candidate.latitude, candidate.longitude, latitude, longitude);
            if (!(candidateDistance < distanceMeters)) {
                break;
            }
            distanceMeters = candidateDistance;
            closestIndex = i;
        }
        this.routePolyline.eraseTo(closestIndex, latLng);
    }
    
    /**
     * A null route is ignored and the current one stays drawn.
     */
    @Override
    public void onUpdateCurrentRoute(final RouteData routeData) {
        TLog.d("onUpdateTraffic", 4, "onUpdateRoute");
        if (routeData == null) {
            return;
        }
        // Resetting to 0 makes a remaining-route fit start at the beginning of the new route until
        // the next valid location.
        this.mPrePointIndex = 0;
        this.setRoute(routeData);
    }
    
    /**
     * Fills the guidance panel from each navigation update and forwards the data to the info
     * panel. A disabled panel is left untouched.
     */
    @Override
    public void onUpdateNavigationData(final NavigationData navigationData) {
        if (this.naviPanel != null && this.naviPanelEnabled) {
            // 4 is View.INVISIBLE, the state prepareNaviPanel leaves the panel in, so the first
            // data update shows it; a panel in another state keeps that state.
            if (this.naviPanel.getVisibility() == 4) {
                this.naviPanel.setVisibility(View.VISIBLE);
            }
            this.naviPanel.updateTurnIcon(navigationData.getTurnIcon());
            this.naviPanel.setDistance(navigationData.getDistanceToNextRoad());
            this.naviPanel.setNextRoadName(navigationData.getNextRoadName());
            this.naviPanel.updateIntersectionIcon(navigationData.getNextTurnIcon());
        }
        if (this.naviInfoPanel != null) {
            this.naviInfoPanel.onUpdateNavigationData(navigationData);
        }
    }
    
    /**
     * Enters bounce mode and restarts the return timer. After destroy, uiHandler is null and the
     * call does nothing.
     */
    final void setNoneMode(final NaviMode bounceReturnMode) {
        TLog.d("navisdk", 4, "setNoneMode");
        if (this.uiHandler == null) {
            return;
        }
        // The callback receives MODE_BOUNCE before the return mode is stored.
        this.naviMode = NaviMode.MODE_BOUNCE;
        if (this.modeChangeCallback != null) {
            this.modeChangeCallback.onNaviModeChanged(this.naviMode);
        }
        // Any earlier timer is removed before a new one is posted, so each call restarts the full
        // bounceTime delay; with bounce disabled nothing is posted.
        this.bounceReturnMode = bounceReturnMode;
        this.uiHandler.removeCallbacks(this.bounceRunnable);
        if (this.bounceEnabled) {
            this.uiHandler.postDelayed(this.bounceRunnable, this.bounceTime);
        }
    }
    
    /**
     * Places the camera for one location. Bearing is 360 minus the road direction, so a road at 90
     * gives bearing 270. In 3D the camera animates when the mode is unchanged and the walker moved
     * under 100 m since the last location, and jumps otherwise; 40 m animates, 150 m jumps. 2D
     * always faces north with no tilt. Overview modes fit bounds instead of following.
     */
    final void updateCamera(final AttachedLocation attachedLocation, final boolean animate, final NaviMode naviMode, final NaviMode previousMode) {
        if (this.navCamera == null || this.mTencentMap == null) {
            return;
        }
        final float bearing = 360.0f - attachedLocation.getRoadDirection();
        final LatLng latLng = new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude());
        final float zoom = this.zoomLevel;
        double distanceMeters = 0.0;
        // Without animation both following modes jump straight to the location.
        if (animate) {
            if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
                final LatLng attachedPoint = new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude());
                if (this.lastAttachedLocation != null) {
                    final LatLng lastAttachedPoint = new LatLng(this.lastAttachedLocation.getAttachedLatitude(), this.lastAttachedLocation.getAttachedLongitude());
                    distanceMeters = MapUtil.distanceMeters(lastAttachedPoint.latitude, lastAttachedPoint.longitude, attachedPoint.latitude, attachedPoint.longitude);
                }
                // With no previous location the distance stays 0, so an unchanged mode still
                // animates.
                if (naviMode == previousMode && distanceMeters < 100.0) {
                    this.navCamera.animateToNaviPosition(latLng, bearing, 40.0f, zoom, true);
                }
                else {
                    this.navCamera.moveToNavPosition(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng).bearing(bearing).tilt(40.0f).zoom(zoom).build()), latLng);
                }
            }
            else if (naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
                this.navCamera.animateToNaviPosition(latLng, 0.0f, 0.0f, zoom, false);
            }
        }
        else if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
            this.navCamera.moveToNavPosition(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng).bearing(bearing).tilt(40.0f).zoom(zoom).build()), latLng);
        }
        else if (naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            this.navCamera.moveToNavPosition(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng).bearing(0.0f).tilt(0.0f).zoom(zoom).build()), latLng);
        }
        // Full overview fits the whole route starting at point 0.
        if (naviMode == NaviMode.MODE_OVERVIEW) {
            this.fitRouteBounds(0);
        }
        // Trace of the counter: the first call sees 0 and fits, then stores 1; calls two to five
        // see 1 to 4 and do not fit; the sixth sees 5, fits, and stores 1 again. The route is thus
        // refitted on calls 1, 6, 11 and so on.
        if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            // refit the remaining route only on every fifth update
            if (this.fitBoundsCounter % 5 == 0) {
                this.fitRouteBounds(this.mPrePointIndex);
            }
            this.fitBoundsCounter = 1 + this.fitBoundsCounter % 5;
        }
    }
    
    /**
     * 3D heading-up uses the 3D proportions; every other mode, overviews and bounce included, uses
     * the 2D pair.
     */
    final void updateCameraCenter() {
        if (this.mTencentMap == null) {
            return;
        }
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == this.naviMode) {
            this.mTencentMap.setCameraCenterProportion(this.proportionX3D, this.proportionY3D);
        }
        else {
            this.mTencentMap.setCameraCenterProportion(this.proportionX2D, this.proportionY2D);
        }
    }
    
    @Override
    public TencentMap getMap() {
        return super.getMap();
    }
    
    public NaviMode getNaviMode() {
        return this.naviMode;
    }
    
    public boolean isBounceEnabled() {
        return this.bounceEnabled;
    }
    
    /**
     * In bounce mode a pending return is restarted with the full delay; disabling it cancels the
     * return, so the view stays in bounce until setNaviMode is called.
     */
    public void setBounceEnabled(final boolean bounceEnabled) {
        this.bounceEnabled = bounceEnabled;
        if (this.naviMode == NaviMode.MODE_BOUNCE && this.uiHandler != null && this.bounceRunnable != null) {
            this.uiHandler.removeCallbacks(this.bounceRunnable);
            if (this.bounceEnabled) {
                this.uiHandler.postDelayed(this.bounceRunnable, this.bounceTime);
            }
        }
    }
    
    /**
     * Takes seconds, for example 8 gives 8000 ms; zero or negative values are ignored. In bounce
     * mode the timer restarts from the beginning with the new delay.
     */
    public void setBounceTime(final int seconds) {
        if (seconds <= 0) {
            return;
        }
        this.bounceTime = seconds * 1000L;
        if (this.naviMode == NaviMode.MODE_BOUNCE && this.uiHandler != null && this.bounceRunnable != null) {
            this.uiHandler.removeCallbacks(this.bounceRunnable);
            if (this.bounceEnabled) {
                this.uiHandler.postDelayed(this.bounceRunnable, this.bounceTime);
            }
        }
    }
    
    /**
     * Shows or hides the compass now and remembers the choice for the current mode only. In bounce
     * no flag is stored, and applyNaviModeVisibility resets all flags on the next mode change.
     */
    public void setCompassMarkerVisible(final boolean visible) {
        if (this.compassMarker != null) {
            this.compassMarker.setVisible(visible);
        }
        if (this.naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
            this.compassVisibleIn3D = visible;
        }
        else if (this.naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            this.compassVisibleIn2D = visible;
        }
        else if (this.naviMode == NaviMode.MODE_OVERVIEW) {
            this.compassVisibleInOverview = visible;
        }
        else if (this.naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            this.compassVisibleInRemaining = visible;
        }
    }
    
    /**
     * Replaces all four custom icons, so a null field brings back the bundled icon the next time a
     * marker is created or reloaded. An existing position marker gets the icon matching the GPS
     * state; an existing compass gets only the day icon.
     */
    public void setCustomizedIcons(final CustomizedIcons customizedIcons) {
        if (customizedIcons == null) {
            return;
        }
        this.carIcon = customizedIcons.carIcon;
        this.carWeakGpsIcon = customizedIcons.carIconForWeakGps;
        this.compassIconDay = customizedIcons.compassIconForDay;
        this.compassIconNight = customizedIcons.compassIconForNight;
        if (this.carMarker != null && this.carIcon != null && this.gpsAvailable) {
            this.carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(this.carIcon));
        }
        else if (this.carMarker != null && this.carWeakGpsIcon != null && !this.gpsAvailable) {
            this.carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(this.carWeakGpsIcon));
        }
        if (this.compassMarker != null && this.compassIconDay != null && !this.isNightStatus()) {
            this.compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(this.compassIconDay));
        }
        else if (this.compassMarker != null && this.compassIconNight != null && this.isNightStatus()) {
            this.compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(this.compassIconNight));
        }
    }
    
    /**
     * Out-of-range proportions fall back to the defaults, and the center is reapplied at once.
     */
    public void setNaviFixingProportion2D(final float proportionX2D, final float proportionY2D) {
        this.proportionX2D = this.fallbackProportionX(proportionX2D);
        this.proportionY2D = this.fallbackProportionY(proportionY2D);
        this.updateCameraCenter();
    }
    
    public void setNaviFixingProportion3D(final float proportionX3D, final float proportionY3D) {
        this.proportionX3D = this.fallbackProportionX(proportionX3D);
        this.proportionY3D = this.fallbackProportionY(proportionY3D);
        this.updateCameraCenter();
    }
    
    /**
     * Non-positive spacings are ignored; the value takes effect when the next route line is drawn.
     */
    public void setNaviLineArrowSpacing(final int mArrowSpacing) {
        if (mArrowSpacing <= 0) {
            return;
        }
        this.mArrowSpacing = mArrowSpacing;
    }
    
    /**
     * Takes effect when the next route line is drawn; the current line keeps its colors.
     */
    public void setNaviLineColor(final int lineColor, final int lineEraseColor) {
        this.lineColor = lineColor;
        this.lineEraseColor = lineEraseColor;
    }
    
    public void setNaviLineWidth(final int lineWidth) {
        // Widths of 0 or less are ignored; a stored width other than 0 is reapplied to the current
        // line, and 0 keeps the map's default width.
        if (lineWidth > 0) {
            this.lineWidth = lineWidth;
        }
        if (this.routePolyline != null && this.lineWidth != 0) {
            this.routePolyline.setWidth((float)this.lineWidth);
        }
    }
    
    public void setNaviMapActionCallback(final NaviMapActionCallback mapActionCallback) {
        this.mapActionCallback = mapActionCallback;
    }
    
    /**
     * Switches the camera mode. The outgoing mode and the overview return mode are recorded first.
     * The new mode also becomes the bounce return mode, and the last location is replayed so that
     * markers and camera change at once. Then the global mode holder, camera center, marker
     * visibility and callback are updated, and any pending bounce return is cancelled.
     */
    public void setNaviMode(final NaviMode naviMode) {
        // Bounce can only be entered through setNoneMode.
        if (naviMode == NaviMode.MODE_BOUNCE) {
            return;
        }
        // The outgoing mode is kept in a local that updateCamera uses to tell that the mode
        // changed. modeBeforeOverview, which exitFullViewMode returns to, keeps the last
        // non-overview mode, taking the bounce return mode while in bounce.
        final NaviMode previousMode = this.naviMode;
        final NaviMode outgoingMode = (this.naviMode == NaviMode.MODE_BOUNCE) ? this.bounceReturnMode : this.naviMode;
        if (outgoingMode != NaviMode.MODE_OVERVIEW) {
            this.modeBeforeOverview = outgoingMode;
        }
        this.naviMode = naviMode;
        this.bounceReturnMode = naviMode;
        // Running map animations are stopped first so that they do not fight the new camera
        // placement.
        if (this.lastAttachedLocation != null) {
            if (this.mTencentMap != null) {
                this.mTencentMap.stopAnimation();
            }
            this.updateNaviMarker(this.lastAttachedLocation);
            this.updateCompassMarker(this.lastAttachedLocation);
            this.updateCamera(this.lastAttachedLocation, this.hasAttachedLocation, this.naviMode, previousMode);
        }
        NaviModeHolder.setMode(naviMode);
        this.updateCameraCenter();
        this.applyNaviModeVisibility(naviMode);
        if (this.modeChangeCallback != null) {
            this.modeChangeCallback.onNaviModeChanged(this.naviMode);
        }
        // Cancelled last, so a bounce timer posted before this change cannot switch the mode back
        // afterwards.
        if (this.uiHandler != null && this.bounceRunnable != null) {
            this.uiHandler.removeCallbacks(this.bounceRunnable);
        }
    }
    
    public void setNaviModeChangeCallback(final NaviModeChangeCallback modeChangeCallback) {
        this.modeChangeCallback = modeChangeCallback;
    }
    
    /**
     * Enabling creates the panel if needed and leaves it invisible until the next navigation data;
     * disabling only hides it, and data updates then skip it.
     */
    public void setNaviPanelEnabled(final boolean naviPanelEnabled) {
        this.naviPanelEnabled = naviPanelEnabled;
        if (naviPanelEnabled) {
            this.refreshNaviLayout();
        }
        else if (this.naviPanel != null) {
            this.naviPanel.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Applies to the start, end and waypoint markers now and to those created later; the position
     * and compass markers are not changed.
     */
    public void setPonitInfoWindowEnable(final boolean infoWindowEnabled) {
        this.infoWindowEnabled = infoWindowEnabled;
        if (this.startMarker != null) {
            this.startMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        if (this.realStartMarker != null) {
            this.realStartMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        if (this.endMarker != null) {
            this.endMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        if (this.realEndMarker != null) {
            this.realEndMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        for (final Marker marker : this.waypointMarkers) {
            if (marker != null) {
                marker.setInfoWindowEnable(this.infoWindowEnabled);
            }
        }
    }
    
    /**
     * Values other than 0 and 1 are ignored, but the stored type is still applied to the current
     * line.
     */
    public void setRouteEraseType(final int routeEraseType) {
        if (routeEraseType == 0 || routeEraseType == 1) {
            this.routeEraseType = routeEraseType;
        }
        if (this.routePolyline != null) {
            this.routePolyline.setEraseable(this.routeEraseType == 1);
        }
    }
    
    /**
     * Each margin is raised to its minimum: top 40, right 10, bottom 20, left 10, so a top of 25
     * becomes 40 while 100 is kept. The last location is replayed so the camera uses the new
     * margins at once.
     */
    public void setVisibleRegionMargin(final int top, final int right, final int bottom, final int left) {
        this.panelTopPadding = Math.max(top, 40);
        this.rightPadding = Math.max(right, 10);
        this.bottomPadding = Math.max(bottom, 20);
        this.leftPadding = Math.max(left, 10);
        if (this.lastAttachedLocation != null) {
            this.updateCamera(this.lastAttachedLocation, this.hasAttachedLocation, this.naviMode, this.naviMode);
        }
    }
    
    /**
     * Creates the info panel once, with the speed, traffic, lane, road-change, voice and day/night
     * sections turned off. Every call then reapplies the day/night mode and the map, shows the
     * panel and returns it.
     */
    public CarNaviInfoPanel showNaviInfoPanel() {
        if (this.naviInfoPanel == null) {
            this.naviInfoPanel = new CarNaviInfoPanel(this.getContext());
            final CarNaviInfoPanel.NaviInfoPanelConfig naviInfoPanelConfig = new CarNaviInfoPanel.NaviInfoPanelConfig();
            naviInfoPanelConfig.setCurrentSpeedEnable(false);
            naviInfoPanelConfig.setTrafficBarEnable(false);
            naviInfoPanelConfig.setLimitAndRoadEnable(false);
            naviInfoPanelConfig.setChangeRoadEnable(false);
            naviInfoPanelConfig.setTrafficViewEnable(false);
            naviInfoPanelConfig.setTtsViewEnable(false);
            naviInfoPanelConfig.setDayNightViewEnable(false);
            this.naviInfoPanel.setNaviInfoPanelConfig(naviInfoPanelConfig);
            this.naviInfoPanel.setOnSettingListener((NaviSettingView.OnSettingListener)new WalkSettingListener(this));
            this.addView(this.naviInfoPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // dayNightMode stays at its day default in the shown code.
        this.naviInfoPanel.setDayNightMode(this.dayNightMode);
        this.naviInfoPanel.setTencentMap(this.mTencentMap);
        this.naviInfoPanel.setVisibility(View.VISIBLE);
        return this.naviInfoPanel;
    }
    
    /**
     * A null or empty list is ignored and the previous points stay;
     * clearExtraPointsInVisibleRegion drops them. New points replace the old ones, and the route
     * is refitted at once only in the remaining-route overview.
     */
    public void updateExtraPointsInVisibleRegion(final ArrayList<LatLng> points) {
        if (points == null || points.size() <= 0) {
            return;
        }
        this.extraPoints.clear();
        this.extraPoints.addAll(points);
        if (this.naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            this.fitRouteBounds(this.mPrePointIndex);
        }
    }
}
