/*
 * Extends MapNavigator with Tencent-specific controls: zoom, traffic and navigation data updates,
 * speed limit, and car and destination icons. It also covers starting and stopping navigation,
 * access to the SDK car navigation manager, enlarged-intersection and guided-lane images, and GPS
 * signal level.
 */
package com.meituan.qcs.android.navi.tencent;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.MapNavigator;
import com.tencent.map.navi.car.TencentCarNaviManager;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.TrafficItem;

import java.util.ArrayList;

public interface TencentNavigator extends MapNavigator {
    /**
     * 设置地图比例尺。
     */
    void setZoom(int zoomLevel);



    void updateTrafficItems(int startIndex, int endIndex, ArrayList<TrafficItem> items);

    void setCarIconBitmap(Bitmap iconBitmap);

    void applyNavigationData(NavigationData naviData);

    /**
     * 设置 路线限速
     */
    void setSpeedLimit(int progress);

    /**
     * 设置终点图标。
     *
     * @param iconBitmap 终点图标。
     */
    void setDestinationBitmap(Bitmap iconBitmap);

    /**
     * 启动导航。
     */
    void startNavi();

    /**
     * 停止导航。
     */
    void stopNavi();

    @NonNull
    TencentCarNaviManager getCarNaviManager();

    /**
     * The show and hide pairs below each take the bitmap to display on show and nothing on hide.
     */
    void showEnlargedIntersection(Bitmap bitmap);

    void hideEnlargedIntersection();

    void showGuidedLane(Bitmap bitmap);

    void hideGuidedLane();

    void updateGpsSignalLevel(int level);
}
