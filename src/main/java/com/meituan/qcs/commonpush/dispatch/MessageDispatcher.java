/*
 * Routes push messages to handlers by a message type string. A type must first get a payload class
 * through registerType. registerHandler then checks each handler's declared generic payload class
 * against that class and appends the handler to the type's list. dispatch reads both maps and
 * hands over the message data only when its runtime class equals the registered class exactly.
 * Each method first offers the call to PatchProxy and skips its own body when PatchProxy.isSupport
 * accepts it.
 */
package com.meituan.qcs.commonpush.dispatch;

import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据messageType分发给对应handler
 */
public final class MessageDispatcher {

    /**
     * Static, so shared by all instances; it is handed to PatchProxy.isSupport at the start of the
     * constructor and of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MessageDispatcher";

    /**
     * Maps a message type to its handlers in registration order. The same handler can be added
     * twice and is then called once per entry.
     */
    public Map<String, List<MessageHandler>> handlers;
    /**
     * Maps a message type to the exact class that dispatch expects for the payload data.
     * registerHandler needs an entry here before it accepts a handler for that type.
     */
    public Map<String, Class<?>> payloadTypes;

    public MessageDispatcher() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8e54f053b04cdbc60eba16300404b203", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8e54f053b04cdbc60eba16300404b203");
            return;
        }
        handlers = new HashMap<>();
        payloadTypes = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public final <T> void registerHandler(final String messageType, final MessageHandler<T> handler) {
        Object[] args = {messageType, handler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "63ee442de220a40d91f03bd3ff3b8607", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "63ee442de220a40d91f03bd3ff3b8607");
            return;
        }
        // Empty types and null handlers are dropped silently, before the registration check can
        // throw.
        if (TextUtils.isEmpty(messageType) || handler == null) {
            return;
        }
        if (!payloadTypes.containsKey(messageType)) {
            throw new RuntimeException("Push type: " + messageType + " not registered");
        }
        Type[] types = handler.getClass().getGenericInterfaces();
        for (Type t : types) {
            // Only interfaces declared directly on the handler's own class are read. A
            // parameterized MessageHandler prints with the interface name first, so it matches. A
            // raw implementation prints with "interface" first, so no class check is made.
            if (t.toString().startsWith(MessageHandler.class.getName())) {
                Class messageDataType = (Class) ((ParameterizedType) t).getActualTypeArguments()[0];
                // The registered payload class must equal the handler's type argument or extend
                // it. For example, Integer registered with a MessageHandler<Number> passes, while
                // Number registered with a MessageHandler<Integer> throws.
                if (!isAssignable(payloadTypes.get(messageType), messageDataType)) {
                    throw new RuntimeException("Push type: " + messageType + " register wrong class");
                }
            }
        }

        if (!handlers.containsKey(messageType)) {
            List<MessageHandler> list = new ArrayList<>();
            list.add(handler);
            handlers.put(messageType, list);
        } else {
            handlers.get(messageType).add(handler);
        }
    }

    /**
     * 判断c1表示的类是否是c2表示的类的子类。c1.equals(c2)时也返回true
     *
     * @param c1 子类
     * @param c2 父类
     * @return boolean
     */
    public final boolean isAssignable(Class<?> c1, Class<?> c2) {
        // Walks c1 up its superclass chain until it meets c2 or reaches Object; implemented
        // interfaces are not followed. For c1 = Integer and c2 = Number, the first pass fails both
        // tests and sets c1 to Number, so the second pass returns true.
        while (true) {
            Object[] args = {c1, c2};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "e78f3cc9a38e532c8d78b47c2574f19a", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e78f3cc9a38e532c8d78b47c2574f19a");
            }
            if (c1.equals(c2) || c2.equals(Object.class)) {
                return true;
            }
            if (c1.equals(Object.class)) {
                return false;
            }
            c1 = c1.getSuperclass();
        }
    }

    public final <T> void unregisterHandler(final String messageType, final MessageHandler<T> handler) {
        Object[] args = {messageType, handler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c7512e8ad561b667a210dae27c55a47d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c7512e8ad561b667a210dae27c55a47d");
            return;
        }
        List<MessageHandler> list = handlers.get(messageType);
        // List.remove(Object) drops only the first equal entry, so a handler added twice stays
        // registered once.
        if (list != null && list.contains(handler)) {
            list.remove(handler);
        }
    }

    /**
     * The first class registered for a type wins, and later calls are ignored. A null class is
     * stored, and dispatch then drops pushes of that type.
     */
    public final void registerType(final String messageType, final Class<?> type) {
        Object[] args = {messageType, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2bfc5b65735566fa47544f5f28eb931b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2bfc5b65735566fa47544f5f28eb931b");
            return;
        }
        if (TextUtils.isEmpty(messageType) || payloadTypes.containsKey(messageType)) {
            return;
        }
        payloadTypes.put(messageType, type);
    }

    /**
     * Leaves the handlers for this type in place. Dispatch then drops pushes of this type.
     */
    public final void unregisterType(final String messageType) {
        Object[] args = {messageType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "acc81b239e86fdaf71aa5a296d1382d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "acc81b239e86fdaf71aa5a296d1382d5");
            return;
        }
        payloadTypes.remove(messageType);
    }

    @SuppressWarnings("unchecked")
    public final void dispatch(final String messageType, CommonPushMessage msg) {
        Object[] args = {messageType, msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "013fa56cca4c513448f671d24515e01a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "013fa56cca4c513448f671d24515e01a");
            return;
        }
        // A type with no handler list is logged and dropped, whatever payload class it has.
        if (!handlers.containsKey(messageType) || handlers.get(messageType) == null) {
            PushLoggerFacade.logWarning(TAG, "no matching handler");
            return;
        }

        if (!msg.hasMessageData()) {
            PushLoggerFacade.logWarning(TAG, "no message");
            return;
        }

        final List<MessageHandler> list = handlers.get(messageType);
        final Class<?> type = payloadTypes.get(messageType);
        Object data = msg.extra.message.data;
        // The class must match exactly, unlike the subclass test in registerHandler. Data whose
        // class only extends the registered class is dropped without a log.
        if (data == null || type == null || !type.equals(data.getClass())) {
            return;
        }
        // Each handler gets the payload through onData and then the whole message through
        // onMessage, in registration order. Null entries are skipped.
        for (MessageHandler handler : list) {
            if (handler != null) {
                handler.onData(data);
                handler.onMessage(msg);
            }
        }
        // Logged once the payload passes the type check, even when the handler list is empty.
        PushLoggerFacade.logInfo(TAG, "handle message");
    }

}
