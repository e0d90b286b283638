/*
 * Keeps a one-entry map holding the current driver's dispatch type in upper case and sends it to
 * Flutter through DataTransportManager under the method name dispatchTypeChange. The constructor
 * fills the map from DriverManagerImpl and sends it at once. It then registers a
 * DispatchTypeListener that overwrites the same key and sends again on each change. Every send
 * goes through sendData, which drops the message while the debug workbench flag is on, so the map
 * can be newer than what Flutter last received. getData, getPayload and dataOf all return the same
 * live map.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.DispatchTypeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

//用于同步用户的接单模式
public final class DispatchTypeData extends ChannelData {
    /**
     * The constructor, updateDispatchType and sendData check PatchProxy first. When isSupport
     * reports that this redirector handles the call, accessDispatch runs instead and the body
     * below it is skipped.
     */
    public static ChangeQuickRedirect redirector;
    private static final String tag = "QcsrDispatchTypeData";
    Map<String, Object> data;

    public static Map dataOf(DispatchTypeData dispatchTypeData) {
        return dispatchTypeData.data;
    }

    public static void triggerSend(DispatchTypeData dispatchTypeData) {
        dispatchTypeData.sendData();
    }

    public DispatchTypeData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // If redirected here, the constructor returns before data is created or the listener is
        // added.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90611d9a3c412fd7f493ed52677a9fd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90611d9a3c412fd7f493ed52677a9fd1");
            return;
        }
        this.data = new HashMap();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirector;
        // Uses the same PatchProxy key as updateDispatchType, so one replacement covers both this
        // inline block and that method. The listener below is added either way.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "699520e1763e55f217febf10e4ee674c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "699520e1763e55f217febf10e4ee674c");
        } else {
            // Both writers upper-case the value, so a raw value "abc" is stored as "ABC".
            String upperCase = DriverManagerImpl.getInstance().getDriver().getDispatchType().getValue().toUpperCase();
            this.data.put("dispatchType", upperCase);
            sendData();
        }
        // Each instance registers its own listener on the driver object returned at this moment,
        // and this class never removes it. With two instances, each one sends on every change.
        DriverManagerImpl.getInstance().getDriver().addDispatchTypeListener(new DispatchTypeListener() {
            public static ChangeQuickRedirect redirector;

            @Override // com.meituan.qcs.r.user.listener.DispatchTypeListener
            public final void onDispatchTypeChanged(@NonNull DispatchType dispatchType) {
                Object[] objArr3 = {dispatchType};
                ChangeQuickRedirect changeQuickRedirect3 = redirector;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "d5b216fc70d7bbe1b7c30309750a154c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "d5b216fc70d7bbe1b7c30309750a154c");
                } else {
                    // Overwrites the single dispatchType key rather than adding entries, then
                    // sends the whole map.
                    DispatchTypeData.this.data.put("dispatchType", dispatchType.getValue().toUpperCase());
                    DispatchTypeData.this.sendData();
                }
            }
        });
    }

    private void updateDispatchType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "699520e1763e55f217febf10e4ee674c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "699520e1763e55f217febf10e4ee674c");
            return;
        }
        String upperCase = DriverManagerImpl.getInstance().getDriver().getDispatchType().getValue().toUpperCase();
        this.data.put("dispatchType", upperCase);
        sendData();
    }

    /**
     * Called by the constructor, the listener, updateDispatchType and triggerSend. With the debug
     * workbench flag on, only a trace is logged and nothing reaches Flutter, but data keeps its
     * update.
     */
    final void sendData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4775f67684cb63800a31016ddcd19a72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4775f67684cb63800a31016ddcd19a72");
        } else if (FlutterUtils.isDebugWorkbenchEnabled()) {
            Logger.trace(tag, "workbench Flutter dispatch workbench enable not send");
        } else {
            Logger.trace(tag, "workbench Flutter dispatch send data");
            DataTransportManager.getInstance().sendToFlutter(this);
        }
    }

    public final Map<String, Object> getData() {
        return this.data;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "dispatchTypeChange";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        return this.data;
    }
}
