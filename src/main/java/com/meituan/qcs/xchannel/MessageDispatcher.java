/*
 * Fans WebSocket connection events out to registered ConnectionCallback listeners and answers
 * incoming server requests through handlers looked up by request name. Every event first calls the
 * superclass version, then notifies a copy of the listener list taken under its lock, so a
 * listener can add or remove listeners during delivery without a ConcurrentModificationException.
 * Failure and close codes are normalised before listeners receive them. Each incoming request gets
 * one response on the same connection, carrying the request's message id: the handler's result
 * when it is non-null, otherwise a default 200 acknowledgement.
 */
package com.meituan.qcs.xchannel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.xchannel.codec.HeaderMap2;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.publish.ConnectionCallback;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener;
import com.meituan.qcs.xchannel.websocket.connection.RequestHandler;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * 消息响应转发
 */
public final class MessageDispatcher extends AbstractConnectionListener{
    public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * Guarded by synchronizing on the list itself; holds each listener at most once, in
      * registration order.
      */
     List<ConnectionCallback> listeners;
     /**
      * Keyed by the action matched against RequestMessage.requestName; the concurrent map lets
      * handlers change on any thread while requests are dispatched, and it rejects null keys and
      * values.
      */
     Map<String, RequestHandler> requestHandlers;

    public MessageDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbc0edc47f03307aa198bd15121571e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbc0edc47f03307aa198bd15121571e1");
            return;
        }

        listeners = new ArrayList<>();
        requestHandlers = new ConcurrentHashMap<>();
    }

    public final void addListener(ConnectionCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "bb7c4b20c057f42094cb2a208205508c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "bb7c4b20c057f42094cb2a208205508c");
            return;
        }

        // Null listeners and duplicates by equals are ignored, so a listener gets each event only
        // once.
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    public final void removeListener(ConnectionCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "f2df62c5effec187d89b4c9654cd7bc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "f2df62c5effec187d89b4c9654cd7bc5");
            return;
        }

        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            // Removing a listener that was never added leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    public final void registerRequestHandler(String action, RequestHandler requestHandler) {
        if (PatchProxy.isSupport(new Object[]{action, requestHandler}, this, changeQuickRedirect, false, "06e5e33d31159ded5954899dfbb3da07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action, requestHandler}, this, changeQuickRedirect, false, "06e5e33d31159ded5954899dfbb3da07");
            return;
        }

        // A null handler is ignored and does not remove an existing one; a later registration for
        // the same action replaces the earlier handler, and a null action throws
        // NullPointerException from the map.
        if (requestHandler == null) {
            return;
        }

        requestHandlers.put(action, requestHandler);
    }

    public final void unregisterRequestHandler(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "4ba6a8821b90d8f435f24a135b440f8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "4ba6a8821b90d8f435f24a135b440f8c");
            return;
        }

        // Null or empty actions are ignored, which also keeps a null key away from the map.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        requestHandlers.remove(action);
    }

    @NonNull
    private  List<ConnectionCallback> snapshotListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "314df1ba975a41bf1cd0c20b4e89ed6f", 4611686018427387904L)) {
            return (List<ConnectionCallback>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "314df1ba975a41bf1cd0c20b4e89ed6f");
        }

        // The copy is made under the lock so delivery can run without holding it; a listener added
        // during delivery receives only later events.
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public final void onOpen(WebSocketConnection2 connection) {
        if (PatchProxy.isSupport(new Object[]{connection}, this, changeQuickRedirect, false, "f51d4acded3ccd093b69ba64c1bf76db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection}, this, changeQuickRedirect, false, "f51d4acded3ccd093b69ba64c1bf76db");
            return;
        }

        super.onOpen(connection);

        for (ConnectionCallback callback : snapshotListeners()) {
        }
    }

    @Override
    public final void onHttpResponse(WebSocketConnection2 connection, WebSocketConnection webSocket, Response response) {
        if (PatchProxy.isSupport(new Object[]{connection, webSocket, response}, this, changeQuickRedirect, false, "38af664d5c317a083d7e6c39d726efa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection, webSocket, response}, this, changeQuickRedirect, false, "38af664d5c317a083d7e6c39d726efa3");
            return;
        }

        super.onHttpResponse(connection, webSocket, response);

        for (ConnectionCallback callback : snapshotListeners()) {
        }
    }

    @Override
    public final void onFailure(WebSocketConnection2 connection, WebSocketConnection webSocket, Throwable t, int code,
                                String reason) {
        if (PatchProxy.isSupport(new Object[]{connection, webSocket, t, new Integer(code), reason}, this, changeQuickRedirect, false, "c964388aecf304afa1d987f1a8b7e53a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection, webSocket, t, new Integer(code), reason}, this, changeQuickRedirect, false, "c964388aecf304afa1d987f1a8b7e53a");
            return;
        }

        super.onFailure(connection, webSocket, t, code, reason);

        // 3000～3004 的错误码原样透传，其余统一为 2
        if (code != 3001
                && code != 3000
                && code != 3003
                && code != 3002
                && code != 3004) {
            // So a Throwable failure reported with -1, or a close code such as 1006, reaches
            // listeners as 2, while 3002 arrives unchanged; reason is passed through as given.
            code = 2;
        }

        for (ConnectionCallback callback : snapshotListeners()) {
            callback.onError2(code, reason);
        }
    }

    @Override
    public final void onClose(WebSocketConnection2 connection, WebSocketConnection webSocket, int code, String reason) {
        if (PatchProxy.isSupport(new Object[]{connection, webSocket, new Integer(code), reason}, this, changeQuickRedirect, false, "347f38ed65a50a9bcc3ac0b5742ddfc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection, webSocket, new Integer(code), reason}, this, changeQuickRedirect, false, "347f38ed65a50a9bcc3ac0b5742ddfc0");
            return;
        }

        super.onClose(connection, webSocket, code, reason);

        List<ConnectionCallback> callbacks = snapshotListeners();
        // Close code 4001 reaches listeners as 1, and every other close code, including a normal
        // 1000, reaches them as -1, in both cases with the unchanged reason.
        if (code != 4001) {
            for (ConnectionCallback callback : callbacks) {
                callback.onError2(-1, reason);
            }
        } else {
            for (ConnectionCallback callback : callbacks) {
                callback.onError2(1, reason);
            }
        }
    }

    @Override
    public final void onRequest(WebSocketConnection2 connection, WebSocketConnection webSocket,
                                RequestMessage requestMsg) {
        if (PatchProxy.isSupport(new Object[]{connection, webSocket, requestMsg}, this, changeQuickRedirect, false, "df4f9e4366152d0dde82e88a13f4f092", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection, webSocket, requestMsg}, this, changeQuickRedirect, false, "df4f9e4366152d0dde82e88a13f4f092");
            return;
        }

        super.onRequest(connection, webSocket, requestMsg);

        ResponseMessage response = null;
        // Looked up by the request's name; a null requestName would throw NullPointerException
        // from the concurrent map.
        RequestHandler handler = requestHandlers.get(requestMsg.requestName);
        if (handler != null) {
            response = handler.handle(requestMsg);
        } else if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("onMsgRequest.url=" + requestMsg.requestName + " no listener");
        }

        // Reached both when no handler is registered and when the handler returns null, so the
        // server always receives an acknowledgement that carries the request name under ackUrl.
        if (response == null) {
            response = new ResponseMessage();
            response.code = 200;
            response.message = "none listener for request.url=" + requestMsg.requestName;
            HeaderMap2 content = new HeaderMap2();
            content.put("ackUrl", requestMsg.requestName);
            response.content = content;
        }

        // The request's message id is copied even onto a handler's response, replacing any id it
        // set, so the server can pair the reply with its request.
        response.setMessageId(requestMsg.getMessageId());

        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("send ack, msgId=" + response.getMessageId());
        }

        // Sent synchronously from this callback on the connection that delivered the request.
        connection.send(response);
    }
}
