/*
 * Read and write access to the map platform, typed as the nested AbstractMapView.Platform.
 */
package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.AbstractMapView;

/**
 * 地图平台的读写接口
 */
public interface PlatformAware {

    AbstractMapView.Platform getPlatform();

    void setPlatform(AbstractMapView.Platform platform);

}
