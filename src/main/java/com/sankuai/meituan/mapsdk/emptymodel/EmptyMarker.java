/*
 * A do-nothing GroundOverlay2. Every getter returns a fixed default: 0 for numbers, null for
 * objects and false for visibility. Every setter and remove() discard their input, so the object
 * can stand wherever a GroundOverlay2 is expected while holding no state. Because nothing is
 * stored, a value passed to a setter never comes back from the matching getter.
 */
package com.sankuai.meituan.mapsdk.emptymodel;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.interfaces.GroundOverlay2;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public final class EmptyMarker implements GroundOverlay2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return always return 0.
     */
    @Override
    public final double getAnchorX() {
        return 0f;
    }

    /**
     * @return always return 0.
     */
    @Override
    public final double getAnchorY() {
        return 0f;
    }

    /**
     * @return always return null.
     */
    @Override
    public final LatLngBounds getBounds() {
        return null;
    }

    /**
     * @return always return null.
     */
    @Override
    public final BitmapDescriptor getImage() {
        return null;
    }

    /**
     * always return null.
     *
     * @return always return null.
     */
    @Override
    public final LatLng getPosition() {
        return null;
    }

    /**
     * Returns 0 like the other numeric getters, and stays 0 after setBearing because that setter
     * stores nothing.
     */
    @Override
    public final float getRotation() {
        return 0;
    }

    /**
     * @return always return 0.
     */
    @Override
    public final float getTransparency() {
        return 0f;
    }

    /**
     * @return always return 0.
     */
    @Override
    public final float getWidth() {
        return 0f;
    }

    /**
     * @return always return 0.
     */
    @Override
    public final float getHeight() {
        return 0f;
    }

    /**
     * @return always return 0.
     */
    @Override
    public final float getZIndex() {
        return 0f;
    }

    /**
     * Always reports hidden; setVisible(true) below does not change this answer.
     */
    @Override
    public final boolean isVisible() {
        return false;
    }

    /**
     * Has no effect, so calling it more than once, or before any setter, is harmless.
     */
    @Override
    public final void remove() {
    }

    @Override
    public final void setAnchor(float u, float v) {
    }

    @Override
    public final void setBearing(float bearing) {
    }

    @Override
    public final void setImage(BitmapDescriptor image) {
    }

    @Override
    public final void setPosition(LatLng position) {
    }

    @Override
    public final void setBounds(LatLngBounds bounds) {
    }

    @Override
    public final void setTransparency(float transparency) {
    }

    @Override
    public final void setSize(float width, float height) {

    }

    @Override
    public final void setWidth(float width) {

    }

    @Override
    public final void setZIndex(float zIndex) {
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    /**
     * @return always return null.
     */
    @Override
    public final String getId() {
        return null;
    }
    /**
     * The bundle is dropped, so getExtraData below still returns null right after this call.
     */
    @Override
    public final void setExtraData(Bundle bundle) {
    }

    @Override
    public final Bundle getExtraData() {
        return null;
    }
}
