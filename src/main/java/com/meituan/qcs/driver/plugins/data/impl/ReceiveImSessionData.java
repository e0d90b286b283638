/*
 * Forwards the driver's IM session list to Flutter. The constructor registers a callback with the
 * session-list service. Each successful callback converts the list to a map, replaces sessionData
 * with it and sends this object. If the service is not found, no callback is registered and the
 * payload stays an empty map. Error callbacks are ignored, leaving the last delivered list in
 * place.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.im.api.IDriverSessionList;
import com.meituan.qcs.r.module.im.api.bean.DriverSessionListBean;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.module.flutter.jsonconvert.JsonConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ReceiveImSessionData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "Flutter-QcsrReceiveIMessageData";
    Map<String, Object> sessionData;

    public ReceiveImSessionData() {
        // With a patch present, PatchProxy runs it and returns early, so sessionData stays null
        // instead of becoming an empty map.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c15945e5dea0467a9558592eed984ce2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c15945e5dea0467a9558592eed984ce2");
            return;
        }
        this.sessionData = new HashMap();
        IDriverSessionList iDriverSessionList = ServiceLocator.getDefaultService(IDriverSessionList.class);
        // Returns without subscribing, so getPayload then yields the empty map created above.
        if (iDriverSessionList == null) {
            return;
        }
        iDriverSessionList.subscribeSessionList(new IDriverSessionList.DriverSessionListCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(DriverSessionListBean driverSessionListBean) {
                if (PatchProxy.isSupport(new Object[]{driverSessionListBean}, this, changeQuickRedirect, false, "3eb5abba855028415da8348008b20e5d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{driverSessionListBean}, this, changeQuickRedirect, false, "3eb5abba855028415da8348008b20e5d");
                    return;
                }
                // Replaces the map reference rather than filling the existing map, so each new
                // list fully supersedes the last one.
                sessionData = JsonConverter.beanToMap(driverSessionListBean);
                DataTransportManager.getInstance().sendToFlutter(ReceiveImSessionData.this);
            }

            // Does nothing: the error text is dropped and Flutter is not notified.
            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    public final Object getPayload() {
        return sessionData;
    }

    public final Map<String, Object> getSessionData() {
        return sessionData;
    }

    @Override
    public final String getMethodName() {
        return "receiveIMSessionList";
    }
}
