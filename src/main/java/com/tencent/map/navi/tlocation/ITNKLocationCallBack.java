package com.tencent.map.navi.tlocation;

import com.tencent.map.geolocation.TencentLocation;

/** A listener of the navigation SDK's location manager: fixes, provider status, and the result of asking for updates. */
public interface ITNKLocationCallBack {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);

    void requestLocationUpdatesResult(int result);
}
