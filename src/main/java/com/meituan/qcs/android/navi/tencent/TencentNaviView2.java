/*
 * Adapts the navigation-view settings interface onto a CarNaviView that the provider hands over at
 * construction, translating this module's enums and calls into the view's own API. The current
 * mode is kept as the view's NaviMode in a field, and getMapMode turns it back into a NaviMapMode
 * when read. One lazily created CustomizedIcons object is shared by the car icon, traffic icon and
 * sound setters, so each of them re-sends the icons the others set before. Lock-related calls go
 * through a controller fetched from the provider, and they do nothing when no controller is
 * available. Most methods first offer the call to PatchProxy, and they skip their own body when it
 * reports support.
 */
package com.meituan.qcs.android.navi.tencent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.navi.base.callback.SwitchCallback;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.entry.Marker2;
import com.meituan.qcs.android.navi.base.lockcar.LockCarController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.map.navi.DayNightModeChangeCallback;
import com.tencent.map.navi.car.CarNaviView;
import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navi.data.CustomizedIcons;

import java.util.HashMap;

public final class TencentNaviView2 implements TencentNaviViewSetting {
    /**
     * Static redirect consulted at the top of most methods; when PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch produces the result and the method body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "j";
    /**
     * Set only by destroy and never cleared. Only setZoomLevel, setMarkerStyle, setStartIcon,
     * setEndIcon, refresh, setGridVisible, setScaleVisible and setNaviLineArrowSpacing check it;
     * the other methods still reach the view after destroy.
     */
    boolean isDestroyed;
    /**
     * Mode last accepted by applyNaviMode; getMapMode derives mapMode from this value, so it is
     * the real source of the reported mode.
     */
    private NaviMode naviMode;
    /**
     * Cached result of getMapMode. Only the constructor and getMapMode write it, and it keeps its
     * old value when naviMode has no matching case.
     */
    private NaviMapMode mapMode;
    private CarNaviView carNaviView;
    private TencentNaviViewProvider provider;
    private boolean fullscreen;
    /**
     * Delay that clearCache passes to lockCar when relocking; values of zero or below are replaced
     * by 6000 there.
     */
    private long animationDuration;
    /**
     * Created on first use by setCarIcon, setTrafficIcon or setSoundEnabled and then reused. Each
     * of them pushes the whole object to the view, so a car icon set earlier is sent again along
     * with a later compass change.
     */
    private CustomizedIcons customizedIcons;
    /**
     * Compass bitmap last chosen through setTrafficIcon; setSoundEnabled(true) shows it again
     * unless it is null or recycled.
     */
    private Bitmap trafficIcon;
    /**
     * These four hold the last margins accepted by updateMargins, starting at 0, so setMargins can
     * skip a call that changes nothing.
     */
    private int marginBottom;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    /**
     * Last value given to setSoundEnabled, false by default; setMapMode passes it back in after
     * every mode switch.
     */
    private boolean soundEnabled;
    /**
     * Starts at -1 and is set only by a successful setZoomLevel; setMarkerStyle does nothing while
     * it is 0 or below.
     */
    private float lineWidth;
    /**
     * Compass bitmap shown while sound is disabled; stays null when the view has no resources at
     * construction.
     */
    private Bitmap transparentIcon;
    /**
     * Fallback compass bitmap used when no traffic icon is given or the chosen one is unusable;
     * also null when the view has no resources.
     */
    private Bitmap defaultCompassIcon;

    /**
     * Sets the defaults (overview mode, fullscreen, 6000 ms animation, line width -1, zero
     * margins), takes the CarNaviView from the provider, decodes the two compass bitmaps and then
     * pushes the default compass, day mode and auto scale to the view. The provider must already
     * return a view, because getResources is called on it at once.
     */
    public TencentNaviView2(TencentNaviViewProvider tencentNaviViewProvider) {
        Object[] objArr = {tencentNaviViewProvider};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54fe0fbcf771417484375bd3a3ff08a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54fe0fbcf771417484375bd3a3ff08a0");
            return;
        }
        this.mapMode = NaviMapMode.OVERVIEW_2D;
        this.marginBottom = 0;
        this.marginLeft = 0;
        this.marginTop = 0;
        this.marginRight = 0;
        this.naviMode = NaviMode.MODE_OVERVIEW;
        this.fullscreen = true;
        this.animationDuration = 6000;
        this.lineWidth = -1.0f;
        this.provider = tencentNaviViewProvider;
        this.carNaviView = this.provider.getCarNaviView();
        // The decode runs only when resources exist; otherwise both bitmaps stay null and the
        // later setTrafficIcon call puts null compass icons into CustomizedIcons.
        if (this.carNaviView.getResources() != null) {
            this.transparentIcon = BitmapFactory.decodeResource(this.carNaviView.getResources(), R.drawable.traffic_transparent);
            this.defaultCompassIcon = BitmapFactory.decodeResource(this.carNaviView.getResources(), R.drawable.navi_location_compass_nav);
        }
        // This second redirect check uses the same string as applyDefaults, so a redirect that
        // accepts applyDefaults also replaces the rest of the constructor.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "16d30fd366fd09da004217302a966787", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "16d30fd366fd09da004217302a966787");
            return;
        }
        // Runs after carNaviView and defaultCompassIcon are assigned, because setTrafficIcon falls
        // back to defaultCompassIcon and pushes to the view. Passing defaultCompassIcon makes
        // trafficIcon equal to it.
        setTrafficIcon(this.defaultCompassIcon);
        this.carNaviView.setDayNightMode(DayNightMode.DAY_MODE);
        this.carNaviView.setAutoScaleEnabled(true);
    }

    /**
     * Returns null when the provider or its navigator is missing. Every caller checks for null and
     * then skips the lock action, so lock-related settings are dropped, not stored for later.
     */
    private LockCarController getLockCarController() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57be40160287db1bc87d624b9df4b9af", 4611686018427387904L)) {
            return (LockCarController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57be40160287db1bc87d624b9df4b9af");
        }
        TencentNaviViewProvider tencentNaviViewProvider = this.provider;
        if (tencentNaviViewProvider == null || tencentNaviViewProvider.getTencentNavigator() == null) {
            return null;
        }
        return this.provider.getLockCar();
    }

    /**
     * Repeats the constructor's final steps: it shows the default compass icon, puts the view into
     * day mode and turns on auto scaling.
     */
    private void applyDefaults() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16d30fd366fd09da004217302a966787", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16d30fd366fd09da004217302a966787");
            return;
        }
        setTrafficIcon(this.defaultCompassIcon);
        this.carNaviView.setDayNightMode(DayNightMode.DAY_MODE);
        this.carNaviView.setAutoScaleEnabled(true);
    }

    // Stores the margins and reports whether any of them changed.
    private boolean updateMargins(int bottom, int left, int top, int right) {
        Object[] objArr = {Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean changed = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3eac0e8ea8670eceb03f2196206124f0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3eac0e8ea8670eceb03f2196206124f0")).booleanValue();
        }
        // All four values are compared together and all four are replaced when any differs. For
        // example, stored (0,0,0,0) and a call with (0,10,0,0) store all four and return true,
        // while a repeat of (0,10,0,0) returns false.
        if (!(this.marginBottom == bottom && this.marginLeft == left && this.marginTop == top && this.marginRight == right)) {
            this.marginBottom = bottom;
            this.marginLeft = left;
            this.marginTop = top;
            this.marginRight = right;
            changed = true;
        }
        return changed;
    }

    @Override
    public final boolean setFullscreen(boolean enabled) {
        // Only records the flag; the view is not touched. clearCache reads it to decide whether to
        // unlock and relock the car.
        this.fullscreen = enabled;
        return true;
    }

    @Override
    public final boolean isFullscreen() {
        return this.fullscreen;
    }

    @Override
    public final boolean setTrafficVisible(boolean visible) {
        // Passed straight to the view, and it always reports success; no state is kept here.
        this.carNaviView.setTrafficEnabled(visible);
        return true;
    }

    @Override
    public final boolean setAnimationDuration(long duration) {
        Object[] objArr = {new Long(duration)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5479d2abb4c26104ba6ad3909960a7b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5479d2abb4c26104ba6ad3909960a7b")).booleanValue();
        }
        // Only stored; clearCache uses it later as the relock delay, and it does not affect any
        // running animation.
        this.animationDuration = duration;
        return true;
    }

    @Override
    public final boolean setZoomLevel(float width) {
        Object[] objArr = {Float.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "908c17bb087b2310a7fbe999aba2c1d7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "908c17bb087b2310a7fbe999aba2c1d7")).booleanValue();
        }
        // After destroy the call returns false and lineWidth keeps its previous value, so
        // setMarkerStyle stays blocked if no width was set before.
        if (this.isDestroyed) {
            MapLogger.debug(TAG + " setNaviLineWidth --> TencentNaviView is destroy");
            return false;
        }
        // The cast truncates toward zero, so 12.7f reaches the view as 12 while lineWidth keeps
        // 12.7f; any positive value, even 0.5f, unblocks setMarkerStyle.
        this.carNaviView.setNaviLineWidth((int) width);
        this.lineWidth = width;
        return true;
    }

    @Override
    public final boolean setDayNightMode(com.meituan.qcs.android.navi.base.enums.DayNightMode dayNightMode) {
        Object[] objArr = {dayNightMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0952d031f854f021b225dd18670e9db6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0952d031f854f021b225dd18670e9db6")).booleanValue();
        }
        // Maps each module enum value to the view's DayNightMode of the same meaning and returns
        // false for any other value. A null argument throws NullPointerException, because Java
        // switches on an enum call ordinal().
        switch (dayNightMode) {
            case NIGHT:
                this.carNaviView.setDayNightMode(DayNightMode.NIGHT_MODE);
                return true;
            case DAY:
                this.carNaviView.setDayNightMode(DayNightMode.DAY_MODE);
                return true;
            case AUTO:
                this.carNaviView.setDayNightMode(DayNightMode.AUTO_MODE);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean addSwitchListener(SwitchCallback switchCallback) {
        Object[] objArr = {switchCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "babf55c4fdbca5d1d3dcc5b6d877bfaf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "babf55c4fdbca5d1d3dcc5b6d877bfaf")).booleanValue();
        } else if (switchCallback == null) {
            return false;
        } else {
            // The wrapper forwards the view's isNight flag to onSwitchChanged unchanged, so true
            // means the view switched to night.
            this.carNaviView.setDayNightModeChangeCallback(new DayNightModeChangeCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onDayNightModeChanged(boolean isNight) {
                    // The flag is boxed as a byte, 1 for night and 0 for day, only to build the
                    // argument array for PatchProxy.
                    Object[] objArr = {isNight ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61493e49eb0cfd734e6d5e9b7f8a7869", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61493e49eb0cfd734e6d5e9b7f8a7869");
                        return;
                    }
                    switchCallback.onSwitchChanged(isNight);
                }
            });
            return true;
        }
    }

    // Hides the navigation panel, guided lanes and enlarged intersections.
    @Override
    public final boolean setCompassEnabled(boolean enabled) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e166b92d70d27af5e5adffa52d42eb3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e166b92d70d27af5e5adffa52d42eb3")).booleanValue();
        }
        this.carNaviView.setNaviPanelEnabled(false);
        this.carNaviView.setNavigationPanelVisible(false);
        this.carNaviView.setGuidedLaneVisible(false);
        this.carNaviView.setEnlargedIntersectionVisible(false);
        this.carNaviView.setEnlargedIntersectionProgressVisible(false);
        return true;
    }

    public final boolean setNaviMapType(boolean enabled) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86f95b943537ac97290116c01b23d9c7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86f95b943537ac97290116c01b23d9c7")).booleanValue();
        }
        this.provider.getCarNaviView().getMap().setMapStyle(1009);
        return false;
    }

    @Override
    public final boolean isTrafficEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaa68317a9d7653a700df622e68ad5e3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaa68317a9d7653a700df622e68ad5e3")).booleanValue();
        }
        // Returns whatever the view reports from isNightStatus.
        return this.carNaviView.isNightStatus();
    }

    @Override
    public final boolean isNightMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f508b0ae70ca577b5033f224bd89e37", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f508b0ae70ca577b5033f224bd89e37")).booleanValue();
        }
        // Returns the lock controller's isLocked result, or false when no controller is available.
        LockCarController lockCar = getLockCarController();
        if (lockCar != null) {
            return lockCar.isLocked();
        }
        return false;
    }

    @Override
    public final boolean setMapMode(NaviMapMode naviMapMode) {
        Object[] objArr = {naviMapMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cffde543ee88ad9045344f31fa8bfb85", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cffde543ee88ad9045344f31fa8bfb85")).booleanValue();
        }
        // Each case goes through applyNaviMode, which updates naviMode only when the provider and
        // view exist. The two navigation cases also set turn arrows, on for 3D and off for 2D,
        // while the overview cases leave them as they were. A null argument throws
        // NullPointerException at the switch.
        switch (naviMapMode) {
            case NAVIGATION_3D:
                applyNaviMode(NaviMode.MODE_3DCAR_TOWARDS_UP);
                setRotateEnabled(true);
                break;
            case NAVIGATION_2D:
                applyNaviMode(NaviMode.MODE_2DMAP_TOWARDS_NORTH);
                setRotateEnabled(false);
                break;
            case OVERVIEW_2D:
                applyNaviMode(NaviMode.MODE_OVERVIEW);
                break;
            case OVERVIEW_REMAINING_2D:
                // Like the other branches, the new mode goes through applyNaviMode, so the view
                // is told about it.
                applyNaviMode(NaviMode.MODE_REMAINING_OVERVIEW);
                break;
            default:
                break;
        }
        // The lock controller is told after the view's mode has changed, and it is told even for
        // the default branch where nothing was applied.
        LockCarController lockCar = getLockCarController();
        if (lockCar != null) {
            lockCar.onNaviModeChanged();
        }
        // Re-pushes the compass icon that matches soundEnabled. For example, with sound off, each
        // mode switch sends the transparent icon again.
        setSoundEnabled(this.soundEnabled);
        return true;
    }

    @Override
    public final void addToggleListener(ToggleCallback toggleCallback) {
        Object[] objArr = {toggleCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "861efeb245830c94fb17c1b6d6589d25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "861efeb245830c94fb17c1b6d6589d25");
        } else if (toggleCallback != null) {
            LockCarController lockCar = getLockCarController();
            if (lockCar != null) {
                lockCar.addListener(toggleCallback);
            }
        }
    }

    @Override
    public final void removeToggleListener(ToggleCallback toggleCallback) {
        Object[] objArr = {toggleCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d38f18de6ab27f4f38df4ccb0c25d5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d38f18de6ab27f4f38df4ccb0c25d5b3");
        } else if (toggleCallback != null) {
            LockCarController lockCar = getLockCarController();
            if (lockCar != null) {
                lockCar.removeListener(toggleCallback);
            }
        }
    }

    @Override
    public final boolean moveCarTo(double x, double y) {
        Object[] objArr = {Double.valueOf(x), Double.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8ab948ffc9193adcdad7f1fb42f7161", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8ab948ffc9193adcdad7f1fb42f7161")).booleanValue();
        }
        // Both doubles are narrowed to float, and the same proportions go to both the 2D and the
        // 3D fixing positions, so the car sits at the same spot in either mode.
        this.carNaviView.setNaviFixingProportion2D((float) x, (float) y);
        this.carNaviView.setNaviFixingProportion3D((float) x, (float) y);
        return false;
    }

    @Override
    public final void setBuildingsVisible(boolean visible) {
    }

    @Override
    public final boolean setRouteColor(int color) {
        return false;
    }

    @Override
    public final boolean setTrafficColor(int color) {
        return false;
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) {
    }

    @Override
    public final boolean setOverviewEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c704886b76e894b4341e5f3bd46072f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c704886b76e894b4341e5f3bd46072f")).booleanValue();
        }
        // Forwards the flag to the lock controller's setEnable; true is returned even when no
        // controller exists and nothing was applied.
        LockCarController lockCar = getLockCarController();
        if (lockCar != null) {
            lockCar.setEnable(enabled);
        }
        return true;
    }

    @Override
    public final boolean setMargins(int bottom, int left, int top, int right) {
        Object[] objArr = {Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "543db2609f1a9d7edd486eafbc5e3b49", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "543db2609f1a9d7edd486eafbc5e3b49")).booleanValue();
        }
        // The view is updated only when a margin actually changed. The argument order differs:
        // setMargins(100, 10, 20, 30) stores bottom=100, left=10, top=20, right=30 and calls
        // setVisibleRegionMargin(10, 20, 30, 100).
        if (updateMargins(bottom, left, top, right)) {
            this.carNaviView.setVisibleRegionMargin(left, top, right, bottom);
            // In overview the mode is applied again so the view takes the new margins into
            // account. Through setMapMode this also notifies the lock controller and re-pushes the
            // compass icon.
            if (getMapMode() == NaviMapMode.OVERVIEW_2D) {
                setMapMode(NaviMapMode.OVERVIEW_2D);
            }
        }
        return true;
    }

    @Override
    public final boolean setRefreshInterval(long delay) {
        Object[] objArr = {new Long(delay)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ec9bb0aa4e330c86a4420397d57708f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ec9bb0aa4e330c86a4420397d57708f")).booleanValue();
        }
        // The delay goes to the lock controller's setDelayTime; true is returned even when there
        // is no controller.
        LockCarController lockCar = getLockCarController();
        if (lockCar != null) {
            lockCar.setDelayTime(delay);
        }
        return true;
    }

    @Override
    public final void setStrokeWidth(int width) {
    }

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5cb3c876a86ac23030b577768fd073e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5cb3c876a86ac23030b577768fd073e");
            return;
        }
        // Locks the car with a delay of 0; nothing happens when no controller is available.
        LockCarController lockCar = getLockCarController();
        if (lockCar != null) {
            lockCar.lockCar(0);
        }
    }

    @Override
    public final void setCustomMapStyle(boolean enabled, String stylePath, String styleExtra) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0, stylePath, styleExtra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67680fe35c801af845f1bda8189893da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67680fe35c801af845f1bda8189893da");
            return;
        }
        // Only stylePath is passed to the map, and only when both the provider and its map exist;
        // otherwise the call is silently ignored.
        TencentNaviViewProvider tencentNaviViewProvider = this.provider;
        if (tencentNaviViewProvider != null && tencentNaviViewProvider.getQcsMap() != null) {
            this.provider.getQcsMap().setCustomMapStylePath(stylePath);
        }
    }

    @Override
    public final void clearCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afb8c21544203bdd9c57eade2f930c4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afb8c21544203bdd9c57eade2f930c4b");
        } else if (getMapMode() != NaviMapMode.OVERVIEW_2D && this.provider != null) {
            this.provider.getCarNaviView().setNaviMode(NaviMode.MODE_OVERVIEW);
            // Only in fullscreen is the car unlocked and then locked again after a delay. An
            // animationDuration of 3000 relocks after 3000, while 0 or a negative value falls back
            // to 6000.
            if (this.fullscreen) {
                LockCarController lockCar = getLockCarController();
                if (lockCar != null) {
                    lockCar.unlockCar();
                    long duration = this.animationDuration;
                    if (duration > 0) {
                        lockCar.lockCar(duration);
                    } else {
                        lockCar.lockCar(6000);
                    }
                }
            }
        }
    }

    @Override
    public final void setRotateEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d18c0ba789a4b83a1cf243dcf36caa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d18c0ba789a4b83a1cf243dcf36caa8");
            return;
        }
        // Toggles the view's turn arrow visibility; setMapMode calls this with true for 3D
        // navigation and false for 2D navigation.
        this.provider.getCarNaviView().setTurnArrowVisible(enabled);
    }

    @Override
    public final NaviMapMode getMapMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e7228a4133a9b04145c8797cc9976eb", 4611686018427387904L)) {
            return (NaviMapMode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e7228a4133a9b04145c8797cc9976eb");
        }
        // Rewrites mapMode from the current naviMode on each call; for example,
        // MODE_2DMAP_TOWARDS_NORTH yields NAVIGATION_2D. A NaviMode without a case leaves the
        // previous mapMode in place.
        switch (this.naviMode) {
            case MODE_OVERVIEW:
                this.mapMode = NaviMapMode.OVERVIEW_2D;
                break;
            case MODE_REMAINING_OVERVIEW:
                this.mapMode = NaviMapMode.OVERVIEW_REMAINING_2D;
                break;
            case MODE_2DMAP_TOWARDS_NORTH:
                this.mapMode = NaviMapMode.NAVIGATION_2D;
                break;
            case MODE_3DCAR_TOWARDS_UP:
                this.mapMode = NaviMapMode.NAVIGATION_3D;
                break;
            default:
                break;
        }
        return this.mapMode;
    }

    @Override
    public final void setCarIcon(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a6df905bae6897794e4009ef4f094de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a6df905bae6897794e4009ef4f094de");
        } else if (bitmap != null) {
            if (this.customizedIcons == null) {
                this.customizedIcons = new CustomizedIcons();
            }
            this.customizedIcons.carIcon = bitmap;
            this.customizedIcons.carIconForWeakGps = bitmap;
            this.carNaviView.setCustomizedIcons(this.customizedIcons);
        }
    }

    @Override
    public final void setTrafficIcon(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70f260656e86523347c105bdbbc5ebb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70f260656e86523347c105bdbbc5ebb7");
            return;
        }
        // Null falls back to defaultCompassIcon, which can itself be null when the view had no
        // resources. The chosen bitmap becomes the day and the night compass icon.
        if (bitmap == null) {
            this.trafficIcon = this.defaultCompassIcon;
        } else {
            this.trafficIcon = bitmap;
        }
        if (this.customizedIcons == null) {
            this.customizedIcons = new CustomizedIcons();
        }
        this.customizedIcons.compassIconForDay = this.trafficIcon;
        this.customizedIcons.compassIconForNight = this.trafficIcon;
        this.carNaviView.setCustomizedIcons(this.customizedIcons);
    }

    @Override
    public final void setSoundEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aab5e1cdf5dbba51caf7a6f22175c77f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aab5e1cdf5dbba51caf7a6f22175c77f");
            return;
        }
        this.soundEnabled = enabled;
        // Enabled shows trafficIcon, or defaultCompassIcon when trafficIcon is null or recycled;
        // disabled shows transparentIcon. trafficIcon itself is not changed, so a later call with
        // true brings the earlier icon back.
        Bitmap bitmap = enabled ? (this.trafficIcon == null || this.trafficIcon.isRecycled()) ? this.defaultCompassIcon : this.trafficIcon : this.transparentIcon;
        if (this.customizedIcons == null) {
            this.customizedIcons = new CustomizedIcons();
        }
        this.customizedIcons.compassIconForDay = bitmap;
        this.customizedIcons.compassIconForNight = bitmap;
        this.carNaviView.setCustomizedIcons(this.customizedIcons);
    }

    @Override
    public final void setMarkerStyle(Marker2 marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "643436d126d920c674076ee7824c2044", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "643436d126d920c674076ee7824c2044");
            return;
        }
        // The checks run in order: destroyed, missing view, then line width. setZoomLevel must
        // have succeeded with a positive width first, or the call only logs.
        if (this.isDestroyed) {
            MapLogger.debug(TAG + " setTrafficEarthWormLineStyle --> TencentNaviView is destroy");
        } else if (this.carNaviView == null) {
            MapLogger.debug(TAG + " setTrafficEarthWormLineStyle --> carNaviView is null");
        } else if (this.lineWidth <= 0.0f) {
            MapLogger.debug(TAG + " setTrafficEarthWormLineStyle --> must call setLineWidth first");
        } else {
            // Each style that is present adds its width under a fixed key from -1 to 4, and
            // missing styles are left out of the map. A null marker throws NullPointerException
            // here.
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            if (marker.errorStyle != null) {
                hashMap.put(-1, Integer.valueOf(marker.errorStyle.width));
            }
            if (marker.hoverStyle != null) {
                hashMap.put(0, Integer.valueOf(marker.hoverStyle.width));
            }
            if (marker.pressedStyle != null) {
                hashMap.put(1, Integer.valueOf(marker.pressedStyle.width));
            }
            if (marker.disabledStyle != null) {
                hashMap.put(2, Integer.valueOf(marker.disabledStyle.width));
            }
            if (marker.defaultStyle != null) {
                hashMap.put(3, Integer.valueOf(marker.defaultStyle.width));
            }
            if (marker.focusStyle != null) {
                hashMap.put(4, Integer.valueOf(marker.focusStyle.width));
            }
            // Arrow spacing is taken from marker.size, truncated to int, and is applied before the
            // width map is sent to the view.
            setNaviLineArrowSpacing((int) marker.size);
            this.carNaviView.setNaviLineColor(hashMap);
        }
    }

    @Override
    public final void setStartIcon(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "093ba46af7e3237539fd18d0ee5c3c87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "093ba46af7e3237539fd18d0ee5c3c87");
        } else if (this.isDestroyed) {
            MapLogger.debug(TAG + " setStartPointMarkerIcon --> AMapNaviView is destroy");
        } else {
            // A null bitmap is only logged and is still passed to the view.
            if (bitmap == null) {
                MapLogger.debug(TAG + " setStartPointMarkerIcon --> startBitmap is null");
            }
            if (this.carNaviView == null) {
                MapLogger.debug(TAG + " setStartPointMarkerIcon --> carNaviView is null");
                return;
            }
            // No second bitmap is given, so only the first one is configured for the start point.
            this.carNaviView.configStartPointMarkerpresentation(bitmap, null);
        }
    }

    @Override
    public final void setEndIcon(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d882b519125f849c88919ea9a2f73e55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d882b519125f849c88919ea9a2f73e55");
        } else if (this.isDestroyed) {
            MapLogger.debug(TAG + " setEndPointMarkerIcon --> AMapNaviView is destroy");
        } else {
            // As with the start icon, a null bitmap is logged but is still handed to the view.
            if (bitmap == null) {
                MapLogger.debug(TAG + " setEndPointMarkerIcon --> endBitmap is null");
            }
            if (this.carNaviView == null) {
                MapLogger.debug(TAG + " setEndPointMarkerIcon --> carNaviView is null");
                return;
            }
            this.carNaviView.configEndPointMarkerpresentation(bitmap, null);
        }
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02d92c18edb5745d84c0a133752cab2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02d92c18edb5745d84c0a133752cab2a");
        } else if (this.isDestroyed) {
            MapLogger.debug(TAG + " hideCross --> NaviView is destroy");
        } else if (this.carNaviView == null) {
            MapLogger.debug(TAG + " hideCross --> carNaviView is null");
        } else {
            // Removes any enlarged intersection currently shown; the destroyed and null-view
            // checks only log and skip the call.
            this.carNaviView.removeEnlargedIntersection();
        }
    }

    @Override
    public final void setGridVisible(boolean visible) {
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "976818e70cb28368473df36fc8dea71b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "976818e70cb28368473df36fc8dea71b");
        } else if (this.isDestroyed) {
            MapLogger.debug(TAG + " isEnable --> NaviView is destroy");
        } else if (this.carNaviView == null) {
            MapLogger.debug(TAG + " setCrossEnable --> carNaviView is null");
        } else {
            MapLogger.debug(TAG + " setCrossEnable: " + visible);
            // The flag is logged and then passed to the view unchanged.
            this.carNaviView.setEnlargedIntersectionVisible(visible);
        }
    }

    @Override
    public final void setScaleVisible(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "539c05c7049dceb9dacfad215fa60d23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "539c05c7049dceb9dacfad215fa60d23");
        } else if (this.isDestroyed) {
            MapLogger.debug(TAG + " setAutoChangeZoom --> TencentNaviView is destroy");
        } else if (this.carNaviView != null) {
            // A missing view is skipped without logging, unlike the destroyed case.
            this.carNaviView.setAutoScaleEnabled(enabled);
        }
    }

    private void setNaviLineArrowSpacing(int spacing) {
        Object[] objArr = {Integer.valueOf(spacing)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "958a7bb3a93c0407465a78e8cbf9f931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "958a7bb3a93c0407465a78e8cbf9f931");
        } else if (this.isDestroyed) {
            MapLogger.debug(TAG + " setEndPointMarkerIcon --> AMapNaviView is destroy");
        } else {
            MapLogger.debug(TAG + " setNaviLineArrowSpacing --> arrowSpacing is " + spacing);
            // Called only from setMarkerStyle, after that method has already checked the view; the
            // spacing is logged before it is applied.
            this.carNaviView.setNaviLineArrowSpacing(spacing);
        }
    }

    private void applyNaviMode(NaviMode naviMode) {
        Object[] objArr = {naviMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb759a10997da118e654b98031ac622a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb759a10997da118e654b98031ac622a");
            return;
        }
        TencentNaviViewProvider tencentNaviViewProvider = this.provider;
        // The field is updated only together with the view. If the provider or view is missing,
        // naviMode keeps its old value and getMapMode goes on reporting the previous mode.
        if (tencentNaviViewProvider != null && tencentNaviViewProvider.getCarNaviView() != null) {
            this.naviMode = naviMode;
            this.provider.getCarNaviView().setNaviMode(this.naviMode);
        }
    }

    @Override
    public final void destroy() {
        // Only raises the flag. The view, the provider and the decoded bitmaps are not released
        // here, and the methods without an isDestroyed check still use them.
        this.isDestroyed = true;
    }
}
