/*
 * Abstract map marker covering position, icon, text, anchor, rotation, z-order, animation,
 * dragging, clicking and info-window state, plus an arbitrary attached object. Icons always travel
 * as IconProvider, and the nested MarkerIconScaler turns a scale factor into a replacement
 * IconProvider.
 */
package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.animation.Animation;

public interface Marker2 extends OverlayElement {

    void setPosition(@NonNull LatLng position);
    LatLng getPosition();
    void setIcon(@NonNull IconProvider icon);
    /**
     * getIcon may return null, even though setIcon marks its argument NonNull.
     */
    @Nullable
    IconProvider getIcon();
    void setTitle(@NonNull String title);
    String getTitle();
    void setSnippet(@NonNull String snippet);
    String getSnippet();
    void setFlat(boolean flat);
    float getAnchorX();
    float getAnchorY();
    boolean isFlat();
    void setVisible(boolean visible);
    boolean isVisible();
    void setAnimation(Animation animation);
    void startAnimation();
    void stopAnimation();
    void setAnimated(boolean animated);
    void setZIndex(float zIndex);
    float getZIndex();
    float getRotation();
    void setRotation(float rotation);
    /**
     * The anchor is set as a u, v pair and read back separately through getAnchorX and getAnchorY.
     */
    void setAnchor(float anchorU, float anchorV);
    boolean isDraggable();
    void setDraggable(boolean draggable);
    /**
     * The attached object is separate from getOriginalObj, which comes from OriginalObjectHolder.
     */
    void setObject(Object object);
    Object getObject();
    void hideInfoWindow();
    boolean isInfoWindowShown();
    /**
     * Only the vertical offset can be read back, although setInfoWindowOffset takes both x and y.
     */
    int getInfoWindowOffsetY();
    void setInfoWindowOffset(int x, int y);

    /**
     * 设置是否显示信息窗
     * @param flag true 显示，false 隐藏
     */
    void setInfoWindowEnabled(boolean flag);
    boolean isInfoWindowEnabled();

    /**
     * 设置图标缩放器
     * @param scaler
     */
    void setIconScaler(MarkerIconScaler scaler);

    /**
     * Given a float scale, it returns the IconProvider to use at that scale.
     */
    interface MarkerIconScaler {
        IconProvider scaleIcon(float scale);
    }
    @Override
    void remove();
    @Override
    String getId();

    void showInfoWindow();
    @Deprecated
    void destroy();

    void setClickable(boolean clickable);
}
