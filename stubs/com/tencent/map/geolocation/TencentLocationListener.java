// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationListener (no registry serves the SDK).
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
