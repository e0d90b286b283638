/*
 * Forwards instant messages from the IM client to a web page as JSON. register adds this object as
 * an online message listener on the IMClient singleton, and unregister removes it. Between those
 * calls, each non-empty batch passed to onReceived is converted by MessageJsonConverter into a
 * {"messages": [...]} object and handed to the inherited publish method under the "dxsdk.messages"
 * event. Each method and the constructor first asks PatchProxy whether a replacement is installed
 * through redirector, and if so dispatches to it instead of running its own body.
 */
package com.sankuai.xm.integration.knb.publish;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.InsMessage;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.integration.knb.utils.MessageJsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnlineMsgPublisher extends BaseMsgPublisher implements IMClient.OnlineMessageListener {
    /**
     * Patch hook read by PatchProxy.isSupport at the start of the constructor and of each method.
     */
    public static ChangeQuickRedirect redirector;

    // The event argument is ignored; this publisher always publishes under "dxsdk.messages".
    public OnlineMsgPublisher(JsHost jsHost, String event, short type, String extra) {
        // Java requires super to run first, so the base class receives the fixed event name even
        // when a patch takes over the rest of the constructor.
        super(jsHost, "dxsdk.messages", type, extra);
        Object[] args = {jsHost, event, new Short(type), extra};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a4428b5f6c9ab966bd9f5fc4cee1f813", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a4428b5f6c9ab966bd9f5fc4cee1f813");
        }
    }

    @Override
    public final void register() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e315941e14c4dbc20a3ed310e6fccfc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e315941e14c4dbc20a3ed310e6fccfc8");
        } else {
            IMClient.getInstance().registerOnlineMessageListener(this);
        }
    }

    @Override
    public final void unregister() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "28107410e82b6512115177b1dc63ceab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "28107410e82b6512115177b1dc63ceab");
        } else {
            IMClient.getInstance().unregisterOnlineMessageListener(this);
        }
    }

    @Override
    public final void onReceived(List<InsMessage> list, boolean flag) {
        // The flag is packed as a Byte, 1 for true and 0 for false, into the argument array that a
        // patched version would receive.
        Object[] args = {list, Byte.valueOf(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b22b8b2b089bfbc03524a54afa40b9f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b22b8b2b089bfbc03524a54afa40b9f8");
        } else if (CollectionUtils.isEmpty(list)) {
        } else {
            JSONObject json = new JSONObject();
            try {
                // The batch is copied into a new untyped list, and the conversion works on this
                // copy rather than on the listener's list.
                ArrayList messages = new ArrayList();
                messages.addAll(list);
                json.put("messages", MessageJsonConverter.toJson(messages));
            } catch (JSONException e) {
                ImLogger.error(e, "ReceiveMsgPublisher::onReceived online exception.");
                return;
            }
            // This line runs only after conversion succeeded, and it sends one string per received
            // batch.
            publish(json.toString());
        }
    }
}
