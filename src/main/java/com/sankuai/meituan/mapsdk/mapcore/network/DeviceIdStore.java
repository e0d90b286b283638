/*
 * Hands out one shared instance built on the application context, and reads a stored identifier
 * from the SharedPreferences file named after the app's package. getUnionid returns the "dpid"
 * entry from that file, or an empty string when the entry is absent. Every method first lets
 * PatchProxy take over the call; when it does, the rest of that method's body is skipped.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceIdStore extends com.dianping.monitor.impl.BaseMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceIdStore instance;
    private SharedPreferences prefs;

    @Deprecated
    public static DeviceIdStore peekInstance() {
        return instance;
    }

    public static DeviceIdStore getInstance(Context context, int appId) {
        Object[] objArr = {context, appId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "92280cc70d2f4732c952f8222ad577d6", 4611686018427387904L)) {
            return (DeviceIdStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "92280cc70d2f4732c952f8222ad577d6");
        }
        // Double-checked locking: the unlocked test keeps later calls cheap, and the locked test
        // stops two racing threads from both constructing. Only the first call's appId is used;
        // later calls with a different appId get the same instance.
        if (instance == null) {
            synchronized (DeviceIdStore.class) {
                if (instance == null) {
                    instance = new DeviceIdStore(context.getApplicationContext(), appId);
                }
            }
        }
        return instance;
    }

    public DeviceIdStore(Context context, int appId) {
        super(context, appId);
        Object[] objArr = {context, appId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67b5f748e83f17724ee6b2f22922996e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67b5f748e83f17724ee6b2f22922996e");
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(context.getPackageName(), 0);
    }

    @Override
    public String getUnionid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8c3ee90441cc65034864afbf72bf9bd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8c3ee90441cc65034864afbf72bf9bd");
        }
        String str = this.prefs.getString("dpid", null);
        // Callers never see null; a missing entry becomes "".
        return str != null ? str : "";
    }
}
