/*
 * Keeps one eagerly created instance whose init sets up the ReceiverProxy2 receiver with the given
 * context and the "qcs_r" key, then turns its logging off. When changeQuickRedirect is set and
 * PatchProxy reports support, the call goes to the patch dispatcher instead, and neither setup
 * step runs.
 */
package com.meituan.qcs.r.android.sonic;

import android.content.Context;

import com.meituan.qcs.r.module.flutter.api.IFlutterBridge;
import com.meituan.qcs.ultrasonic.receiver.ReceiverProxy2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class UltraSonicInitor {
    private static final String TAG = "UltraSonicInitor";
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static UltraSonicInitor instance = new UltraSonicInitor();
    private Map<String, Object> options;
    private IFlutterBridge flutterBridge;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UltraSonicInitor getInstance() {
        return instance;
    }

    public final void init(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust 补丁分发
        if (PatchProxy.isSupport(args, this, redirect, false, "b457d7bf8f771a97b43ac813f7a69f23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b457d7bf8f771a97b43ac813f7a69f23");
        } else {
            ReceiverProxy2.getInstance().init(context, "qcs_r");
            ReceiverProxy2.getInstance().setLogEnabled(false);
        }
    }
}
