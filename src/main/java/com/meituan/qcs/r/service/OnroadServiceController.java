/*
 * Exposes the on-road service through IOnroadServiceInterface: start and stop forward to
 * OnRoadService's static helpers, and pushLocation hands locations to LocateServiceManager.
 */
package com.meituan.qcs.r.service;

import android.content.Context;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnroadServiceController implements IOnroadServiceInterface {

    public static ChangeQuickRedirect patchRedirect;
    @Override
    public void start(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "19e46c8c29651213b30e0f0c4787b3fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "19e46c8c29651213b30e0f0c4787b3fd");
            return;
        } else {
            OnRoadService.start(context);
        }
    }

    @Override
    public void stop(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "118925950437521f3a1cc71099a7d0a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "118925950437521f3a1cc71099a7d0a8");
            return;
        } else {
            OnRoadService.stop(context);
        }
    }

    @Override
    public void pushLocation(QcsLocation location) {
        // The location is stored in a static field of LocateServiceManager, so each push
        // overwrites the previous one and the value is shared by every user of that class in the
        // process.
        LocateServiceManager.lastLocation = location;
    }
}
