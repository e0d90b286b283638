/*
 * Registers the native JS functions on a host under fixed global names: nativeMonitor and
 * nativeAsset in one method, nativeLog in the other, so callers can add the two groups
 * independently.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NativeInterfaces {

    public static void registerNativeInterfaces(JsExecutorHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect,
                true, "65101f213f8a881dd8bd24864fd31fbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true,
                    "65101f213f8a881dd8bd24864fd31fbf");
            return;
        }
        // Each call creates fresh interface objects; calling twice registers new instances under
        // the same names, with the outcome decided by addInterface.
        host.addInterface("nativeMonitor", new MonitorInterface());
        host.addInterface("nativeAsset", new AssetInterface());
    }

    public static void registerLogInterface(JsExecutorHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect,
                true, "d1054d54a6d543b70b578b28a44ab6c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true,
                    "d1054d54a6d543b70b578b28a44ab6c0");
            return;
        }
        host.addInterface("nativeLog", new LogInterface());
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
