/*
 * Declares a map overlay placed at one LatLng, with a settable scale, an arbitrary tag object and
 * a clearCache call, and redeclares Overlay's visibility, z-index, id and removal methods.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.RemoteException;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface ScalableMarker extends Overlay {


    void setPosition(LatLng position);

    LatLng getPosition();

    /**
     * Both scale accessors declare the checked android.os.RemoteException, so every caller must
     * catch or rethrow it.
     */
    void setScale(float param) throws RemoteException;

    float getScale() throws RemoteException;

    @Override
    void setVisible(boolean visible);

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

    void setTag(Object tag);

    Object getTag();

    void clearCache();
}
