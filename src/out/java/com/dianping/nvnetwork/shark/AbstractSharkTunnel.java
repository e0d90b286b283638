/*
 * Provides the shared base for tunnels that keep their connections in a pool. It listens on a
 * global message bus for control messages, wraps the caller's response listener so per-request
 * statistics are recorded first, and records connect and reconnect statistics as connections come
 * up. The constructor subscribes once, on the computation scheduler, so disconnect, pause, resume
 * and status-change messages are handled off the posting thread. Those messages act on the pool
 * that getConnectionPool returns. Subclasses supply createConnection to build pooled connections
 * and getDebugInfo to describe one for debug events. Each method first asks PatchProxy whether a
 * replacement is registered for the call; if so, it dispatches there and skips its own body.
 */
package com.dianping.nvnetwork.shark;

import android.content.Context;
import android.os.Message;

import com.dianping.nvnetwork.RequestInfo;
import com.dianping.nvnetwork.ResponseListener;
import com.dianping.nvnetwork.TunnelConfig;
import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvnetwork.TunnelResponse;
import com.dianping.nvnetwork.TunnelStats;
import com.dianping.nvnetwork.debug.DebugEventDispatcher;
import com.dianping.nvnetwork.debug.DebugInfo;
import com.dianping.nvnetwork.debug.NVDebugEventCode;
import com.dianping.nvnetwork.tunnel.BaseConnection;
import com.dianping.nvnetwork.tunnel.ErrorHandler;
import com.dianping.nvnetwork.util.NetLog;
import com.dianping.nvnetwork.util.RxBus;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.core.ConnectionPool;
import com.dianping.nvtunnelkit.core.SimpleSubscriber;
import com.dianping.nvtunnelkit.exception.SendException;
import com.dianping.nvtunnelkit.kit.TunnelKitConfig;
import com.dianping.nvtunnelkit.kit.TunnelKitListener;
import com.dianping.nvtunnelkit.logger.Logger;
import com.dianping.nvtunnelkit.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;
import java.util.List;

/**
 * C is the concrete connection type the pool holds; send, cancel, setListener, onConnected and
 * onReconnected extend the versions inherited through ErrorHandler.
 */
public abstract class AbstractSharkTunnel<C extends BaseConnection> extends ErrorHandler implements ListenerSettable {
    /**
     * These are the Message.what values read from RxBus; the subscriber in the constructor
     * compares against the same numbers written as literals.
     */
    public static final int MSG_DISCONNECT = 30000;
    public static final int MSG_PAUSE = 30002;
    public static final int MSG_RESUME = 30003;
    public static final int MSG_STATUS_CHANGE = 30001;
    /**
     * Consulted at the top of each method: when PatchProxy.isSupport reports a replacement,
     * accessDispatch runs it and the body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Builds one connection of type C for the given address and settings; QuicSharkTunnel returns
     * a new SharkConnection on every call.
     */
    public abstract C createConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress);

    /**
     * Describes one pooled connection; the status-change handler calls it once per live connection
     * to fill a connection-added debug event.
     */
    public abstract DebugInfo getDebugInfo(C connection);

    public AbstractSharkTunnel(Context context, TunnelConfig tunnelConfig, TunnelKitConfig kitConfig, TunnelKitListener kitListener) {
        super(context, tunnelConfig, kitConfig, kitListener);
        Object[] objArr = new Object[]{context, tunnelConfig, kitConfig, kitListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // This check runs after super(...), so the superclass is constructed even when the rest of
        // this constructor is replaced and the subscription below is never made.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e53286cd95b43d83c85362e55474041", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e53286cd95b43d83c85362e55474041");
            return;
        }
        // Receives every android.os.Message posted on the shared RxBus; observeOn moves handling
        // onto the computation scheduler instead of the thread that posted the message.
        rx.Observable messages = RxBus.getInstance().toObservable(Message.class).r().observeOn(rx.schedulers.Schedulers.computation());
        messages.subscribe(new SimpleSubscriber() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onNext(Object o) {
                Message message = (Message) o;
                Object[] objArr = new Object[]{message};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3fcce31c8e32fc7a1f3319312610bcef", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3fcce31c8e32fc7a1f3319312610bcef");
                    return;
                }
                // The pool is fetched on each message rather than captured once, so the handler
                // acts on whatever pool the tunnel returns at that moment.
                ConnectionPool<C> pool = AbstractSharkTunnel.this.getConnectionPool();
                List<C> connections;
                // 30000 is MSG_DISCONNECT: every pooled connection is closed and the pool is then
                // asked to connect again, so a disconnect notice works as a full reconnect.
                if (message.what == 30000) {
                    NetLog.d(">>>> notify disconnect.");
                    pool.closeAll();
                    pool.connect();
                } else if (message.what == 30001) {
                    connections = pool.getConnections();
                    DebugEventDispatcher.dispatch(NVDebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_TUNNEL_STATUS_CHANGE, Boolean.valueOf(!connections.isEmpty()));
                    // The loop locks the list returned by the pool, so it does not interleave with
                    // other code that synchronizes on the same list.
                    synchronized (connections) {
                        for (C connection : connections) {
                            DebugEventDispatcher.dispatch(NVDebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_ADDED, AbstractSharkTunnel.this.getDebugInfo(connection));
                        }
                    }
                } else if (message.what == 30002) {
                    // 30002 is MSG_PAUSE: connections are closed without reconnecting. In this
                    // handler, only a later MSG_RESUME or MSG_DISCONNECT calls connect again.
                    pool.closeAll();
                } else if (message.what == 30003) {
                    // 30003 is MSG_RESUME. Any other what value falls through every branch and is
                    // ignored.
                    pool.connect();
                }
            }

            // Applies the same four message codes, with the same effects, to a Message passed in
            // directly rather than delivered through the bus.
            public final void handleMessage(Message message) {
                Object[] objArr = new Object[]{message};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3fcce31c8e32fc7a1f3319312610bcef", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3fcce31c8e32fc7a1f3319312610bcef");
                    return;
                }
                ConnectionPool<C> pool = AbstractSharkTunnel.this.getConnectionPool();
                List<C> connections;
                if (message.what == 30000) {
                    NetLog.d(">>>> notify disconnect.");
                    pool.closeAll();
                    pool.connect();
                } else if (message.what == 30001) {
                    connections = pool.getConnections();
                    DebugEventDispatcher.dispatch(NVDebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_TUNNEL_STATUS_CHANGE, Boolean.valueOf(!connections.isEmpty()));
                    synchronized (connections) {
                        for (C connection : connections) {
                            DebugEventDispatcher.dispatch(NVDebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_ADDED, AbstractSharkTunnel.this.getDebugInfo(connection));
                        }
                    }
                } else if (message.what == 30002) {
                    pool.closeAll();
                } else if (message.what == 30003) {
                    pool.connect();
                }
            }
        });
    }

    @Override
    public void send(TunnelRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff9a4022827bcb41a0733706b734408a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff9a4022827bcb41a0733706b734408a");
        } else {
            super.send(request);
        }
    }

    @Override
    public void cancel(TunnelRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c826537f1ade012bc5295d18bedc03a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c826537f1ade012bc5295d18bedc03a");
        } else {
            super.cancel(request);
        }
    }

    @Override
    public final void setListener(final ResponseListener listener) {
        Object[] objArr = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d752298403498467d7090eb1737bdd5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d752298403498467d7090eb1737bdd5");
        } else {
            super.setListener(new ResponseListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onResponse(TunnelResponse response) {
                    Object[] objArr = new Object[]{response};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6fe30c3be0226579a081c6eee8df46a", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6fe30c3be0226579a081c6eee8df46a");
                        return;
                    }
                    RequestInfo requestInfo = response.request;
                    // Statistics are grouped by the request's statKey, and each response updates
                    // the entry for that key.
                    TunnelStats.Entry stats = TunnelStats.get(requestInfo.statKey);
                    // A locally produced status takes precedence over the network one, and success
                    // means a positive value: localStatus 200 records success, while 0 or -1
                    // records failure. No detail is recorded in this branch.
                    if (requestInfo.hasLocalStatus) {
                        stats.recordStatus(requestInfo.localStatus).setSuccess(requestInfo.localStatus > 0);
                    } else {
                        // Without a local status, the server status and its detail are recorded,
                        // and success is not set here.
                        stats.recordStatus(response.status);
                        stats.recordDetail(response.detail);
                    }
                    Logger.log("tl-devuser", "rev...." + response.id);
                    // Statistics are recorded before this check, so responses are counted even
                    // when no listener was supplied.
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    Object[] objArr = new Object[]{th};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b69146dbdfab1e23fa2b49f7c59df133", 5188146770730811392L)) {
                        // Errors and send failures pass straight through to the caller's listener
                        // without touching statistics.
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b69146dbdfab1e23fa2b49f7c59df133");
                    } else if (listener != null) {
                        listener.onError(th);
                    }
                }

                @Override
                public final void onSendFailed(TunnelResponse response, SendException sendException) {
                    Object[] objArr = new Object[]{response, sendException};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b712db4f6b25c676b242992dd5f1f8aa", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b712db4f6b25c676b242992dd5f1f8aa");
                    } else if (listener != null) {
                        listener.onSendFailed(response, sendException);
                    }
                }
            });
        }
    }

    @Override
    public final void onConnected(TunnelRequest request, BaseConnection connection) {
        Object[] objArr = new Object[]{request, connection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01ba460f104cb4284c551bdc2fb5adde", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01ba460f104cb4284c551bdc2fb5adde");
            return;
        }
        // The cast is unchecked; the connection is assumed to be of the pool's type C.
        C typedConnection = (C) connection;
        super.onConnected(request, typedConnection);
        String key = request.statKey;
        // Only requests with a non-empty statKey count toward connection statistics; requests
        // without one still reach the superclass above.
        if (!StringUtils.isEmpty(key)) {
            TunnelStats.get(key).onConnected();
        }
    }

    public final void onReconnected(TunnelRequest request, BaseConnection connection) {
        Object[] objArr = new Object[]{request, connection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "082c6b02dfcab4cc06329738e31c0c7b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "082c6b02dfcab4cc06329738e31c0c7b");
            return;
        }
        C typedConnection = (C) connection;
        // Unlike onConnected, a reconnect records two things under the same key: the reconnect
        // itself and the connection's connectCost.
        super.onReconnected((Object) request, typedConnection);
        String key = request.statKey;
        if (!StringUtils.isEmpty(key)) {
            TunnelStats.get(key).onReconnected();
            TunnelStats.get(key).recordConnectCost(connection.connectCost);
        }
    }
}
