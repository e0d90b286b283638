/*
 * Wraps one OkHttp WebSocket as a single-use connection that moves from idle to connecting,
 * connected and closed, and forwards its events to registered ConnectionListener2 objects. connect
 * hands the open to ConnectExecutor with this object as the OkHttp listener. The OkHttp callbacks
 * and destroy then change the state and stored socket under this object's lock, and once the state
 * is closed, later onOpen, onFailure and onClosing calls notify no listener. Open is reported
 * inside the OkHttp callback, while messages, failures and closes are posted to the XChannelGlobal
 * handler. Every method first lets PatchProxy take over the call, skipping its own body when it
 * does.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import android.support.annotation.NonNull;

import com.gartadex.sharksocket.SharkSocket;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.exception.NetErrorException;
import com.meituan.qcs.xchannel.report.ReportHelper;
import com.meituan.qcs.xchannel.util.NetworkUtils;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public final class WebSocketConnection extends WebSocketListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Matches the literal 1001 that closeSocket sends for every close this class starts itself,
     * whether from destroy, from onOpen after a close, or from onClosing.
     */
    public static final int CLOSE_CODE_GOING_AWAY = 1001;
    public static final int CLOSE_CODE_CUSTOM_ERROR = 4001;
    /**
     * Values of the state field; the methods below test and assign the literals 0 to 3 directly,
     * so renumbering these constants would not change that code.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CLOSED = 3;
    /**
     * Shared by every instance and started at 1, so a connectionId of 0 can mean not yet assigned.
     */
    private static AtomicInteger idGenerator = new AtomicInteger(1);
    /**
     * Set only in onOpen and cleared on failure, remote close and destroy, always under this
     * object's lock, so it is non-null only while the connection is open.
     */
    private volatile WebSocket webSocket;
    /**
     * Zero until getConnectionId draws a number from idGenerator; after that it never changes for
     * this instance.
     */
    private volatile int connectionId;
    private volatile int state;
    /**
     * True only when connect found a context and NetworkUtils reported no available network;
     * onFailure uses it to wrap body-less failures in NetErrorException, and every close path
     * resets it to false.
     */
    private volatile boolean hasNetwork;
    /**
     * Guarded by its own monitor rather than by this object, so listener changes never wait on
     * state transitions; callbacks iterate a copy from copyListeners.
     */
    private List<ConnectionListener2> listeners;

    public WebSocketConnection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3df8aeadba9ff83003cec6baf1bced74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3df8aeadba9ff83003cec6baf1bced74");
            return;
        }
        this.connectionId = 0;
        this.hasNetwork = false;
        this.listeners = new ArrayList(1);
        getConnectionId();
        setState(0);
    }

    @NonNull
    private List<ConnectionListener2> copyListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c777b88416af893e11cc2bb0ba4b3312", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c777b88416af893e11cc2bb0ba4b3312");
        }
        // A copy lets listeners add or remove themselves during a callback without a
        // ConcurrentModificationException, and keeps the lock from being held while listener code
        // runs.
        synchronized (this.listeners) {
            return new ArrayList(this.listeners);
        }
    }

    private void setState(int newState) {
        int state;
        Object[] objArr = {Integer.valueOf(newState)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d37e1120651ce94afafc86aae2428c27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d37e1120651ce94afafc86aae2428c27");
            return;
        }
        // Takes the same lock as onOpen, onFailure, onClosing and connect, so destroy's move to
        // the closed state cannot interleave with their check-then-set steps.
        synchronized (this) {
            state = newState;
            this.state = state;
        }
    }

    // Socket opened
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        Object[] objArr = {webSocket, response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3666b9308fdd43dc8c7a02a83b9c6f2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3666b9308fdd43dc8c7a02a83b9c6f2e");
            return;
        }
        super.onOpen(webSocket, response);
        boolean isClosed = false;
        // The closed check and the move to connected with the socket stored happen under one lock,
        // so a concurrent destroy either takes and closes this socket later or is seen here.
        synchronized (this) {
            if (this.state == 3) {
                isClosed = true;
            }
            if (!isClosed) {
                this.state = 2;
                this.webSocket = webSocket;
            }
        }
        // The connection was closed while opening, so the new socket is shut at once and listeners
        // never hear of the open.
        if (isClosed) {
            closeSocket(webSocket);
            return;
        }
        // Unlike the other events, the open is delivered synchronously on the thread that called
        // onOpen, not posted to the handler.
        for (ConnectionListener2 listener : copyListeners()) {
            listener.onOpen(this, response);
        }
    }

    // Socket failed
    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Object[] objArr = {webSocket, t, response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7635008291e97a18cb94bfae0d07b1a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7635008291e97a18cb94bfae0d07b1a6");
            return;
        }
        super.onFailure(webSocket, t, response);
        // Read before the state switches to closed, so it records whether the failure broke an
        // open connection; only then is a disconnect reported below.
        boolean isConnected = isConnected();
        synchronized (this) {
            // Returning when already closed means at most one of onFailure and onClosing notifies
            // listeners, and nothing is reported after destroy.
            if (this.state == 3) {
                return;
            }
            this.state = 3;
            this.webSocket = null;
        }
        Throwable error = t;
        String msg = "";
        int code = -1;
        // When the server answered with a body, its JSON code and msg replace the defaults: a body
        // {"code":12} gives code 12 and msg "". An unparsable body leaves -1 and "", and its
        // exception is printed only when XChannelLog is enabled.
        if (response != null && response.body() != null) {
            ResponseBody resBody = response.body();
            try {
                JSONObject json = new JSONObject(resBody.string());
                code = json.optInt("code", -1);
                msg = json.optString("msg", "");
            } catch (Exception e) {
                if (XChannelLog.isEnabled()) {
                    e.printStackTrace();
                }
            }
        } else if (this.hasNetwork) {
            // No response body and the flag set by connect is on, so listeners receive a
            // NetErrorException wrapping the original throwable instead of it.
            XChannelLog.logToNetworkLog("trace_connect connect has not net");
            error = new NetErrorException(t);
        }
        this.hasNetwork = false;
        notifyFailure(error, code, msg);
        if (isConnected) {
            // A null throwable reports an empty message.
            String errMsg = error != null ? error.getLocalizedMessage() : "";
            ReportHelper.reportDisconnectDetail(5, 0, errMsg);
        }
    }

    // Remote side is closing
    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        Object[] objArr = {webSocket, Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7513ec9c85701619161bce5530ca7e4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7513ec9c85701619161bce5530ca7e4d");
            return;
        }
        super.onClosing(webSocket, code, reason);
        // Captured before the switch to closed; a disconnect with the peer's code and reason is
        // reported only if the connection had been open.
        boolean isConnected = isConnected();
        synchronized (this) {
            if (this.state == 3) {
                return;
            }
            this.state = 3;
            this.webSocket = null;
        }
        // Listeners are notified through the handler, then this side answers the peer's close with
        // 1001; the socket was already cleared, so send returns -1 from here on.
        notifyClosed(code, reason);
        closeSocket(webSocket);
        if (isConnected) {
            ReportHelper.reportDisconnectDetail(3, code, reason);
        }
    }

    // Socket fully closed
    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        Object[] objArr = {webSocket, Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2bb1df0d8e0b78636a75c2c1d763d0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2bb1df0d8e0b78636a75c2c1d763d0a");
            return;
        }
        super.onClosed(webSocket, code, reason);
        // Changes neither state nor socket and sends no listener event; only the log and the
        // hasNetwork flag are touched.
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("connection closed, code=" + code + ",reason=" + reason);
        }
        this.hasNetwork = false;
    }

    // Binary message received
    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        Object[] objArr = {webSocket, bytes};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae8ac6b422e1f73268f668fa16ef2add", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae8ac6b422e1f73268f668fa16ef2add");
            return;
        }
        super.onMessage(webSocket, bytes);
        // Messages are forwarded whatever the state; after destroy the listener list is empty, so
        // the posted task reaches no one unless a listener was added again.
        notifyMessage(bytes);
    }

    private void notifyMessage(final ByteString bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e0176986f1fd3ff22e351e59fdb131e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e0176986f1fd3ff22e351e59fdb131e");
        } else {
            // Posting moves delivery onto the XChannelGlobal handler, so listener code does not
            // run on the thread that delivered the message.
            XChannelGlobal.getHandler().post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f3a3062f9f24af89984a61e53a4b2728", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f3a3062f9f24af89984a61e53a4b2728");
                        return;
                    }
                    // The list is copied when the task runs, not when it was posted, so listeners
                    // removed in between are skipped and ones added in between are included.
                    for (ConnectionListener2 listener : WebSocketConnection.this.copyListeners()) {
                        listener.onMessage(WebSocketConnection.this, bytes);
                    }
                }
            });
        }
    }

    private void notifyFailure(final Throwable t, final int code, final String reason) {
        Object[] objArr = {t, Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6bdddd4d0df52b56e78ec372c9438eeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6bdddd4d0df52b56e78ec372c9438eeb");
        } else {
            XChannelGlobal.getHandler().post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "64ff549e1585d382392c6622412a19d0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "64ff549e1585d382392c6622412a19d0");
                        return;
                    }
                    for (ConnectionListener2 listener : WebSocketConnection.this.copyListeners()) {
                        // The code and reason are those read in onFailure: -1 and "" unless the
                        // response body held them.
                        listener.onFailure(WebSocketConnection.this, t, code, reason);
                    }
                }
            });
        }
    }

    private void notifyClosed(final int code, final String reason) {
        Object[] objArr = {Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e004cd35caaef1718332aafdc5c164f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e004cd35caaef1718332aafdc5c164f");
        } else {
            XChannelGlobal.getHandler().post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "dcccfe834831e0b3acf2de2f5c2535b1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "dcccfe834831e0b3acf2de2f5c2535b1");
                        return;
                    }
                    for (ConnectionListener2 listener : WebSocketConnection.this.copyListeners()) {
                        listener.onClosed(WebSocketConnection.this, code, reason);
                    }
                }
            });
        }
    }

    public final void addListener(ConnectionListener2 listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9bb6502e86c2b451e8b44389378847ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9bb6502e86c2b451e8b44389378847ff");
            return;
        }
        synchronized (this.listeners) {
            // Duplicates by equals are ignored, so a listener added twice is still called once per
            // event.
            if (this.listeners.contains(listener)) {
                return;
            }
            this.listeners.add(listener);
        }
    }

    public final void removeListener(ConnectionListener2 listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2473d8ec45512d3ad28ca3657b14a678", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2473d8ec45512d3ad28ca3657b14a678");
            return;
        }
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public final void connect(final Request req, final SharkSocket sharkSocket) {
        Object[] objArr = {req, sharkSocket};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00bf86a1ca17a73de8a1abfbbc93d7a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00bf86a1ca17a73de8a1abfbbc93d7a2");
            return;
        }
        synchronized (this) {
            // Only an idle connection may connect; any later call returns silently, and since
            // nothing moves the state back to 0, each instance connects at most once.
            if (this.state != 0) {
                return;
            }
            this.state = 1;
        }
        // True only when a context exists and NetworkUtils reports no available network at this
        // moment; with no context it stays false.
        this.hasNetwork = (WebSocketConnection2.getInstance().context == null || NetworkUtils.isNetworkAvailable(WebSocketConnection2.getInstance().context)) ? false : true;
        // The open runs on ConnectExecutor instead of the caller's thread.
        ConnectExecutor.getInstance().submit(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8932cf92910b25890b96a0d7cb1434c9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8932cf92910b25890b96a0d7cb1434c9");
                    return;
                }
                synchronized (this) {
                    // Skips opening when destroy ran between connect and this task; if destroy
                    // comes after this check, onOpen closes the socket instead.
                    if (WebSocketConnection.this.state == 3) {
                        return;
                    }
                }
                // This object is passed as the OkHttp listener, so all later socket events arrive
                // in the callbacks above.
                sharkSocket.openWebSocket(req, WebSocketConnection.this);
            }
        });
    }

    public final int send(ByteString bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7001f0cd0a1e114f92edd8c08e43c0b2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7001f0cd0a1e114f92edd8c08e43c0b2")).intValue();
        }
        synchronized (this) {
            // Returns this connection's id when a socket is stored and OkHttp's send accepts the
            // bytes, and -1 otherwise; the lock keeps destroy or a close from clearing the socket
            // between the null check and the send.
            return this.webSocket != null && this.webSocket.send(bytes) ? getConnectionId() : -1;
        }
    }

    public final synchronized boolean isConnected() {
        return this.state == 2;
    }

    public final synchronized boolean isConnecting() {
        return this.state == 1;
    }

    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7b9c367425220b080ebed4f75f4f286", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7b9c367425220b080ebed4f75f4f286");
            return;
        }
        XChannelLog.logToNetworkLog("destroy connection at=" + getConnectionId());
        // Marking closed first makes any in-flight onOpen close its socket and any later onFailure
        // or onClosing return without notifying.
        setState(3);
        synchronized (this.listeners) {
            // Listeners are dropped without being told of the close, and tasks already posted find
            // an empty list when they copy it.
            this.listeners.clear();
        }
        WebSocket webSocket = null;
        // The socket is taken and cleared under the lock but closed outside it, so close runs
        // without this object's lock held.
        synchronized (this) {
            webSocket = this.webSocket;
            this.webSocket = null;
        }
        this.hasNetwork = false;
        closeSocket(webSocket);
    }

    private void closeSocket(WebSocket webSocket) {
        Object[] objArr = {webSocket};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7e243433a24aa4b7ae440715e7719f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7e243433a24aa4b7ae440715e7719f8");
        } else if (webSocket != null) {
            // Reached only for a non-null socket; a null one, as when destroy runs before any
            // open, is ignored.
            try {
                webSocket.close(1001, "");
            } catch (Exception e) {
                // Close failures are logged and swallowed so destroy and the callbacks carry on.
                XChannelLog.logException(e);
            }
        }
    }

    /**
     * Synchronized so two threads asking at once for an unassigned id cannot draw two different
     * numbers.
     */
    public final synchronized int getConnectionId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b49ba6b099b363905c8e9322a310fbf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b49ba6b099b363905c8e9322a310fbf")).intValue();
        }
        if (this.connectionId == 0) {
            this.connectionId = idGenerator.getAndIncrement();
            // Wraps the shared counter: if getAndIncrement returns Integer.MAX_VALUE, leaving the
            // counter at Integer.MIN_VALUE, the counter is reset to 1, this connection takes 1,
            // and the counter is left at 2.
            if (this.connectionId >= Integer.MAX_VALUE || this.connectionId <= Integer.MIN_VALUE) {
                idGenerator.set(1);
                this.connectionId = idGenerator.getAndIncrement();
            }
        }
        return this.connectionId;
    }
}
