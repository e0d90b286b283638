// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.UiSettings (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi;

/** The map's controls and gestures; calls go to the platform settings. */
public class UiSettings {

    private final UiSettingsApi delegate;

    public UiSettings(UiSettingsApi delegate) {
        this.delegate = delegate;
    }

    public boolean isZoomGesturesEnabled() {
        return delegate.isZoomGesturesEnabled();
    }

    public boolean isCompassEnabled() {
        return delegate.isCompassEnabled();
    }

    public void setCompassEnabled(boolean enabled) {
        delegate.setCompassEnabled(enabled);
    }

    public boolean isScrollGesturesEnabled() {
        return delegate.isScrollGesturesEnabled();
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        delegate.setScrollGesturesEnabled(enabled);
    }

    public boolean isRotateGesturesEnabled() {
        return delegate.isRotateGesturesEnabled();
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        delegate.setRotateGesturesEnabled(enabled);
    }

    public boolean isTiltGesturesEnabled() {
        return delegate.isTiltGesturesEnabled();
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        delegate.setTiltGesturesEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        delegate.setZoomControlsEnabled(enabled);
    }

    public void setAllGesturesEnabled(boolean enabled) {
        delegate.setAllGesturesEnabled(enabled);
    }

    public void setLogoPosition(int position) {
        delegate.setLogoPosition(position);
    }

    public int getLogoPosition() {
        return delegate.getLogoPosition();
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        delegate.setLocationButtonEnabled(enabled);
    }

    public boolean isScaleControlsEnabled() {
        return delegate.isScaleEnabled();
    }

    public void setScaleControlsEnabled(boolean enabled) {
        delegate.setScaleEnabled(enabled);
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        delegate.setZoomGesturesEnabled(enabled);
    }

    public boolean isMyLocationButtonEnabled() {
        return delegate.isMyLocationButtonEnabled();
    }

    public int getZoomPosition() {
        return delegate.getZoomPosition();
    }

    public void setZoomPosition(int position) {
        delegate.setZoomPosition(position);
    }

    public void setGestureScaleByMapCenter(boolean byMapCenter) {
        delegate.setGestureScaleByMapCenter(byMapCenter);
    }

    public boolean isLogoEnabled() {
        return delegate.isLogoEnabled();
    }

    public void setLogoEnabled(boolean enabled) {
        delegate.setLogoEnabled(enabled);
    }

    public boolean isOverlookEnabled() {
        return delegate.isOverlookEnabled();
    }

    public void setOverlookEnabled(boolean enabled) {
        delegate.setOverlookEnabled(enabled);
    }

    private boolean doubleTapGesturesEnabled = true;

    /** Whether a double tap zooms in (the platform settings have no switch of their own for it). */
    public boolean isDoubleTapGesturesEnabled() {
        return doubleTapGesturesEnabled;
    }

    public void setDoubleTapGesturesEnabled(boolean enabled) {
        doubleTapGesturesEnabled = enabled;
    }
}
