/*
 * Point marker contract covering position, icon, anchor, pixel offset, rotation, flatness,
 * animation, dragging, selection, title, snippet and info window. It also converts to and from
 * MarkerOptions and carries a tag and separate user data.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

public interface Marker2 extends Overlay {

    void setOptions(MarkerOptions options);

    /**
     * Needs a Context to build the options, while setOptions does not.
     */
    MarkerOptions toMarkerOptions(Context context);

    void setPosition(@NonNull LatLng position);

    void setIcon(@NonNull BitmapDescriptor icon);

    void setAnchor(float x, float y);

    void setPixelOffset(int offsetX, int offsetY);

    void setAnimation(Animation animation);

    LatLng getPosition();

    void setFlat(boolean flat);

    boolean isFlat();

    void setRotation(float rotation);

    float getRotation();

    int getDrawOrder();

    float getAnchorX();

    float getAnchorY();

    @Override
    void setVisible(boolean visible);

    @Override
    void setZIndex(float zIndex);

    void setTag(Object object);

    Object getTag();

    void recycle();

    void clearAnimation();

    void setTitle(@NonNull String title);

    String getTitle();

    void setSnippet(@NonNull String snippet);

    String getSnippet();

    void setToTop();

    /**
     * The provider supplies a BitmapDescriptor for a given float zoom value.
     */
    void setIconProvider(IconProvider iconProvider);

    interface IconProvider {
        BitmapDescriptor provideIcon(float zoom);
    }

    void refreshIcon();

    void setInfoWindowEnabled(boolean enabled);

    /**
     * May return null, so check before use.
     */
    @Nullable
    BitmapDescriptor getIcon();

    void setDraggable(boolean draggable);

    boolean isDraggable();

    @Override
    boolean isVisible();

    @Override
    float getZIndex();

    @Override
    String getId();

    @Override
    void remove();

    void setSelect(boolean select);

    boolean isSelect();

    boolean isInfoWindowShown();

    void showInfoWindow();

    void hideInfoWindow();

    /**
     * Separate from the Object stored by setTag.
     */
    Object getUserData();

}
