package com.meituan.qcs.android.map.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图UI相关属性
 */

public interface UiSettings extends OriginalObjectHolder {

    /**
     * Source-retained marker for the POSITION_ values used by setLogoPosition.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LogoPosition {}

    /**
     * Source-retained marker for the POSITION_ values used by setZoomPosition.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ZoomPosition {}

    /**
     * Horizontal positions; CENTER equals BOTTOM, so a bare 1 is only meaningful with its setter.
     */
    int POSITION_START = 0;
    int POSITION_CENTER = 1;
    int POSITION_END = 2;

    /**
     * Vertical positions; BOTTOM shares the value 1 with CENTER.
     */
    int POSITION_BOTTOM = 1;
    int POSITION_TOP = 2;

    /**
     * 设置是否展示指南针
     *
     * @param visible
     */
    void setCompassEnabled(boolean visible);

    /**
     * 返回是否展示指南针
     *
     * @return 指南针是否显示
     */
    boolean isCompassEnabled();

    /**
     * Sets whether zoom controls are enabled.
     *
     * @param enabled True if the zoom controls are visible, false otherwise.
     */
    void setZoomControlsEnabled(boolean enabled);

    /**
     * Shows or hides the button that moves the map to the own position.
     */
    void setMyLocationButtonEnabled(boolean enabled);

    /**
     * Reports whether the zoom controls are shown.
     */
    boolean isZoomControlsEnabled();

    /**
     * Sets whether the stacked pack of bars indicating the ratio of distance on the map to distance
     * on the ground should be shown.
     *
     * @param enabled True if the scale control should be shown, false otherwise.
     */
    void setScaleControlsEnabled(boolean enabled);

    boolean isScaleControlsEnabled();

    void setLogoEnabled(boolean enabled);

    boolean isLogoEnabled();

    /**
     * Takes one of the POSITION_ constants.
     */
    void setLogoPosition(@LogoPosition int position);

    int getLogoPosition();

    void setZoomPosition(@ZoomPosition int position);

    int getZoomPosition();

    void setRotateGesturesEnabled(boolean visible);

    boolean isRotateGesturesEnabled();

    void setScrollGesturesEnabled(boolean visible);

    boolean isScrollGesturesEnabled();

    /**
     * Tilt and overlooking have separate setters, but isOverlookingGesturesEnabled is the only
     * getter for either.
     */
    void setTiltGesturesEnabled(boolean visible);

    boolean isOverlookingGesturesEnabled();

    void setOverlookingGesturesEnabled(boolean visible);

    void setZoomGesturesEnabled(boolean visible);

    boolean isZoomGesturesEnabled();

    void setDoubleTapGesturesEnabled(boolean enabled);

    boolean isDoubleTapGesturesEnabled();

}
