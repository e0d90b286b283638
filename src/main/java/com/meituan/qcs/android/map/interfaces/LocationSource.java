package com.meituan.qcs.android.map.interfaces;

import android.location.Location;

/**
 * Pushes locations into the map; activate starts delivery and deactivate stops it.
 */
public interface LocationSource {

    /**
     * 激活对象。
     * 定位有改变时需要调用 <code>onLocationChanged</code> 函数。
     *
     * @param listener 定位源监听器。
     */
    void activate(LocationChangedListener listener);

    /**
     * 停止定位。
     */
    void deactivate();

    /**
     * The source calls onLocationChanged whenever the position changes.
     */
    interface LocationChangedListener {

        /**
         * 定位源监听。
         */
        void onLocationChanged(Location location);
    }

}
