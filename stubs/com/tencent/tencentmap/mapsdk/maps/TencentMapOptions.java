// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.TencentMapOptions (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.TrafficStyle;

/** Settings a map is made with. */
public class TencentMapOptions {

    String customUserId;
    TrafficStyle trafficStyle;

    public TencentMapOptions setCustomUserID(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }

    public TencentMapOptions setTrafficStyle(TrafficStyle trafficStyle) {
        this.trafficStyle = trafficStyle;
        return this;
    }
}
