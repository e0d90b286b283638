/*
 * Passes common push messages to Flutter. As an IReceiveMessageListener it receives plain objects,
 * converts CommonPushMessage instances into a map with JsonConverter2, stores that map as the
 * payload and sends itself through DataTransportManager. Other objects are only reported through
 * Carrier.logEvent, which uses the tag and methodName fields. getMethodName returns a separate
 * fixed name for the transport.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.qcs.r.module.homepage.api.listener.IReceiveMessageListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class QcsrCommonPushData extends ChannelData implements IReceiveMessageListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced wholesale on each message rather than filled, so getPayload returns the last
     * converted message, or the empty map before any arrives.
     */
    private Map<String, Object> data;
    private String tag;
    private String methodName;

    public QcsrCommonPushData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2729ba79f7e60ecfa60c94020d3bcc99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2729ba79f7e60ecfa60c94020d3bcc99");
            return;
        }
        data = new HashMap<>();
        tag = "QcsrCommonPushData";
        methodName = "receiveMessage";
    }

    @Override
    public final void onMessageReceived(Object msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "a3431c146ec6e8f8f6880e51d005c636", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "a3431c146ec6e8f8f6880e51d005c636");
            return;
        }

        if (msg instanceof CommonPushMessage) {
            // The conversion result replaces data even when it is null, and the send below still
            // happens, so the payload can then be null.
            data = JsonConverter2.toMap((CommonPushMessage) msg);
            if (data != null) {
                StringBuilder stringBuilder = new StringBuilder(" msg = ");
                stringBuilder.append(data.toString());
            }
            DataTransportManager.getInstance().sendToFlutter(this);
        } else {
            // Any other input, null included since instanceof is false for null, is logged and
            // never sent.
            Carrier.logEvent(tag, methodName, "object is not instance of CommonPushMessage");
        }
    }

    public final Map<String, Object> getData() {
        return data;
    }

    @Override
    public final Object getPayload() {
        return data;
    }

    @Override
    public final String getMethodName() {
        // Name used by the transport on the Flutter side; independent of the methodName field used
        // only for logging.
        return "receivePushMessage";
    }
}
