/*
 * Image overlay placed on the map by a LatLngBounds, with transparency, an attached Bundle of
 * extra data, and the common Overlay visibility, z-order and removal members.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface GroundOverlay2 extends Overlay {
    void setImage(BitmapDescriptor image);

    BitmapDescriptor getImage();

    /**
     * The size, position, width, height, bearing, anchor and point accessors are all deprecated;
     * setBounds and getBounds below are the remaining way to place the image.
     */
    @Deprecated
    void setSize(float width, float height);

    @Deprecated
    void setPosition(LatLng point);

    @Deprecated
    void setWidth(float width);

    @Deprecated
    float getWidth();

    @Deprecated
    float getHeight();

    void setExtraData(Bundle data);

    Bundle getExtraData();

    void setTransparency(float transparency);

    @Override
    void setVisible(boolean visible);

    float getTransparency();

    @Override
    void setZIndex(float zIndex);

    @Override
    boolean isVisible();

    @Override
    float getZIndex();

    @Override
    String getId();

    @Override
    void remove();

    /**
     * setBearing is paired with getRotation; there is no getBearing.
     */
    @Deprecated
    void setBearing(float rotation);

    @Deprecated
    float getRotation();

    @Deprecated
    void setAnchor(float anchorX, float anchorY);

    @Deprecated
    double getAnchorX();

    @Deprecated
    double getAnchorY();

    @Deprecated
    LatLng getPosition();

    void setBounds(LatLngBounds bounds);

    LatLngBounds getBounds();
}
