/*
 * Members shared by the overlay types that extend it: visibility, z-index, string id and removal.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface Overlay {

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    boolean isVisible();

    float getZIndex();

    String getId();

    void remove();
}
