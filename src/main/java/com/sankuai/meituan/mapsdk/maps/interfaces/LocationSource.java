/*
 * Location provider contract: activate hands over a listener that receives Android Location
 * objects, and deactivate ends the activation.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener onLocationChangedListener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
