/*
 * Collects every navigation view option from one options map: padding, car anchor, zoom, camera,
 * day/night mode, route line, markers, junction image, traffic line and progress bar, lock delay
 * and navi mode. Each field has a matching key constant, and nested values use their own classes'
 * keys. Boxed Booleans stay null and numeric fields keep the -1 sentinels from the constructor, so
 * a field never supplied can be told apart from an explicit false or zero. It extends MapSettings,
 * but toString prints only the fields declared here.
 */
package com.meituan.qcsflutternavi.info;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.qcsfluttermap.info.MapSettings;
import com.meituan.qcsflutternavi.NaviConstants;

import java.util.List;

public final class NaviOptions extends MapSettings {
    public static final String naviPaddingKey = "naviPadding";
    public static final String carAnchorPointKey = "carAnchorPoint";
    public static final String autoZoomLevelEnableKey = "isAutoZoomLevelEnable";
    public static final String cameraDegreeKey = "cameraDegree";
    public static final String dayNightModeKey = "dayNightMode";
    /**
     * Read into the autoReset field, whose own keys come from AutoResetOptions.
     */
    public static final String autoReset3DModeKey = "autoReset3DModeAfterOverview";
    /**
     * The key says 2D, but the field is remainingNaviModePoints.
     */
    public static final String remaining2DNaviModePointsKey = "remaining2DNaviModePoints";
    /**
     * Taken from PointImageOptions, so the start and end markers share one key string with that
     * class.
     */
    public static final String startPointImageKey = PointImageOptions.startPointImageKey;
    public static final String endPointImageKey = PointImageOptions.endPointImageKey;
    public static final String crossImageOptionsKey = "crossImageOptions";
    public static final String crossImageViewEnabledKey = "isCrossImageViewEnabled";
    public static final String lineWidthKey = "lineWidth";
    public static final String leaderLineEnabledKey = "isLeaderLineEnabled";
    public static final String turnArrowEnabledKey = "isTurnArrowEnabled";
    public static final String naviViewStyleKey = "naviViewStyle";
    /**
     * Same string as CarOptions.carImageKey, used one level up for the whole car object.
     */
    public static final String carImageKey = "carImage";
    public static final String carCompassKey = "carCompass";
    public static final String trafficLightsEnabledKey = "isTrafficLightsEnabled";
    public static final String cameraEnabledKey = "isCameraEnabled";
    public static final String trafficEarthwormLineOptionsKey = "trafficEarthwormLineOptions";
    /**
     * Its OverlayLayout value has no toString, so the log shows the default object form.
     */
    public static final String trafficProgressBarKey = "trafficProgressBar";
    public static final String autoLockCarDelayTimeKey = "autoLockCarDelayTime";
    public static final String naviModeKey = "naviMode";
    public NaviPadding naviPadding;
    public DoublePoint carAnchorPoint;
    /**
     * Boxed Booleans here and below stay null when not supplied, separate from false.
     */
    public Boolean isAutoZoomLevelEnable;
    public AutoResetOptions autoReset;
    /**
     * Stays -1 when no mode is supplied, per the constructor.
     */
    public int dayNightMode;
    public List<LatLng> remainingNaviModePoints;
    public PointImageOptions startPointImage;
    public PointImageOptions endPointImage;
    public CrossImageOptions crossImageOptions;
    public Boolean crossImageViewEnabled;
    /**
     * -1 when not supplied; any real width is checked against this.
     */
    public float lineWidth;
    public Boolean leaderLineEnabled;
    public Boolean turnArrowEnabled;
    public MapStyle naviViewStyle;
    public CarOptions carImage;
    public CarCompassOptions carCompass;
    public Boolean trafficLightsEnabled;
    public Boolean cameraEnabled;
    public TrafficEarthwormLineOptions trafficEarthwormLineOptions;
    public OverlayLayout trafficProgressBar;
    /**
     * -1 when not supplied, so it differs from a zero delay.
     */
    public int autoLockCarDelayTime;
    public NaviConstants.NaviMode naviMode;
    /**
     * -1 when not supplied; a 0 degree value is a real setting.
     */
    public double cameraDegree;

    /**
     * Sets four numeric fields to -1 so that "not supplied" differs from 0; the other numeric
     * fields keep Java's 0.
     */
    public NaviOptions() {
        lineWidth = -1;
        autoLockCarDelayTime = -1;
        cameraDegree = -1;
        dayNightMode = -1;
    }

    @Override
    public String toString() {
        // startPointImage, endPointImage and crossImageOptions are not printed, and the point list
        // prints only its size.
        return "lineWidth: " + lineWidth
                + ", isLeaderLineEnabled: " + (leaderLineEnabled == null ? "null" : leaderLineEnabled)
                + ", isTurnArrowEnabled: " + (turnArrowEnabled == null ? "null" : turnArrowEnabled)
                + ", isCrossImageViewEnabled: " + (crossImageViewEnabled == null ? "null" : crossImageViewEnabled)
                + ", naviViewStyle: " + (naviViewStyle == null ? "null" : naviViewStyle.toString())
                + ", carImage: " + (carImage == null ? "null" : carImage.toString())
                + ", carCompass: " + (carCompass == null ? "null" : carCompass.toString())
                + ", isTrafficLightsEnabled: " + (trafficLightsEnabled == null ? "null" : trafficLightsEnabled)
                + ", isCameraEnabled: " + (cameraEnabled == null ? "null" : cameraEnabled)
                + ", trafficEarthwormLineOptions: " + (trafficEarthwormLineOptions == null ? "null" : trafficEarthwormLineOptions.toString())
                + ", trafficProgressBar: " + (trafficProgressBar == null ? "null" : trafficProgressBar.toString())
                + ", autoLockCarDelayTime: " + autoLockCarDelayTime
                + ", naviMode: " + (naviMode == null ? "null" : naviMode.toString())

                + ", naviPadding: " + (naviPadding == null ? "null" : naviPadding.toString())
                + ", carAnchorPoint: " + (carAnchorPoint == null ? "null" : carAnchorPoint.toString())
                + ", isAutoZoomLevelEnable: " + (isAutoZoomLevelEnable == null ? "null" : isAutoZoomLevelEnable)
                + ", cameraDegree: " + cameraDegree
                + ", infoAutoReset: " + autoReset
                + ", dayNightMode: " + dayNightMode
                + ", remaining2DNaviModePoints: " + (remainingNaviModePoints == null ? "null" : remainingNaviModePoints.size());
    }
}
