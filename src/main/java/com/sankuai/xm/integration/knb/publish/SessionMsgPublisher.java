/*
 * Forwards messages of one session type to a web page, and also passes on instant messages. The
 * constructor builds an inner OnlineMsgPublisher with the same host, type and extra, so both
 * objects publish under "dxsdk.messages" to the same page. register subscribes this object to
 * IMClient session messages for the inherited type and then registers the inner publisher.
 * unregister undoes both steps in the same order. Batches arriving here are converted to
 * {"messages": [...]} directly, without the copy the online path makes, and are passed to publish.
 */
package com.sankuai.xm.integration.knb.publish;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.integration.knb.utils.MessageJsonConverter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionMsgPublisher extends BaseMsgPublisher implements IMClient.SessionMessageListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Created once in the constructor and driven only from register and unregister, so its
     * subscription lasts exactly as long as this publisher's.
     */
    private OnlineMsgPublisher onlinePublisher;

    public SessionMsgPublisher(JsHost jsHost, short type, String extra) {
        super(jsHost, "dxsdk.messages", type, extra);
        Object[] args = {jsHost, new Short(type), extra};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "47fb50c30460b88727929c2f60a46b61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47fb50c30460b88727929c2f60a46b61");
        } else {
            // OnlineMsgPublisher ignores the event argument passed here and fixes its own event
            // name, so both publishers share an event only through that constant.
            this.onlinePublisher = new OnlineMsgPublisher(jsHost, "dxsdk.messages", type, extra);
        }
    }

    @Override
    public final void register() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "745d105fafb03710c2696522a8680e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "745d105fafb03710c2696522a8680e95");
        } else {
            // The listener is keyed by this.type, so unregister must pass the same type to remove
            // it.
            IMClient.getInstance().registerSessionMessageListener(this.type, this);
            // From here on the page gets session batches and online batches through two separate
            // publish paths.
            this.onlinePublisher.register();
        }
    }

    @Override
    public final void unregister() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b32c8d462f67a7ad7473c6c8969485e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b32c8d462f67a7ad7473c6c8969485e7");
        } else {
            IMClient.getInstance().unregisterSessionMessageListener(this.type, this);
            this.onlinePublisher.unregister();
        }
    }

    @Override
    public final void onReceived(List<BaseMessage> list, boolean flag) {
        Object[] args = {list, Byte.valueOf(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0c5e74117f6423cf4fb3516bf61a00ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c5e74117f6423cf4fb3516bf61a00ef");
        } else if (CollectionUtils.isEmpty(list)) {
        } else {
            JSONObject json = new JSONObject();
            try {
                // Unlike in OnlineMsgPublisher, the received list is converted as it is.
                json.put("messages", MessageJsonConverter.toJson(list));
            } catch (JSONException e) {
                // On failure the batch is logged and dropped, and nothing is published for it.
                ImLogger.error(e, "ReceiveMsgPublisher::onReceived online exception.");
                return;
            }
            publish(json.toString());
        }
    }
}
