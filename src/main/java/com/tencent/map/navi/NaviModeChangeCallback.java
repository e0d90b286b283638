package com.tencent.map.navi;

import com.tencent.map.navi.car.NaviMode;

/** Told when a navigation view switches its map mode (3D heading-up, 2D north-up, overview ...). */
public interface NaviModeChangeCallback {
    void onNaviModeChanged(NaviMode mode);
}
