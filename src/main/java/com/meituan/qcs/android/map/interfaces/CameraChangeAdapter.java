package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.CameraModel;

/**
 * 与 CameraChangeListener 对应的 Adapter 对象， 为满足部分场景下， 只需要关注 "地图操作开始 / 结束"
 */

public abstract class CameraChangeAdapter implements QcsMap.CameraChangeListener {

    /**
     * 地图操作开始时触发， 地图手势操作开始 及 地图动画开始
     *
     * @param cameraPosition
     * @param fromGesture
     */
    public abstract void onCameraMoveStarted(CameraModel cameraPosition, boolean fromGesture);

    /**
     * 地图操作结束时触发， 地图手势操作结束 及 地图动画结束
     *
     * @param cameraPosition
     * @param fromGesture
     */
    public abstract void onCameraMoveEnded(CameraModel cameraPosition, boolean fromGesture);

    /**
     * Final and empty, so the only way subclasses receive start events is onCameraMoveStarted.
     */
    @Override
    public final void onCameraChange(CameraModel cameraPosition) {
        // Do Nothing. 此方法不进行重写
    }

    /**
     * Final and empty, so the only way subclasses receive end events is onCameraMoveEnded.
     */
    @Override
    public final void onCameraChangeFinish(CameraModel cameraPosition) {
        // Do Nothing. 此方法不进行重写
    }
}
