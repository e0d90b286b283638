/*
 * Delivers the fix from a one-shot request made through requestLocationOnce to Flutter. Each
 * onLocationChanged wraps the converted location and this listener's id in a map, logs a trace
 * line and sends the map as a locationUpdate call on the shared FlutterPageChannel. The handler's
 * locationResult receives the outcome. The payload has the same shape as
 * ContinuousLocationListener's, so only the id shows which request the fix belongs to.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.r.plugins.utils.LocationMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class SingleLocationListener implements LocationListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read for its locationResult.
     */
    public final LocationChannelHandler handler;
    public final String listenerId;

    public SingleLocationListener(LocationChannelHandler handler, String listenerId) {
        this.handler = handler;
        this.listenerId = listenerId;
    }

    @Override
    public final void onLocationChanged(@NonNull final QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "da57debc32057ee3d02cfe019e43f123", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "da57debc32057ee3d02cfe019e43f123");
            return;
        }
        final Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("location", LocationMapper.toMap(location));
        hashMap.put("listenerId", this.listenerId);
        // This trace line pairs with the one logged when the id was issued, so both ends of a
        // one-shot request appear in the log under the same id.
        Logger.trace("location_plugin", "requestLocationOnce notify flutter :" + this.listenerId);
        FlutterPageChannel.getInstance().invokeMethod("locationUpdate", hashMap, handler.locationResult);
    }
}
