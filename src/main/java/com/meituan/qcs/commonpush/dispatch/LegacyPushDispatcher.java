/*
 * Routes push messages to handlers keyed by the int dataType in the message's payload holder.
 * registerHandler stores a handler and an expected payload class under the same key in two
 * parallel SparseArrays. dispatch looks both up and passes either the payload itself, when its
 * runtime class equals the stored class exactly, or the whole message, when the stored class is
 * CommonPushMessage. Only one handler per key is kept.
 */
package com.meituan.qcs.commonpush.dispatch;

import android.util.SparseArray;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public final class LegacyPushDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SparseArray<MessageHandler> handlers;
    public SparseArray<Class<?>> payloadTypes;

    @SuppressWarnings("unchecked")
    public LegacyPushDispatcher() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy reports a redirect for this constructor, the redirect runs instead and
        // both arrays stay unassigned.
        if (PatchProxy.isSupport(args, this, redirect, false, "27888ea7f7d50a5e8a5319f373154b24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "27888ea7f7d50a5e8a5319f373154b24");
            return;
        }
        handlers = new SparseArray<>();
        payloadTypes = new SparseArray<>();
    }

    public final <T> void registerHandler(final int dataType, final MessageHandler<T> handler, final Class<?> type) {
        Object[] args = {dataType, handler, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9930747b747bf803de27184ea0af1f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9930747b747bf803de27184ea0af1f91");
            return;
        }
        // A null handler is ignored. A second registration for the same dataType replaces both the
        // handler and the class.
        if (handler == null) {
            return;
        }
        handlers.put(dataType, handler);
        payloadTypes.put(dataType, type);
    }

    public final void dispatch(CommonPushMessage msg) {
        Object[] args = {msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "28fda374aae0af659bcf80a3ae7791d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "28fda374aae0af659bcf80a3ae7791d0");
            return;
        }

        // Guards the chain extra.message.data before dataType is read below.
        if (!msg.hasMessageData()) {
            PushLoggerFacade.logWarning("push-dispatch", "push message dispatch error - no message data");
            return;
        }
        final int dataType = msg.extra.message.dataType;
        if (handlers.get(dataType) != null) {
            final MessageHandler handler = handlers.get(dataType);
            final Class<?> type = payloadTypes.get(dataType);

            Object data = msg.extra.message.data;
            // Only an exact class match passes. A payload whose class is a subclass of the
            // registered type reaches no handler, unless the registered type is CommonPushMessage,
            // in which case the message goes to onData instead. Unmatched messages are dropped
            // silently.
            if (data != null && type.equals(data.getClass())) {
                handler.onData(data);
            } else if (type.equals(CommonPushMessage.class)) {
                handler.onData(msg);
            }
        }
    }

}
