/*
 * Mirrors a custom connection-state broadcast into the static connected flag, which turns true
 * only on CONNECTED and false on CONNECTING, IDLE or DISCONNECTING. Any other state leaves it
 * unchanged.
 */
package com.sankuai.meituan.location.collector.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ConnectivityReceiver extends BroadcastReceiver {
    private static final String logPrefix = "ConnectivityReceiver ";
    private static final String actionName = "com.meituan.android.common.locate.provider.ConnectivityReceiver";
    /**
     * Shared by all instances, written only in onReceive, and starts false.
     */
    public static boolean connected;
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports support for this call, the call goes to accessDispatch and the
        // logic below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4802e933880a05222533fbedae54cabb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4802e933880a05222533fbedae54cabb");
            return;
        }
        // Broadcasts with any other action, including a null action, are ignored.
        if (!actionName.equals(intent.getAction())) {
            return;
        }
        Serializable serializableExtra = intent.getSerializableExtra("connection_state");
        // A missing extra becomes an empty string, which matches no state and so leaves connected
        // as it was.
        String obj = serializableExtra == null ? "" : serializableExtra.toString();
        LogUtils.d(logPrefix + obj.toString());
        if (obj.equals("CONNECTING")) {
            LogUtils.d(logPrefix + "CONNECTING");
            connected = false;
            return;
        }
        if (obj.equals("CONNECTED")) {
            LogUtils.d(logPrefix + "CONNECTED");
            connected = true;
            return;
        }
        if (obj.equals("IDLE")) {
            // The error code falls back to 0 when the extra is absent.
            LogUtils.d(logPrefix + "IDLE errorCode: " + intent.getIntExtra("err", 0));
            connected = false;
            return;
        }
        if (obj.equals("DISCONNECTING")) {
            LogUtils.d(logPrefix + "DISCONNECTING");
            connected = false;
        }
    }
}
