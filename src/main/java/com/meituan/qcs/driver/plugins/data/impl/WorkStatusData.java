/*
 * Mirrors the driver's online state to Flutter as a "workStatus" integer under the method name
 * "workStatusChange". The integer is 0 when the driver is online and 1 when offline. The
 * constructor seeds the value synchronously from DriverManagerImpl and then registers a
 * work-status listener. The seed and each listener callback write the same map key and then call
 * notifyWorkStatus. Unless the debug workbench is enabled, notifyWorkStatus passes this object to
 * DataTransportManager, which reads getMethodName and getPayload.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class WorkStatusData extends ChannelData {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "flutter-QcsrWorkStatusData";

    /**
     * Payload map shared by getPayload and getParams; it only ever holds the single "workStatus"
     * key.
     */
    Map<String, Object> params;

    /**
     * Reads the driver's current state directly, for example isOnline() true stores 0 and false
     * stores 1, then sends it.
     */
    private void updateWorkStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5d32141f766dc266b34b78eaf1e242f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5d32141f766dc266b34b78eaf1e242f");
            return;
        }
        this.params.put("workStatus", Integer.valueOf(DriverManagerImpl.getInstance().getDriver().isOnline() ? 0 : 1));
        notifyWorkStatus();
    }

    /**
     * Package-private so the anonymous listener can call it; when the workbench is enabled, the
     * value stays in params but is not sent.
     */
    final void notifyWorkStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3013925f8ee8f1afb243407f1f848248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3013925f8ee8f1afb243407f1f848248");
        } else if (FlutterUtils.isDebugWorkbenchEnabled()) {
            Logger.trace(TAG, "workbench enable,doNothing");
        } else {
            Logger.trace(TAG, "workbench not enable,translate");
            DataTransportManager.getInstance().sendToFlutter(this);
        }
    }

    @Override
    public final String getMethodName() {
        return "workStatusChange";
    }

    @Override
    public final Object getPayload() {
        return this.params;
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    public WorkStatusData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "660ac347d25fa8e2694c7a5ac471432b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "660ac347d25fa8e2694c7a5ac471432b");
            return;
        }
        // The map must exist before updateWorkStatus, which writes into it.
        this.params = new HashMap<>();
        // Constructing the object sends the current status right away, so Flutter gets a value
        // before any change event arrives.
        updateWorkStatus();
        // The anonymous listener keeps a reference to this instance, and every later driver status
        // change updates and resends this same params map.
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(new WorkStatusListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onWorkStatusChanged(boolean workOn) {
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(workOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "99f4e69a71531b45f81bc245e0926cf2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(workOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "99f4e69a71531b45f81bc245e0926cf2");
                    return;
                }
                Logger.trace(WorkStatusData.TAG, "onWorkStatusChanged,workOn:" + workOn);
                // The same inversion as updateWorkStatus: workOn true becomes 0 and false becomes
                // 1, so both paths agree on the encoding.
                WorkStatusData.this.params.put("workStatus", Integer.valueOf(workOn ? 0 : 1));
                WorkStatusData.this.notifyWorkStatus();
            }
        });
    }
}
