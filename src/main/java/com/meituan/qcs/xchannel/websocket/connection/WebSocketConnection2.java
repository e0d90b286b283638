/*
 * Keeps one WebSocket session to the configured server URL alive and passes its events on to
 * registered listeners. start() posts a StartConnectTask to the global handler. connect() fills
 * request headers from the info provider, replaces the current WebSocketConnection and registers
 * this object as its callback. The callbacks decode frames into ping, pong, request and response
 * messages, while close and failure call scheduleReconnect(), which posts retryTask with a delay
 * that reconnectPolicy computes from retryCount. The running flag gates every retry path, so
 * destroy() stops further reconnects and closes the socket asynchronously.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gartadex.sharksocket.SharkSocket;
import com.meituan.android.httpdns.HostFailureCounter;
import com.meituan.android.httpdns.HttpDnsService;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.MessageCodec;
import com.meituan.qcs.xchannel.codec.PongMessage;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.config.HornConfigManager;
import com.meituan.qcs.xchannel.report.CarrierReporter;
import com.meituan.qcs.xchannel.report.ReportHelper;
import com.meituan.qcs.xchannel.util.XChannelLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Cookie;
import okhttp3.Headers;

import okio.ByteString;

public final class WebSocketConnection2 implements ConnectionListener2 {

    /**
     * Created lazily by getInstance(); the public constructor still allows separate instances.
     */
    private static WebSocketConnection2 instance;

    private static final long baseDelayMillis = 5 * 1000;

    private static final long maxDelayMillis = 10 * 1000;

    /**
     * Used both as the only entry in the HttpDns filter list and as the domain of the token
     * cookie.
     */
    public static final String host = "socket.example";
    /**
     * Upper bound on the attempt count passed to the backoff policy, so after 150 failures
     * computeDelay still receives 100.
     */
    private static final int maxRetryCount = 100;

    public String url;
    public String bizType;
    private String uid;
    private String token;
    private String deviceId;
    public String version;
    public String osv;
    private String net;
    public String deviceType;
    public String brand;
    public String model;
    public String manufacturer;
    public String platform;
    public String appType;

    private MessageCodec codec = MessageCodec.INSTANCE;

    /**
     * Volatile because connect() replaces it and closeConnection() nulls it while other methods
     * read it; send() copies it to a local before use.
     */
    volatile WebSocketConnection connection;

    /**
     * Attempts since the last successful open: incremented by connect(), reset to 0 by onOpen()
     * and StartConnectTask.
     */
    AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * True between start() and destroy(); every reconnect path checks it first, and compareAndSet
     * turns repeated start() or destroy() calls into no-ops.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Guarded by synchronizing on the list itself; events are dispatched over copies from
     * snapshotListeners().
     */
    private List<ConnectionListener> listeners = new ArrayList<>(1);

    public Context context;
    public SharkSocket socket;

    public WebSocketConnection2() {
    }

    public static synchronized WebSocketConnection2 getInstance() {
        if (instance == null) {
            instance = new WebSocketConnection2();
        }
        return instance;
    }

    /**
     * Must run after XChannelGlobal initialization and before start(). It creates the backoff
     * policy that scheduleReconnect() dereferences and the socket that connect() uses.
     */
    public final void init(Context context) {

        if (!XChannelGlobal.isInitialized()) {
            throw new IllegalStateException("please call init(...) first");
        }
        // Set before createClientBuilder(), because createDns() returns null without a context and
        // the socket would then be built without the HttpDns lookup.
        this.context = context;

        ConnectExecutor.getInstance().init();

        reconnectPolicy = new FibonacciBackoffPolicy();
        XChannelLog.logWarning("init connectTime:" + HornConfigManager.getInstance().getConnectTimeout()
                + " writeTime:" + HornConfigManager.getInstance().getWriteTimeout()
                + " readTime:" + HornConfigManager.getInstance().getReadTimeout());
        socket = createClientBuilder().build();

        url = XChannelGlobal.getInfoProvider().getServerUrl();
        deviceType = XChannelGlobal.getInfoProvider().getClientType();
        version = String.valueOf(XChannelGlobal.getInfoProvider().getProtocolVersion());
        bizType = XChannelGlobal.getInfoProvider().getSourceType();
        platform = XChannelGlobal.getInfoProvider().getPlatform();
        appType = String.valueOf(XChannelGlobal.getInfoProvider().getVersionCode());
        // Device strings are URL-encoded because they become HTTP header values; a null from the
        // provider or an encoding error gives "unknown" instead.
        try {
            brand = URLEncoder.encode(XChannelGlobal.getInfoProvider().getBrand(), "utf-8");
        } catch (Exception e) {
            brand = "unknown";
        }


        try {
            model = URLEncoder.encode(XChannelGlobal.getInfoProvider().getModel(), "utf-8");
        } catch (Exception e) {
            model = "unknown";
        }


        try {
            manufacturer = URLEncoder.encode(XChannelGlobal.getInfoProvider().getManufacturer(), "utf-8");
        } catch (Exception e) {
            manufacturer = "unknown";
        }


        try {
            osv = URLEncoder.encode(XChannelGlobal.getInfoProvider().getOsVersion(), "utf-8");
        } catch (Exception e) {
            osv = "unknown";
        }


    }

    public BackoffPolicy reconnectPolicy;

    /**
     * Timeouts are read from HornConfigManager in seconds; the interceptor and the DNS lookup both
     * receive this manager.
     */
    private SharkSocket.SharkSocketBuilder createClientBuilder() {
        SharkSocket.SharkSocketBuilder builder = new SharkSocket.SharkSocketBuilder();
        builder.connectTimeout(HornConfigManager.getInstance().getConnectTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(HornConfigManager.getInstance().getWriteTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(HornConfigManager.getInstance().getReadTimeout(), TimeUnit.SECONDS);
        // The socket-level ping interval is zero; onMessage() answers protocol-level Ping messages
        // itself.
        builder.pingInterval(0, TimeUnit.SECONDS);
        builder.addInterceptor(new GuardInterceptor(this));
        HttpDnsService httpDns = createDns();
        if (httpDns != null) {
            builder.dns(new HttpDnsLookup(this, httpDns));
        }
        return builder;
    }

    private HttpDnsService createDns() {
        if (context == null) {
            // context is null
            return null;
        }
        HostFailureCounter failureCounter = null;
        // The HttpDns filter is built from a list that holds only the fixed host.
        List<String> hostlist = new CopyOnWriteArrayList<>();
        hostlist.add(WebSocketConnection2.host);
        failureCounter = new HttpDnsWhiteList(this, hostlist);
        HttpDnsService.HttpDnsBuilder builder2 = new HttpDnsService.HttpDnsBuilder();
        builder2.filter = failureCounter;
        return builder2.build(context);
    }

    //empty check
    public final void setContext(Context context) {
        // Keeps the application context, so a shorter-lived context passed in is not retained;
        // null clears it.
        this.context = (context != null) ? context.getApplicationContext() : null;
    }

    public final Context getContext() {
        return context;
    }

    public final void addListener(ConnectionListener listener) {
        synchronized (listeners) {
            // Null and duplicate listeners are ignored, so each listener receives each event once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void removeListener(ConnectionListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public final void start() {
        // Only the first call after construction or after destroy() goes on; the connect itself
        // runs later on the global handler.
        if (!running.compareAndSet(false, true)) return;
        XChannelLog.logToNetworkLog("startAndAsync");
        XChannelGlobal.getHandler().post(new StartConnectTask(this));
    }

    private void closeConnection() {
        if (connection != null) {
            connection.destroy();
            connection = null;
        }
    }

    private void closeConnectionAsync() {
        if (connection != null) {
            // Captured before posting, because the posted close nulls connection and isActive()
            // would then be false; the disconnect report is sent only when the session was
            // connected.
            boolean active = isActive();
            XChannelGlobal.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    closeConnection();
                }
            });
            if (active) {
                ReportHelper.reportDisconnect(4);
            }
        }
    }

    private void cancelRetry() {
        Handler handler = XChannelGlobal.getHandler();
        if (handler != null) {
            // Removes every queued post of retryTask, both delayed and immediate.
            handler.removeCallbacks(retryTask);
        }
    }

    public final void destroy() {
        // Clearing running first makes any queued retryTask or later callback return early in
        // reconnect() or scheduleReconnect().
        if (!running.compareAndSet(true, false)) return;
        XChannelLog.logToNetworkLog("destroy");
        cancelRetry();
        closeConnectionAsync();
    }

    public final void reconnectImmediately() {
        if (!running.get()) {
            XChannelLog.logToNetworkLog("reconnectImmediately end with disable retry");
            return;
        }
        XChannelLog.logToNetworkLog("reconnectImmediately");
        // Posts with no delay; if a delayed retry is also queued, whichever runs first removes the
        // other.
        XChannelGlobal.getHandler().post(retryTask);
    }

    public final void scheduleReconnect() {
        if (!running.get()) {
            XChannelLog.logToNetworkLog("reconnectOnWaiting end with disable retry");
            return;
        }
        // Example: after three failed attempts retryCount is 3 and computeDelay(3) sets the wait;
        // the cap keeps the argument at 100 or less.
        int count = Math.min(retryCount.get(), maxRetryCount);
        long delay = reconnectPolicy.computeDelay(count);
        XChannelLog.logToNetworkLog("reconnectOnWaiting＝" + delay + " " + retryCount.get());
        XChannelGlobal.getHandler().postDelayed(retryTask, delay);
    }

    Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Inside the anonymous class this is the task itself, so an instance no longer held by
            // the field does nothing.
            if (this != retryTask) {
                XChannelLog.logToNetworkLog("retry task old");
                return;
            }
            // Drops other queued posts of this task so reconnectImmediately() and a pending
            // delayed retry do not cause two connects.
            XChannelGlobal.getHandler().removeCallbacks(this);
            reconnect();
        }
    };

    private void reconnect() {
        if (!running.get()) {
            XChannelLog.logToNetworkLog("reconnect end with disable retry");
            return;
        }
        XChannelLog.logToNetworkLog("reconnect start");
        // Any exception from building the request or connecting lands here and schedules another
        // attempt, for example a null header value rejected by OkHttp's header builder.
        try {
            connect();
        } catch (Exception e) {
            if (XChannelLog.isEnabled()) {
                e.printStackTrace();
            }
            XChannelLog.logToNetworkLog("connect exception");
            scheduleReconnect();
        }
    }

    void connect() {
        // A pending handshake or an open session makes this call a no-op, so overlapping retries
        // do not open a second socket.
        if (isConnecting()) {
            XChannelLog.logToNetworkLog("connect start end with connecting");
            return;
        }
        if (isActive()) {
            XChannelLog.logToNetworkLog("connect start end with isActive");
            return;
        }
        XChannelLog.logToNetworkLog("connecting");
        // Counted before the attempt, so the first failure after start() schedules with count 1.
        retryCount.incrementAndGet();
        // User, token, network type, device id and URL are read again on every attempt, so values
        // changed since the last try go into the new request.
        uid = XChannelGlobal.getInfoProvider().getUserId();
        token = XChannelGlobal.getInfoProvider().getAccessKey();
        net = XChannelGlobal.getInfoProvider().getNetworkType();
        deviceId = XChannelGlobal.getInfoProvider().getDeviceId();
        url = XChannelGlobal.getInfoProvider().getServerUrl();

        XChannelLog.logToNetworkLog("connect build request");
        Request.Builder builder = new Request.Builder();

        builder.url(url);

        Headers.Builder headers = new Headers.Builder();
        headers.add("v", version);
        // uid and the token cookie are sent only when non-empty; the other headers are always
        // added.
        if (!TextUtils.isEmpty(uid)) headers.add("uid", uid);
        headers.add("biztype", bizType);
        headers.add("deviceid", deviceId);
        headers.add("osv", osv);
        headers.add("brand", brand);
        headers.add("model", model);
        headers.add("manufacturer", manufacturer);
        headers.add("net", net);
        headers.add("devicetype", deviceType);
        headers.add("platform", platform);
        headers.add("apptype", appType);
        if (!TextUtils.isEmpty(token)) {
            // Only the cookie's name=value pair goes into the header; the domain set on the
            // builder is not sent.
            Cookie cookie = new Cookie.Builder().name("token").domain(host).value(token).build();
            headers.add("Cookie", cookie.name() + "=" + cookie.value());
        }
        builder.headers(headers.build());

        // Listeners get onOpen when the attempt starts, before the server answers; the handshake
        // result arrives later through onHttpResponse.
        List<ConnectionListener> listeners = snapshotListeners();
        for (ConnectionListener listener : listeners) {
            listener.onOpen(this);
        }

        reportConnectInfo();

        // Detaching from the old connection keeps its late callbacks from reaching this manager
        // once it is replaced.
        if (connection != null) {
            connection.removeListener(this);
        }
        connection = new WebSocketConnection();
        connection.addListener(this);
        XChannelLog.logToNetworkLog("trace_connect start at=" + connection.getConnectionId());
        connection.connect(builder.build(), socket);
    }

    public final boolean isActive() {
        return connection != null && connection.isConnected();
    }

    public final boolean isConnecting() {
        return connection != null && connection.isConnecting();
    }

    public final boolean isRetryEnabled() {
        return running.get();
    }

    @NonNull
    private List<ConnectionListener> snapshotListeners() {
        // Copying under the lock lets listeners add or remove themselves during dispatch without a
        // ConcurrentModificationException.
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    public final int send(Message2 message) {
        // The local copy keeps a concurrent close from nulling the field between the check and the
        // send. Returns -1 with no connection, otherwise whatever the connection's send returns.
        WebSocketConnection conn = connection;
        if (conn == null) return -1;
        int res = conn.send(ByteString.of(codec.encode(message)));
        if (res > 0) {
            List<ConnectionListener> listeners = snapshotListeners();
            for (ConnectionListener listener : listeners) {
            }
        }
        return res;
    }

    private void onRequestMessage(WebSocketConnection conn, RequestMessage message) {
        if (XChannelLog.isEnabled())
            XChannelLog.logWarning("onRequest.url=" + message.requestName);
        List<ConnectionListener> listeners = snapshotListeners();

        for (ConnectionListener listener : listeners) {
            listener.onRequest(this, conn, message);
        }
    }

    private void onResponseMessage(WebSocketConnection conn, ResponseMessage message) {
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("onResponse message at id=" + message.getMessageId() + ", msgCode=" + message.code + " connid=" + conn.getConnectionId());
        }
        List<ConnectionListener> listeners = snapshotListeners();

        for (ConnectionListener listener : listeners) {
            listener.onResponse(this, conn, message);
        }
    }

    private void onHeartbeatMessage(WebSocketConnection conn, PongMessage message) {
        List<ConnectionListener> listeners = snapshotListeners();

        for (ConnectionListener listener : listeners) {
            listener.onData(this, conn, message);
        }
    }

    @Override
    public final void onOpen(WebSocketConnection conn, Response response) {
        XChannelLog.logToNetworkLog("trace_connect onOpen connid=" + conn.getConnectionId());
        // A successful handshake resets backoff, so the next drop schedules again from count 1.
        retryCount.set(0);
        List<ConnectionListener> listeners = snapshotListeners();
        for (ConnectionListener listener : listeners) {
            listener.onHttpResponse(this, conn, response);
        }
    }

    @Override
    public final void onMessage(WebSocketConnection conn, ByteString bytes) {
        try {
            // Frames that decode to null are dropped; exceptions from decoding or from listeners
            // are logged here and do not reach the socket callback.
            Message2 message = codec.decode(bytes.asByteBuffer());
            if (message == null) {
                return;
            }
            switch (message.getOpCode()) {
                case Ping: {
                    // Each Ping is answered with a Pong through send(), which returns -1 if no
                    // connection is left.
                    send(new PongMessage());
                    break;
                }
                case Pong:
                    onHeartbeatMessage(conn, (PongMessage) message);
                    break;
                case Request:
                    onRequestMessage(conn, (RequestMessage) message);
                    break;
                case Response:
                    onResponseMessage(conn, (ResponseMessage) message);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            XChannelLog.logException(e);
        }
    }

    @Override
    public final void onClosed(WebSocketConnection conn, int code, String reason) {
        XChannelLog.logToNetworkLog("trace_connect onClosing at connid=" + conn.getConnectionId() + " code=" + code + " reason=" + (reason == null ? "" : reason));
        //登录设备数超限
        if (4001 == code) {
            XChannelLog.logToNetworkLog("you have been login in the other device!");
            destroy();
        } else {
            scheduleReconnect();
        }
        List<ConnectionListener> listeners = snapshotListeners();
        for (ConnectionListener listener : listeners) {
            listener.onClose(this, conn, code, reason);
        }

    }

    @Override
    public final void onFailure(WebSocketConnection conn, Throwable t, int code, String msg) {
        XChannelLog.logToNetworkLog("trace_connect onFailure connid=" + conn.getConnectionId() + " code=" + code + " msg=" + msg + " exception msg=" + (t != null ? t.getMessage() : ""));
        List<ConnectionListener> listeners = snapshotListeners();
        for (ConnectionListener listener : listeners) {
            listener.onFailure(this, conn, t, code, msg);
        }
        // Listeners are notified before the retry is scheduled; scheduleReconnect() returns early
        // after destroy().
        scheduleReconnect();

    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getBizType() {
        return bizType;
    }

    public final void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getOsv() {
        return osv;
    }

    public final void setOsv(String osv) {
        this.osv = osv;
    }

    public final String getNet() {
        return net;
    }

    public final void setNet(String net) {
        this.net = net;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final String getModel() {
        return model;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final String getManufacturer() {
        return manufacturer;
    }

    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    private void reportConnectInfo() {
        // Values come from the latest connect() and init(); an empty uid or token is reported as
        // an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("v", version);
        params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        params.put("biztype", bizType);
        params.put("deviceid", deviceId);
        params.put("osv", osv);
        params.put("brand", brand);
        params.put("model", model);
        params.put("manufacturer", manufacturer);
        params.put("net", net);
        params.put("devicetype", deviceType);
        params.put("platform", platform);
        params.put("token", TextUtils.isEmpty(token) ? "" : token);
        // Setting the value through a HashMap entry updates the map in place, so the report sees
        // empty strings instead of nulls.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        CarrierReporter.report("connect_info", params);
    }
}
