/*
 * Stands in wherever a GroundOverlay2 is required but nothing should be drawn or tracked. It keeps
 * no per-instance state, so a value passed to any setter never shows up in a later getter call,
 * and remove has nothing to release.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.interfaces.GroundOverlay2;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/** Empty implementation: every setter does nothing and every getter returns a default value. */
public final class NoOpMarker implements GroundOverlay2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Bundle getExtraData() {
        // The object-typed getters here (getExtraData, getId, getBounds, getPosition and getImage)
        // all return null, so callers must null-check their results before dereferencing them.
        return null;
    }

    @Override
    public final float getRotation() {
        return 0.0f;
    }

    @Override
    public final String getId() {
        return null;
    }

    @Override
    public final LatLngBounds getBounds() {
        return null;
    }

    @Override
    public final float getHeight() {
        // The numeric getters all yield zero, so width, height and transparency read as 0 even
        // after setSize or setTransparency.
        return 0.0f;
    }

    @Override
    public final LatLng getPosition() {
        return null;
    }

    @Override
    public final float getTransparency() {
        return 0.0f;
    }

    @Override
    public final float getWidth() {
        return 0.0f;
    }

    @Override
    public final float getZIndex() {
        return 0.0f;
    }

    @Override
    public final boolean isVisible() {
        // Always reports hidden; setVisible(true) leaves this unchanged because nothing is stored.
        return false;
    }

    @Override
    public final void setAnchor(float x, float y) {
    }

    @Override
    public final void setBearing(float bearing) {
    }

    @Override
    public final void setBounds(LatLngBounds latLngBounds) {
    }

    @Override
    public final void setExtraData(Bundle bundle) {
    }

    @Override
    public final void setImage(BitmapDescriptor bitmapDescriptor) {
    }

    @Override
    public final void setTransparency(float transparency) {
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void setWidth(float width) {
    }

    @Override
    public final void setZIndex(float zIndex) {
    }

    @Override
    public final void setPosition(LatLng latLng) {
    }

    @Override
    public final void setSize(float width, float height) {
    }

    @Override
    public final void remove() {
    }

    @Override
    public final BitmapDescriptor getImage() {
        return null;
    }

    @Override
    public final double getAnchorX() {
        // The anchor reads back as (0.0, 0.0) whatever setAnchor received.
        return 0.0d;
    }

    @Override
    public final double getAnchorY() {
        return 0.0d;
    }
}
