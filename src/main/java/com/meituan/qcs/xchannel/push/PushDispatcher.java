/*
 * Receives pushed message batches, acknowledges them and routes each message to the single
 * listener registered for its topic. The constructor registers the instance with XChannelGlobal
 * under the push path from the info provider, so that pushed bodies for that path reach
 * transformBody. transformBody decodes a Messages batch and adds each non-null message's id to an
 * Ack. It then hands the message to dispatchMessage, which posts the topic's listener through
 * XChannelGlobal.getHandler(). topicHandlers is the state shared between threads calling register
 * or unregister and the thread running transformBody.
 */
package com.meituan.qcs.xchannel.push;

import android.text.TextUtils;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.push.model.PushMessage;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.connection.AbstractRequestHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushDispatcher extends AbstractRequestHandler {

    /**
     * When PatchProxy reports a replacement for a method through this field, that method passes
     * its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds one listener per topic. A ConcurrentHashMap lets registration run on any thread while
     * transformBody reads it. It rejects null keys and values, which register filters out
     * beforehand.
     */
    Map<String, PushListener> topicHandlers;

    public PushDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f5e42f8b7b0d9a832796d52e59af7b14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f5e42f8b7b0d9a832796d52e59af7b14");
            return;
        }
        // The map is created before the registration call, so it is already in place for any body
        // delivered to this handler.
        topicHandlers = new ConcurrentHashMap<>();
        XChannelGlobal.registerRequestListener(XChannelGlobal.getInfoProvider().getPushPath(), this);
    }

    /**
     * 注册topic对应的监听器，线程安全
     */
    public final void register(String topic, final PushListener listener) {
        if (!PatchProxy.isSupport(new Object[]{topic, listener}, this, patchRedirect, false, "9087e1dd082a729b03fad54012f50e3f", 4611686018427387904L)) {
            // Null or empty topics and null listeners are dropped without error. A second register
            // for the same topic replaces the first listener.
            if (!TextUtils.isEmpty(topic) && listener != null) {
                //noinspection ConstantConditions
                topicHandlers.put(topic, listener);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{topic, listener}, this, patchRedirect, false, "9087e1dd082a729b03fad54012f50e3f");
    }

    /**
     * 解注册topic对应的监听器
     */
    public final void unregister(String topic) {
        if (!PatchProxy.isSupport(new Object[]{topic}, this, patchRedirect, false, "b29a2de781d2802b453a781576a39939", 4611686018427387904L)) {
            // A null or empty topic does nothing, and removing a topic that was never registered
            // changes nothing either.
            if (TextUtils.isEmpty(topic)) {
                return;
            }
            topicHandlers.remove(topic);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{topic}, this, patchRedirect, false, "b29a2de781d2802b453a781576a39939");
    }

    /**
     * 推送过来的是服务器发送的Message数组，数据本身再采用序列化和反序列化
     */
    @Override
    public final byte[] transformBody(byte[] body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, patchRedirect, false, "3b84ba2102bd9d949f27f4f53a4acdfd", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{body}, this, patchRedirect, false, "3b84ba2102bd9d949f27f4f53a4acdfd");
        }
        try {
            // A body that is not a valid Messages encoding throws here and lands in the catch, so
            // the method returns null.
            PushMessage.Messages messages = PushMessage.Messages.parseFrom(body);
            // An empty or missing list builds no ack; control falls through to the null return.
            if (messages != null && messages.getMessageList() != null && !messages.getMessageList().isEmpty()) {
                PushMessage.Ack.Builder ackBuilder = PushMessage.Ack.newBuilder();
                List<PushMessage.Message> messageList = messages.getMessageList();
                for (int i = 0; i < messageList.size(); i++) {
                    PushMessage.Message message = messageList.get(i);
                    if (message != null) {
                        // Each id is added before dispatch, whether or not a listener exists for
                        // the topic, so the ack covers every non-null message. For a batch of
                        // three messages it holds their three ids in list order.
                        ackBuilder.addMsgIds(message.getMsgId());
                        dispatchMessage(message);
                    }
                }
                return ackBuilder.build().toByteArray();
            }
        } catch (final Exception e) {
            if (XChannelLog.isEnabled()) {
                e.printStackTrace();
            }
        }
        // Null means there is nothing to acknowledge, either because the batch was empty or
        // because parsing or dispatch threw.
        return null;
    }

    /**
     * 分发Message
     */
    private void dispatchMessage(final PushMessage.Message message) {
        if (!PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "7c178dcc347b0533a67b99718f376af7", 4611686018427387904L)) {
            // A message with no topic is still in the ack but is never delivered.
            if (TextUtils.isEmpty(message.getTopic())) {
                return;
            }
            // The listener is looked up now, on the calling thread, and captured by the Runnable.
            // An unregister after this point therefore does not cancel this delivery.
            final PushListener listener = topicHandlers.get(message.getTopic());
            if (listener == null) {
                return;
            }
            // onMessage runs later through the handler's post rather than inside transformBody, so
            // the listener's work is not part of building the ack.
            XChannelGlobal.getHandler().post(new Runnable() {
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0b375bcb5c0f26c65ce90fa0b324a597", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0b375bcb5c0f26c65ce90fa0b324a597");
                        return;
                    }
                    listener.onMessage(message);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "7c178dcc347b0533a67b99718f376af7");
    }
}
