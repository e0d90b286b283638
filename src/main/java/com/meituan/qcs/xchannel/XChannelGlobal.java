/*
 * Holds the process-wide state of one long-lived WebSocket channel and exposes it through static
 * methods. `init` runs once: it stores the host provider, starts a handler thread, and wires the
 * `WebSocketConnection2` singleton with heartbeat, reporting, dispatch and `Transmitter` listeners
 * plus connectivity and Horn listeners. Every other public operation needs `init` to have run and
 * otherwise logs and throws `IllegalStateException`; the two provider getters instead check that
 * the host is set. Message and URL request listeners are forwarded to the single
 * `MessageDispatcher` created in `init`, while `start`, `stop` and `setAppForeground` act directly
 * on the shared connection.
 */
package com.meituan.qcs.xchannel;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

import com.meituan.qcs.xchannel.config.HornConfigManager;
import com.meituan.qcs.xchannel.publish.ConnectionCallback;
import com.meituan.qcs.xchannel.publish.PublishConfigProvider;
import com.meituan.qcs.xchannel.publish.PublishInfoProvider;
import com.meituan.qcs.xchannel.publish.RequestInterceptor;
import com.meituan.qcs.xchannel.report.ReportContext;
import com.meituan.qcs.xchannel.util.SafeHandler;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.util.XChannelPrefs;
import com.meituan.qcs.xchannel.websocket.connection.RequestHandler;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.qcs.xchannel.websocket.heartbeat.HeartbeatManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用全局相关的通道
 */
public final class XChannelGlobal {

    /**
     * Every method first asks `PatchProxy.isSupport` with this field; when that returns true the
     * call is handed to `accessDispatch` and the method's own body is skipped, with non-void
     * methods returning the dispatched value cast to their type.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Also used to build the handler thread's name, giving "XChannel-Handler".
     */
    public static final String LOG_TAG_PREFIX = "XChannel-";

    /**
     * 桥接器使用的数据接口
     */
    private static PublishConfigProvider host;
    /**
     * Filled on first call to `getInfoProvider` from `host.getPublishInfo()` and then returned as
     * is; nothing in this class clears it.
     */
    private static PublishInfoProvider publishConfig;
    /**
     * Filled on first call to `getRequestInterceptor` from `host.getInterceptor()` and kept for
     * all later calls.
     */
    private static RequestInterceptor publishInfo;
    /**
     * `TimeUnit` converts 30 seconds to 30000 milliseconds.
     */
    public static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Switched to true once by `init` and never reset here, so after `stop` the guarded methods
     * still pass their checks and `start` can be called again.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The same singleton instance that `init` configures; `start`, `stop`, `isRetryEnabled` and
     * `setAppForeground` all act on it.
     */
    private static WebSocketConnection2 connection;

    /**
     * Assigned inside `init` as it is registered on the connection, so registrations made through
     * this class reach the dispatcher that actually receives connection events.
     */
    private static MessageDispatcher dispatcher;

    /**
     * Created lazily by `getHandler` on the looper of `handlerThread`.
     */
    private static Handler handler;

    private static HandlerThread handlerThread;

    /**
     * Keeps the `Transmitter` instance registered on the connection so other code can reach the
     * same listener.
     */
    public static com.meituan.qcs.xchannel.Transmitter stateListener;

    /**
     * 初始化长连接及相关组件，只会执行一次。
     */
    @SuppressWarnings("ConstantConditions")
    public static synchronized void init(@NonNull final Context context,
                            @NonNull PublishConfigProvider configProvider) {
        if (PatchProxy.isSupport(new Object[]{context, configProvider}, null, quickRedirect, true, "0ce25b718caf82678566705fc147b24c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, configProvider}, null, quickRedirect, true, "0ce25b718caf82678566705fc147b24c");
            return;
        }
        // Together with `synchronized`, the compare-and-set lets only the first caller proceed;
        // later calls return at once, so a different `configProvider` passed afterwards is
        // ignored.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        XChannelLog.logToNetworkLog("init XChannelGlobal");
        // Stored before any component is built so that `getInfoProvider` and
        // `getRequestInterceptor` can resolve the host from here on.
        host = configProvider;

        com.gartadex.sharksocket.SharkSocketGlobal.init(context);

        XChannelPrefs.getInstance().init(context);

        // The thread is started here so its looper exists by the time `getHandler` builds a
        // `SafeHandler` on it.
        handlerThread = new HandlerThread(LOG_TAG_PREFIX + "Handler");
        handlerThread.start();


        // `init` and `setContext` are both given the caller's context before any listener is
        // attached.
        connection = WebSocketConnection2.getInstance();
        connection.init(context);
        connection.setContext(context);

        // Listeners are added in this order; `dispatcher` and `stateListener` capture their
        // instances in the static fields during the same expression.
        connection.addListener(new HeartbeatManager());
        connection.addListener(new ConnectionReporter(context));
        connection.addListener(dispatcher = new MessageDispatcher());
        connection.addListener(stateListener = new Transmitter());
        // Registered with the application context rather than the context passed in.
        ReConnectivityStageManager.register(context.getApplicationContext(), connection);

        // Reads the user id straight from the provider, so this call does not fill the
        // `publishConfig` cache.
        HornConfigManager.getInstance().registerHornListener(configProvider.getPublishInfo().getUserId());
    }

    /**
     * 是否已经初始化。
     */
    public static boolean isInitialized() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "43e44315f50c1e779e1e5fe4ab57e17a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "43e44315f50c1e779e1e5fe4ab57e17a");
        }
        return initialized.get();
    }

    /**
     * 开启长连接。
     * <p>
     * 若已经开启，则不会有任何动作。
     */
    public static void start() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "31d15ab636c43b0107421991459046b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "31d15ab636c43b0107421991459046b2");
            return;
        }
        // Same guard as the other public operations: a call before `init` logs "please init first"
        // and throws.
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        connection.start();
    }

    /**
     * 当前是否允许客户端重连。
     */
    public static boolean isRetryEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "b8893127ddc02e01436a2f251ea53a05", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "b8893127ddc02e01436a2f251ea53a05");
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        return connection.isRetryEnabled();
    }

    /**
     * 关闭长连接。
     */
    public static void stop() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "801154fd2bd5b963a2a6314e7831fc0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "801154fd2bd5b963a2a6314e7831fc0a");
            return;
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        // Only the connection is destroyed; the handler thread, listeners and the initialized flag
        // stay as they are.
        connection.destroy();
    }

    public synchronized static Handler getHandler() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "6db731b7434f2f8a78def4d87f9453e5", 4611686018427387904L)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "6db731b7434f2f8a78def4d87f9453e5");
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        // `synchronized` keeps concurrent first calls from creating two handlers; every later call
        // returns the same `SafeHandler`.
        if (handler == null) {
            handler = new SafeHandler(handlerThread.getLooper());
        }
        return handler;
    }


    /**
     * 注册消息监听器
     */
    public static void registerChannelListener(ConnectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, quickRedirect, true, "50e35743419b091d43759fa6de27dfa5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, quickRedirect, true, "50e35743419b091d43759fa6de27dfa5");
            return;
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        // Goes through the synchronized getter so the dispatcher written in `init` is read under
        // the class lock.
        getDispatcher().addListener(callback);
        XChannelLog.logToNetworkLog("registerChannelListener");
    }

    /**
     * 注销消息监听器
     */
    public static void unregisterChannelListener(ConnectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, quickRedirect, true, "c6a65c5faf13ab1219042f0789c06963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, quickRedirect, true, "c6a65c5faf13ab1219042f0789c06963");
            return;
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        getDispatcher().removeListener(callback);
        XChannelLog.logToNetworkLog("unregisterChannelListener");
    }

    /**
     * 绑定Url请求监听
     *
     * @param url                Url
     * @param requestJsonHandler 请求监听
     */
    public static void registerRequestListener(String url, RequestHandler requestJsonHandler) {
        if (PatchProxy.isSupport(new Object[]{url, requestJsonHandler}, null, quickRedirect, true, "d5e2f569226496b0085feeee1580bd22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, requestJsonHandler}, null, quickRedirect, true, "d5e2f569226496b0085feeee1580bd22");
            return;
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        // Handlers are keyed by URL in the dispatcher; the URL is also written to the network log.
        getDispatcher().registerRequestHandler(url, requestJsonHandler);
        XChannelLog.logToNetworkLog("registerRequestListener url:" + url);
    }

    /**
     * 必须确保该方法和上一次绑定事件相匹配
     *
     * @param url Url
     */
    public static void unregisterRequestListener(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, quickRedirect, true, "bde43609b2583a2621a8825a36ffb584", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, quickRedirect, true, "bde43609b2583a2621a8825a36ffb584");
            return;
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        // Removal is by URL only, so whichever handler is currently bound to that URL is dropped.
        getDispatcher().unregisterRequestHandler(url);
        XChannelLog.logToNetworkLog("unregisterRequestListener url:" + url);
    }

    /**
     * Returns null only if called before `init`, which the public callers rule out with their
     * guards.
     */
    private static synchronized MessageDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * 设置内部日志的开启状态，当前总是关闭。
     */
    public static void setLogEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, null, quickRedirect, true, "a8b30c984bd667702c2dca084acd18cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, null, quickRedirect, true, "a8b30c984bd667702c2dca084acd18cd");
            return;
        }
        XChannelLog.setEnabled(false);
    }

    /**
     * 设置app是否处于前台，可加快重新回到前台时网络重连。
     */
    public static void setAppForeground(boolean foreground) {
        if (PatchProxy.isSupport(new Object[]{foreground ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "eb7c4bac07125fae735926460b7ba44d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{foreground ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "eb7c4bac07125fae735926460b7ba44d");
            return;
        }
        if (!initialized.get()) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("please call init(...) first");
        }
        // The foreground state is recorded before any reconnect, so reporting sees the new state
        // first.
        ReportContext.getInstance().setState(foreground);
        if (foreground) {
            XChannelLog.logToNetworkLog("app foreground");
            // Only the move to foreground forces an immediate reconnect; going to background only
            // logs.
            connection.reconnectImmediately();
        } else {
            XChannelLog.logToNetworkLog("app background");
        }
    }

    @NonNull
    public static synchronized PublishInfoProvider getInfoProvider() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "223dd978b8ceb0771df299203e8b9537", 4611686018427387904L)) {
            return (PublishInfoProvider) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "223dd978b8ceb0771df299203e8b9537");
        }
        // Once cached, the host is not consulted again, so later changes on the host side are not
        // seen here.
        if (publishConfig != null) {
            return publishConfig;
        }
        // `host` is null only before `init` has run, so this is the not-initialized check for the
        // getter.
        if (host == null) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("IXChannelHost is null! please see init()");
        }
        // The assignment both caches and returns the provider; for example, the first call stores
        // `host.getPublishInfo()` and every later call returns that same object.
        return publishConfig = host.getPublishInfo();
    }

    @NonNull
    public static synchronized RequestInterceptor getRequestInterceptor() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "342a3e3b7c8ac3e769b2b5b1e5f6f6a0", 4611686018427387904L)) {
            return (RequestInterceptor) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "342a3e3b7c8ac3e769b2b5b1e5f6f6a0");
        }
        if (publishInfo != null) {
            return publishInfo;
        }
        // Same pre-`init` check as `getInfoProvider`, with the same message.
        if (host == null) {
            XChannelLog.logToNetworkLog("please init first");
            throw new IllegalStateException("IXChannelHost is null! please see init()");
        }
        // Caches the interceptor from the host on first use; later calls return it from
        // `publishInfo` without asking the host.
        return publishInfo = host.getInterceptor();
    }
}
