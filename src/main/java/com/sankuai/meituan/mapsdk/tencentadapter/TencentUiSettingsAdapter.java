/*
 * Implements the SDK's UiSettingsApi over a Tencent UiSettings. Calls that reach the Tencent
 * settings are also read back from them. All other switches and positions live only in this
 * object's fields and come back unchanged from their getters. A new instance reports every
 * gesture, overlook and the logo as enabled, scale as off, and every position as 0. The margin,
 * scale-position and gesture-scale setters take no action.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;

/**
 * The map SDK's UI settings over a Tencent map: the compass, zoom controls and location button go
 * to the Tencent map's own settings; the other controls and gestures are kept here as set.
 */
final class TencentUiSettingsAdapter implements UiSettingsApi {

    /**
     * The Tencent settings that the compass, zoom-control and location-button calls go to.
     */
    private final UiSettings uiSettings;
    /**
     * The gesture flags start true, so a fresh adapter reports every gesture as enabled until told
     * otherwise.
     */
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean overlookEnabled = true;
    private boolean logoEnabled = true;
    /**
     * Off by default, unlike the other switches.
     */
    private boolean scaleEnabled;
    /**
     * Positions are stored unchanged and start at 0.
     */
    private int logoPosition;
    private int compassPosition;
    private int zoomPosition;

    TencentUiSettingsAdapter(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    @Override
    public boolean isCompassEnabled() {
        // Read from the Tencent settings, so it reflects setCompassEnabled.
        return uiSettings.isCompassEnabled();
    }

    @Override
    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    @Override
    public void setLogoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
    }

    @Override
    public int getLogoPosition() {
        return logoPosition;
    }

    @Override
    public void setCompassPosition(int compassPosition) {
        this.compassPosition = compassPosition;
    }

    @Override
    public int getCompassPosition() {
        return compassPosition;
    }

    /**
     * Takes no action: neither the margins nor the image value are stored or forwarded.
     */
    @Override
    public void setCompassMargin(int left, int top, int right, int bottom, int compassImage) {
    }

    @Override
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * Takes no action; the position is not kept.
     */
    @Override
    public void setScaleControlPosition(int scaleControlPosition) {
    }

    @Override
    public void setScaleMargin(int left, int top, int right, int bottom, int scaleControl) {
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        // Forwarded to the Tencent settings; no getter here reads it back.
        uiSettings.setZoomControlsEnabled(enabled);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        uiSettings.setCompassEnabled(enabled);
    }

    @Override
    public void setLogoEnabled(boolean enabled) {
        this.logoEnabled = enabled;
    }

    @Override
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
    }

    @Override
    public void setOverlookEnabled(boolean enabled) {
        this.overlookEnabled = enabled;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }

    @Override
    public boolean isOverlookEnabled() {
        return overlookEnabled;
    }

    @Override
    public void setLocationButtonEnabled(boolean enabled) {
        uiSettings.setMyLocationButtonEnabled(enabled);
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        // Sets the four gesture flags together but leaves overlook alone. Example: after
        // setOverlookEnabled(false), calling setAllGesturesEnabled(true) still reports overlook as
        // false.
        zoomGesturesEnabled = enabled;
        scrollGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // Makes the same Tencent call as setLocationButtonEnabled, so whichever of the two runs
        // last decides what isMyLocationButtonEnabled reports.
        uiSettings.setMyLocationButtonEnabled(enabled);
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        // Read from the Tencent settings rather than from a field.
        return uiSettings.isMyLocationButtonEnabled();
    }

    @Override
    public int getZoomPosition() {
        return zoomPosition;
    }

    @Override
    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    /**
     * Takes no action; the choice is not stored.
     */
    @Override
    public void setGestureScaleByMapCenter(boolean byMapCenter) {
    }
}
