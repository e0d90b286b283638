package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.CameraMapGestureType;
import com.meituan.qcs.android.map.model.CameraModel;

/**
 * 详细描述了相机手势操作的动作；
 * 提供onCameraMoveStarted() 和 onCameraMoveEnded() 两个方法供子类实现
 */
public abstract class GestureCameraChangeAdapter implements QcsMap.CameraChangeListener {

    /**
     * 地图操作开始时触发， 地图手势操作开始 及 地图动画开始
     *
     * @param cameraPosition
     * @param fromGesture
     * @param type
     */
    public abstract void onCameraMoveStarted(CameraModel cameraPosition, boolean fromGesture, CameraMapGestureType type);

    /**
     * 地图操作结束时触发， 地图手势操作结束 及 地图动画结束
     *
     * @param cameraPosition
     * @param fromGesture
     * @param type
     */
    public abstract void onCameraMoveEnded(CameraModel cameraPosition, boolean fromGesture, CameraMapGestureType type);


    /**
     * Final, so subclasses cannot override it; the body only creates a local type and calls
     * nothing.
     */
    @Override
    public final void onCameraChange(CameraModel cameraPosition) {
        // The local is never used, so onCameraMoveStarted is not called from here.
        CameraMapGestureType type = CameraMapGestureType.NONE;

    }

    /**
     * Final, so subclasses cannot override it.
     */
    @Override
    public final void onCameraChangeFinish(CameraModel cameraPosition) {
        // The local is never used, so onCameraMoveEnded is not called from here.
        CameraMapGestureType type = CameraMapGestureType.NONE;
    }
}
