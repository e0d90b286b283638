/*
 * Acts as a location transformer that caches each incoming QcsLocation and forwards it to Flutter,
 * wrapped under a single "location" key. Nothing is sent until transform is called, and getPayload
 * builds a fresh map from the cached location on every call. Before the first location arrives,
 * the cached location is null and the map holds whatever LocationMapper.toMap returns for null.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationTransformer;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.utils.LocationMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class LocationData extends ChannelData implements LocationTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QcsLocation location;

    @Override
    public final Object getPayload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22d0293548a073eec9a13b52ee702f7c", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22d0293548a073eec9a13b52ee702f7c");
        }
        // A new map on each call means callers never share or change an earlier payload.
        Map<String, Object> map = new HashMap<>();
        map.put("location", LocationMapper.toMap(location));
        return map;
    }

    // Caches the latest location and pushes it to Flutter, passing the location through unchanged.
    @Override
    public final QcsLocation transform(@NonNull QcsLocation location, @NonNull LocationOptions options) {
        if (PatchProxy.isSupport(new Object[]{location, options}, this, changeQuickRedirect, false, "14ae5a5de56bdb02217a1ab93872279a", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[]{location, options}, this, changeQuickRedirect, false, "14ae5a5de56bdb02217a1ab93872279a");
        }
        // Cached before the send, so later getPayload and getLocationMap calls see this location.
        this.location = location;
        DataTransportManager.getInstance().sendToFlutter(LocationData.this);
        return location;
    }

    public final Map<String, Object> getLocationMap() {
        // Uses the same patch key as getPayload, so one patch covers both methods; the body is
        // also identical.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22d0293548a073eec9a13b52ee702f7c", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22d0293548a073eec9a13b52ee702f7c");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("location", LocationMapper.toMap(location));
        return map;
    }

    @Override
    public final String getMethodName() {
        return "locationUpdate";
    }
}
