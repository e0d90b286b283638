package com.meituan.qcs.android.map.interfaces;

/**
 * 地图上用于相机控制的对象
 */
public interface MapObject extends OriginalObjectHolder {
}
