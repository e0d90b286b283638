/*
 * Forwards each location fix from a repeating location request to Flutter. The handler creates one
 * instance per requestLocation call. Each onLocationChanged builds a map with the converted
 * location and this listener's id, and sends it as a locationUpdate call on the shared
 * FlutterPageChannel, with the handler's locationResult receiving the outcome.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.r.plugins.utils.LocationMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ContinuousLocationListener implements LocationListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read for its locationResult. The handler owns this listener through its listeners map.
     */
    public final LocationChannelHandler handler;
    public final String listenerId;

    public ContinuousLocationListener(LocationChannelHandler handler, String listenerId) {
        this.handler = handler;
        this.listenerId = listenerId;
    }

    @Override
    public final void onLocationChanged(@NonNull final QcsLocation location) {
        // When a patch is registered in changeQuickRedirect, PatchProxy runs it and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "b839148216b4ab3318aad9a2a3bb02a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "b839148216b4ab3318aad9a2a3bb02a6");
            return;
        }
        final Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("location", LocationMapper.toMap(location));
        // The id tells Flutter which subscription this fix belongs to, for example Listener#3 when
        // several are active at once.
        hashMap.put("listenerId", this.listenerId);
        FlutterPageChannel.getInstance().invokeMethod("locationUpdate", hashMap, handler.locationResult);
    }
}
