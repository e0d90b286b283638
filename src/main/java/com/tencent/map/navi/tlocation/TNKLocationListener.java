/*
 * Registered with the platform location manager, this passes every location fix and status update,
 * with all arguments unchanged, to the owning TNKLocationManager, which delivers them to its
 * subscribers under its lock.
 */
package com.tencent.map.navi.tlocation;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

public class TNKLocationListener implements TencentLocationListener {
    final TNKLocationManager manager;

    TNKLocationListener(TNKLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        manager.dispatchLocation(tencentLocation, i, s);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        manager.dispatchStatusUpdate(s, i, s1);
    }
}
