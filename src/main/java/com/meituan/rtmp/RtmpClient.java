/*
 * Wraps an RtmpConnection for publishing. start records a URL and posts a connect onto the
 * ConnectHandler, and the connection reports its progress back through the ConnectCallback,
 * ConnectListener2 and PublishListener methods implemented here. Each failure callback reports the
 * event through RtmpEventReporter, tells the optional ConnectListener via onPublishError, and
 * hands a numeric code to the ConnectRetryController, which can call back onRetryFailed.
 * onStateChange and onStreamClosed instead reset the RetryStrategy and cancel any pending retry.
 * Most methods first ask PatchProxy whether a redirect is registered for their key and, if so,
 * dispatch there and skip their own body.
 */
package com.meituan.rtmp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.connect.ConnectCallback;
import com.meituan.rtmp.connect.ConnectHandler;
import com.meituan.rtmp.connect.ConnectListener;
import com.meituan.rtmp.connect.ConnectListener2;
import com.meituan.rtmp.connect.ConnectRetryController;
import com.meituan.rtmp.connect.PublishListener;
import com.meituan.rtmp.connect.RtmpConnection;
import com.meituan.rtmp.report.ReportListener;
import com.meituan.rtmp.report.Reporter;
import com.meituan.rtmp.report.RtmpEventReporter;
import com.meituan.rtmp.retry.RetryStrategy;
import com.meituan.rtmp.utils.RtmpLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own connection callback: the RtmpConnection built in the constructor receives this
 * instance, and so does the ConnectRetryController. Posted runnables read the url, listener and
 * connection fields at the time they run.
 */
public final class RtmpClient implements ConnectCallback, ConnectListener2, PublishListener {

    /**
     * Passed to the PatchProxy guards of this class. The two anonymous runnables declare their own
     * separate static field with the same name.
     */
    public static ChangeQuickRedirect redirectHolder;

    /**
     * Created once in the constructor and never reassigned by this class. It is public, so other
     * code can reach it directly as well as through getConnection.
     */
    public RtmpConnection connection;
    /**
     * Thread that receives the posted connect and close tasks. It is also handed to the
     * ConnectRetryController and is the queue whose messages 32 and 33 are removed in onClosed.
     */
    private ConnectHandler handler;
    /**
     * Optional outward listener. Every use is null-checked, and clearListener sets it to null to
     * stop notifications.
     */
    ConnectListener listener;
    /**
     * Last URL given to start, null before that. Failure reports and the posted connect read it
     * when they run, not when start was called.
     */
    String url;
    /**
     * Holds the RetryStrategy (through its retryController field) that start unpauses and
     * resetRetryState clears. It stays null if a constructor redirect returns before creation.
     */
    ConnectRetryController retryController;
    /**
     * Copy of the flag last passed to setDebugEnabled, kept so copyDebugFrom can read it from
     * another client.
     */
    public boolean debugEnabled;

    /**
     * Static form of connect(url) under the same redirect key. It does nothing when already
     * connected. Otherwise it tells the listener the URL before starting the connect, so onRtmpUrl
     * comes before any callback the connect may trigger.
     */
    public static void accessConnect(RtmpClient client, String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        // When PatchProxy claims this key, the dispatched call stands in for the body and the
        // early return skips it. The same guard pattern opens most methods here, each with its own
        // key and argument array.
        if (PatchProxy.isSupport(objArr, client, changeQuickRedirect, false, "d7d372a6a5269d9db8eec48fb4d1749b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, client, changeQuickRedirect, false, "d7d372a6a5269d9db8eec48fb4d1749b");
            return;
        }
        // If already connected, the listener does not receive onRtmpUrl either; both steps are
        // skipped together.
        if (!client.connection.isConnected()) {
            ConnectListener connectListener = client.listener;
            if (connectListener != null) {
                connectListener.onRtmpUrl(url);
            }
            client.connection.connect(url);
        }
    }

    /**
     * Static read of the package-private controller field, so code holding a client can reach its
     * retry controller without an instance accessor.
     */
    public static ConnectRetryController accessRetryController(RtmpClient client) {
        return client.retryController;
    }

    /**
     * Static read of the stored URL. It returns null until start has set it.
     */
    public static String accessUrl(RtmpClient client) {
        return client.url;
    }

    /**
     * Static form of closeConnection with the same redirect key. Any IllegalStateException thrown
     * by close is caught, so callers never see it.
     */
    public static void accessClose(RtmpClient client) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, client, changeQuickRedirect, false, "2eeb03085990f73b83a95eb70f7d64ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, client, changeQuickRedirect, false, "2eeb03085990f73b83a95eb70f7d64ae");
            return;
        }
        try {
            // The null check covers a client whose four-argument constructor was redirected before
            // the connection was assigned.
            if (client.connection != null) {
                client.connection.close();
            }
        } catch (IllegalStateException unused) {
        }
    }

    /**
     * Delegates with a null RetryStrategy, so retry behaviour for this form depends on how
     * ConnectRetryController handles null. Its own guard runs only after the delegated constructor
     * has finished, so a redirect here cannot prevent the fields from being set.
     */
    public RtmpClient(ConnectHandler connectHandler, ConnectListener connectListener, RtmpConnection.RtmpConnectionListener rtmpConnectionListener) {
        this(connectHandler, connectListener, rtmpConnectionListener, null);
        Object[] objArr = {connectHandler, connectListener, rtmpConnectionListener};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e8fbba8441bb7e5e27e724ee0e7e544", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e8fbba8441bb7e5e27e724ee0e7e544");
            return;
        }
    }

    /**
     * The connection is built with this client as its callback and given the
     * RtmpConnectionListener before the retry controller exists. Any callback the connection made
     * during construction would therefore find retryController still null.
     */
    public RtmpClient(ConnectHandler connectHandler, ConnectListener connectListener, RtmpConnection.RtmpConnectionListener rtmpConnectionListener, RetryStrategy retryStrategy) {
        Object[] objArr = {connectHandler, connectListener, rtmpConnectionListener, retryStrategy};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71837d96ccb3d24c63a3aaf26c3b513a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71837d96ccb3d24c63a3aaf26c3b513a");
            return;
        }
        this.handler = connectHandler;
        this.listener = connectListener;
        // The connection keeps this client and reports its connect and publish events to it.
        this.connection = new RtmpConnection(this);
        this.connection.connectionListener = rtmpConnectionListener;
        // The retry controller is only created when neither setup hook is patched.
        Object[] objArr2 = {retryStrategy};
        ChangeQuickRedirect changeQuickRedirect2 = redirectHolder;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3b23df05b0643482016cff32942d244c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3b23df05b0643482016cff32942d244c");
            return;
        }
        Object[] objArr3 = {retryStrategy};
        ChangeQuickRedirect changeQuickRedirect3 = redirectHolder;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "ea0d352a7d7506c39b32ebc67da1e9b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "ea0d352a7d7506c39b32ebc67da1e9b4");
            return;
        }
        this.retryController = new ConnectRetryController(this.handler, this, retryStrategy);
    }

    /**
     * Same double guard as the constructor, followed by building the controller from the handler,
     * this client and the strategy. Either redirect leaves retryController as it was.
     */
    private void setupRetryController(RetryStrategy retryStrategy) {
        Object[] objArr = {retryStrategy};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b23df05b0643482016cff32942d244c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b23df05b0643482016cff32942d244c");
            return;
        }
        Object[] objArr2 = {retryStrategy};
        ChangeQuickRedirect changeQuickRedirect2 = redirectHolder;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ea0d352a7d7506c39b32ebc67da1e9b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ea0d352a7d7506c39b32ebc67da1e9b4");
            return;
        }
        this.retryController = new ConnectRetryController(this.handler, this, retryStrategy);
    }

    /**
     * Stores the listener on the object returned by Reporter.getInstance(), not on this client.
     * clearListener does not touch it.
     */
    public final void setReportListener(ReportListener reportListener) {
        Object[] objArr = {reportListener};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6cbde048b82ba184a729f4ae13bf53b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6cbde048b82ba184a729f4ae13bf53b");
        } else {
            Reporter.getInstance().listener = reportListener;
        }
    }

    /**
     * Inner step of setupRetryController, guarded only by the second key. It overwrites
     * retryController with a fresh controller built from the current handler.
     */
    private void createRetryController(RetryStrategy retryStrategy) {
        Object[] objArr = {retryStrategy};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea0d352a7d7506c39b32ebc67da1e9b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea0d352a7d7506c39b32ebc67da1e9b4");
        } else {
            this.retryController = new ConnectRetryController(this.handler, this, retryStrategy);
        }
    }

    /**
     * Records the URL at once but does the connect on the handler thread. The posted task reads
     * this.url when it runs. If start("a") is followed by start("b") before the first task runs,
     * both tasks connect to "b", and the second connects only if isConnected is still false by
     * then.
     */
    @Override
    public final void start(String newUrl) {
        Object[] objArr = {newUrl};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a31804ae2ce5e95cfebc953a60c978cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a31804ae2ce5e95cfebc953a60c978cb");
            return;
        }
        this.url = newUrl;
        this.handler.post(new Runnable() {
            // Redirect table for this anonymous task, separate from RtmpClient.redirectHolder.
            public static ChangeQuickRedirect redirectHolder;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirectHolder;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0491a428568bc393b77e7e9c30e42922", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0491a428568bc393b77e7e9c30e42922");
                    return;
                }
                // Inlined controller method under the controller's key. It clears the strategy's
                // paused flag and calls cancelPendingRetry before the new attempt. A redirect at
                // the controller level skips both steps but still lets the connect below run.
                ConnectRetryController controller = RtmpClient.this.retryController;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = ConnectRetryController.patchRedirect;
                if (PatchProxy.isSupport(objArr2, controller, changeQuickRedirect2, false, "8a7876bf6d8a48c6e3f44ef832fbb5fc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, controller, changeQuickRedirect2, false, "8a7876bf6d8a48c6e3f44ef832fbb5fc");
                } else {
                    // Field of type RetryStrategy held by the controller; its state is changed
                    // directly here instead of through a controller method.
                    RetryStrategy retryStrategy = controller.retryController;
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = RetryStrategy.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, retryStrategy, changeQuickRedirect3, false, "5449b9799bf67f1fda69a3c976922461", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, retryStrategy, changeQuickRedirect3, false, "5449b9799bf67f1fda69a3c976922461");
                    } else {
                        retryStrategy.paused = false;
                        retryStrategy.cancelPendingRetry();
                    }
                }
                // Inlined connect(url) under that method's key. A redirect here returns from run,
                // which skips the connect but not the strategy reset above.
                RtmpClient rtmpClient = RtmpClient.this;
                String currentUrl = rtmpClient.url;
                Object[] objArr4 = {currentUrl};
                ChangeQuickRedirect changeQuickRedirect4 = RtmpClient.redirectHolder;
                if (PatchProxy.isSupport(objArr4, rtmpClient, changeQuickRedirect4, false, "d7d372a6a5269d9db8eec48fb4d1749b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, rtmpClient, changeQuickRedirect4, false, "d7d372a6a5269d9db8eec48fb4d1749b");
                    return;
                }
                // The URL comes from the field read just above, so the listener and the connection
                // receive the same value.
                if (!rtmpClient.connection.isConnected()) {
                    if (rtmpClient.listener != null) {
                        rtmpClient.listener.onRtmpUrl(currentUrl);
                    }
                    rtmpClient.connection.connect(currentUrl);
                }
            }
        });
    }

    /**
     * Private twin of accessConnect with the same key and steps. start's runnable repeats these
     * steps inline rather than calling it.
     */
    private void connect(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7d372a6a5269d9db8eec48fb4d1749b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7d372a6a5269d9db8eec48fb4d1749b");
        } else if (!this.connection.isConnected()) {
            ConnectListener connectListener = this.listener;
            if (connectListener != null) {
                connectListener.onRtmpUrl(url);
            }
            this.connection.connect(url);
        }
    }

    /**
     * Delegates to the connection each time; no connection state is cached in this class.
     */
    @Override
    public final boolean isConnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f49a90e31750c413a1f91adc1ba77fd5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f49a90e31750c413a1f91adc1ba77fd5")).booleanValue();
        }
        return this.connection.isConnected();
    }

    /**
     * Returns the numeric code of the connection's current status object. The meaning of each code
     * belongs to that status type.
     */
    public final int getStatusCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1e4af2e428925fe2af6105b88720678", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1e4af2e428925fe2af6105b88720678")).intValue();
        }
        return this.connection.status.getCode();
    }

    /**
     * Passes the caller's array, length and timestamp unchanged to the connection's writeBytes,
     * and returns its boolean result.
     */
    @Override
    public final boolean writeBytes(byte[] data, int length, long timestamp) {
        Object[] objArr = {data, Integer.valueOf(length), Long.valueOf(timestamp)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92c5ec2acb74ce37ad612562fa92a5de", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92c5ec2acb74ce37ad612562fa92a5de")).booleanValue();
        }
        return this.connection.writeBytes(data, length, timestamp);
    }

    /**
     * Takes the same arguments as writeBytes but routes them to the connection's offerBytes. The
     * two delegates differ only in which RtmpConnection method they reach.
     */
    @Override
    public final boolean offerBytes(byte[] data, int length, long timestamp) {
        Object[] objArr = {data, Integer.valueOf(length), Long.valueOf(timestamp)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c10b4dcfaa3517265b8944fb699e17e2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c10b4dcfaa3517265b8944fb699e17e2")).booleanValue();
        }
        return this.connection.offerBytes(data, length, timestamp);
    }

    /**
     * Returns the connection's own AtomicInteger object, not a snapshot, so callers see later
     * changes and can change the count themselves.
     */
    public final AtomicInteger getPendingCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88e98fe60ee081e49ac7cb130630ebd0", 4611686018427387904L)) {
            return (AtomicInteger) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88e98fe60ee081e49ac7cb130630ebd0");
        }
        return this.connection.pendingCount;
    }

    /**
     * Has no redirect guard, unlike most methods here, and goes straight to the connection.
     */
    public final boolean isFull() {
        return this.connection.isFull();
    }

    public final RtmpConnection getConnection() {
        return this.connection;
    }

    /**
     * Same body and key as accessClose. onPublishStart's posted task repeats it inline.
     */
    private void closeConnection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eeb03085990f73b83a95eb70f7d64ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eeb03085990f73b83a95eb70f7d64ae");
            return;
        }
        try {
            if (this.connection != null) {
                this.connection.close();
            }
        } catch (IllegalStateException unused) {
        }
    }

    /**
     * Closes the retry controller at once on the calling thread, then posts the connection close
     * to the handler. The close itself therefore happens on the handler thread, after the
     * controller is already shut.
     */
    @Override
    public final void onPublishStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d027836778ab4c93d7b2ca970bf3340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d027836778ab4c93d7b2ca970bf3340");
            return;
        }
        // Done before the post, so the retry controller is closed even if the posted task is later
        // redirected.
        this.retryController.close();
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect redirectHolder;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirectHolder;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70b79510fe46cb23711ff2f44b28c6bb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70b79510fe46cb23711ff2f44b28c6bb");
                    return;
                }
                RtmpClient rtmpClient = RtmpClient.this;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = RtmpClient.redirectHolder;
                // Inlined closeConnection under its key. A redirect there skips only the
                // connection close; the retry controller was already closed above.
                if (PatchProxy.isSupport(objArr2, rtmpClient, changeQuickRedirect2, false, "2eeb03085990f73b83a95eb70f7d64ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, rtmpClient, changeQuickRedirect2, false, "2eeb03085990f73b83a95eb70f7d64ae");
                    return;
                }
                try {
                    if (rtmpClient.connection != null) {
                        rtmpClient.connection.close();
                    }
                } catch (IllegalStateException unused) {
                }
            }
        });
    }

    /**
     * The boolean goes into the argument array as a Byte, 1 or 0, the same encoding used in
     * onStateChange and onStatus. RtmpLog.setDebugEnabled is a static call, so the switch is not
     * scoped to this client.
     */
    public final void setDebugEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30881a35b905c9187d715d08d4348061", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30881a35b905c9187d715d08d4348061");
            return;
        }
        this.debugEnabled = enabled;
        RtmpLog.setDebugEnabled(enabled);
    }

    /**
     * Shared tail of the connect-stage failure callbacks. The listener is told first via
     * onPublishError, then the code goes to the retry controller. Example: onUrlInvalid gives the
     * listener (101, "url is invalid"), followed by retryController.onError(101).
     */
    private void retryOnConnectFail(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19082e63349265644fc010ff50a64298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19082e63349265644fc010ff50a64298");
            return;
        }
        RtmpLog.logInfo("connect rtmp fail need retry");
        // Notification comes before scheduling, so the listener hears about the failure before the
        // controller acts on it.
        notifyConnectFail(code, message);
        scheduleRetry(code);
    }

    /**
     * Same two steps as retryOnConnectFail, reached from the disconnect-stage callbacks. Only the
     * log line differs.
     */
    private void retryOnDisconnect(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "645156b082e58956f74cee252fb0cd0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "645156b082e58956f74cee252fb0cd0c");
            return;
        }
        RtmpLog.logInfo("disconnect need retry");
        notifyConnectFail(code, message);
        scheduleRetry(code);
    }

    /**
     * Inlined controller method: resets the strategy's retry count, cancels a pending retry, then
     * calls onClosed on the controller's connectListener. A redirect at the strategy level still
     * reaches onClosed; a redirect at the controller level returns before all three.
     */
    private void resetRetryState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62f44793a5306f744e0d2bda885ebd38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62f44793a5306f744e0d2bda885ebd38");
            return;
        }
        ConnectRetryController controller = this.retryController;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = ConnectRetryController.patchRedirect;
        if (PatchProxy.isSupport(objArr2, controller, changeQuickRedirect2, false, "57dc4d14650d4961cbbcc7480c4ae3a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, controller, changeQuickRedirect2, false, "57dc4d14650d4961cbbcc7480c4ae3a1");
            return;
        }
        RetryStrategy retryStrategy = controller.retryController;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = RetryStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, retryStrategy, changeQuickRedirect3, false, "c95d4b69f0f3aab29f3e6102f1660f04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, retryStrategy, changeQuickRedirect3, false, "c95d4b69f0f3aab29f3e6102f1660f04");
        } else {
            retryStrategy.resetRetryCount();
            retryStrategy.cancelPendingRetry();
        }
        controller.connectListener.onClosed();
    }

    /**
     * Forwards to the listener's onReconnecting. onConnected repeats these steps inline under the
     * same key.
     */
    private void notifyConnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e3ead5f0383092e2106eb2fdbb68dd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e3ead5f0383092e2106eb2fdbb68dd0");
            return;
        }
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onReconnecting();
        }
    }

    /**
     * The single point where a failure code reaches the retry controller; both retry paths end
     * here.
     */
    private void scheduleRetry(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "134224a68f7c49c69c5bc13eeffb2468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "134224a68f7c49c69c5bc13eeffb2468");
        } else {
            this.retryController.onError(code);
        }
    }

    /**
     * Unlike the other connect-stage failures, this one is not reported to RtmpEventReporter. It
     * goes straight to the retry path with code 101.
     */
    @Override
    public final void onUrlInvalid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be5ec8a41a39495494939164b8465b90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be5ec8a41a39495494939164b8465b90");
        } else {
            retryOnConnectFail(101, "url is invalid");
        }
    }

    /**
     * Runs its own guard and then notifyConnected's guard and body inline. A redirect on either
     * key suppresses the onReconnecting call.
     */
    @Override
    public final void onConnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3438b64efd60dcb14aad14cd34f32f1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3438b64efd60dcb14aad14cd34f32f1c");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirectHolder;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0e3ead5f0383092e2106eb2fdbb68dd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0e3ead5f0383092e2106eb2fdbb68dd0");
            return;
        }
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onReconnecting();
        }
    }

    /**
     * Keeps the connection's own code and message. The report includes serverInfo and is sent
     * before the retry path runs.
     */
    @Override
    public final void onFailure(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e64afb72cf6beb56470221a1d65653f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e64afb72cf6beb56470221a1d65653f");
            return;
        }
        RtmpEventReporter.reportSocketConnectFail(this.url, code, message, serverInfo());
        retryOnConnectFail(code, message);
    }

    /**
     * Reported as a handshake failure and retried under the fixed code 122, whatever the message
     * says.
     */
    @Override
    public final void onWarning(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bac95b70d8b05c5d979b1ee3270885fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bac95b70d8b05c5d979b1ee3270885fe");
            return;
        }
        RtmpEventReporter.reportHandshakeFail(this.url, message, serverInfo());
        retryOnConnectFail(122, message);
    }

    /**
     * Logs the state together with the URL, then resets retry state in both cases, whether
     * connected is true or false.
     */
    @Override
    public final void onStateChange(boolean connected) {
        Object[] objArr = {Byte.valueOf(connected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77be86c85586e967b72136e1a4d73ef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77be86c85586e967b72136e1a4d73ef7");
            return;
        }
        RtmpEventReporter.logConnectRepeat(connected, this.url);
        resetRetryState();
    }

    /**
     * Reported as a connect failure and retried under code 123 with the incoming message.
     */
    @Override
    public final void onInfo(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ecc09e202778a58f8da5646093798f5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ecc09e202778a58f8da5646093798f5f");
            return;
        }
        RtmpEventReporter.reportConnectFail(this.url, message, serverInfo());
        retryOnConnectFail(123, message);
    }

    /**
     * Report only: there is no retry and no listener call.
     */
    @Override
    public final void onStartReport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be15a34b156b1d9cbe0cc04753868642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be15a34b156b1d9cbe0cc04753868642");
        } else {
            RtmpEventReporter.realConnect(this.url);
        }
    }

    /**
     * Logs, then retries under code 102 with a fixed message; nothing is sent to
     * RtmpEventReporter.
     */
    @Override
    public final void onStreamTypeInvalid2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5743cd4f5a5314cce23f2021096bbcb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5743cd4f5a5314cce23f2021096bbcb5");
            return;
        }
        RtmpLog.logInfo("[callback] onStreamTypeInvalid()");
        retryOnConnectFail(102, "publish type is invalid");
    }

    /**
     * The success flag goes only into the report. The retry runs with code 124 either way, so a
     * true flag still leads to a retry.
     */
    @Override
    public final void onStatus(boolean success, String message) {
        Object[] objArr = {Byte.valueOf(success ? (byte) 1 : 0), message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a940f50e1cf318ea3dbd7ac587c7e1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a940f50e1cf318ea3dbd7ac587c7e1a");
            return;
        }
        RtmpEventReporter.reportCreateStreamFail(this.url, success, message, serverInfo());
        retryOnConnectFail(124, message);
    }

    /**
     * Reports the stream end but starts no retry, unlike onSocketStreamEnd, which makes the same
     * report and then retries with 204.
     */
    @Override
    public final void onStreamEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ae5ce67d39b71cd2a7070acc531fc52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ae5ce67d39b71cd2a7070acc531fc52");
        } else {
            RtmpEventReporter.reportStreamEnd(this.url);
        }
    }

    /**
     * Reports publish success for the URL, then performs the same reset as onStateChange: count
     * cleared, pending retry cancelled, controller listener closed.
     */
    @Override
    public final void onStreamClosed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "760b724a67745a10bd503b7fda09bbaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "760b724a67745a10bd503b7fda09bbaf");
            return;
        }
        RtmpEventReporter.onPublishSuccess(this.url);
        resetRetryState();
    }

    /**
     * Disconnect-stage failure. The reporter takes the code before the URL here, and the retry
     * path keeps the original code.
     */
    @Override
    public final void onPublishFailure(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "158aa60bae64581f84b595a7cdf5642e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "158aa60bae64581f84b595a7cdf5642e");
            return;
        }
        RtmpEventReporter.reportSocketDisconnect(code, this.url, message);
        retryOnDisconnect(code, message);
    }

    /**
     * The argument array, the report and the retry all use 201 as the code. A null throwable gives
     * an empty message, so onPublishError never receives a null message from this path.
     */
    @Override
    public final void onException(int code, Throwable th) {
        Object[] objArr = {201, th};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9f1af1cd0264a10284df010d2e73a34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9f1af1cd0264a10284df010d2e73a34");
            return;
        }
        RtmpEventReporter.reportDisconnectError(201, this.url, th);
        retryOnDisconnect(201, th != null ? th.getMessage() : "");
    }

    /**
     * Reports the stream end, then retries as a disconnect with code 204 and a fixed message.
     */
    @Override
    public final void onSocketStreamEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f90d0e51e0fbfa2d9fe485aa2fb6cf14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f90d0e51e0fbfa2d9fe485aa2fb6cf14");
            return;
        }
        RtmpEventReporter.reportStreamEnd(this.url);
        retryOnDisconnect(204, "socket stream is end");
    }

    /**
     * Runs its own guard and then notifyClosed's guard and body inline. Messages 32 and 33 are
     * removed from the handler before the listener hears onDisconnected. The removal sits under
     * ConnectHandler's own redirect key, so a redirect there skips it without blocking the
     * listener call.
     */
    @Override
    public final void onClosed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "827930212b2288f1ef95bf113a979ad4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "827930212b2288f1ef95bf113a979ad4");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirectHolder;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e18f77af0df20317910e48679f9cfa7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e18f77af0df20317910e48679f9cfa7b");
            return;
        }
        ConnectHandler connectHandler = this.handler;
        if (connectHandler != null) {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ConnectHandler.redirect;
            if (PatchProxy.isSupport(objArr3, connectHandler, changeQuickRedirect3, false, "b0e481257a9510886006c3bd3338cf4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, connectHandler, changeQuickRedirect3, false, "b0e481257a9510886006c3bd3338cf4a");
            } else {
                connectHandler.removeMessages(32);
                connectHandler.removeMessages(33);
            }
        }
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onDisconnected();
        }
    }

    /**
     * Reports the final retry failure with the code, then repeats notifyRetryFailed inline under
     * its key. It ends in the listener's onRetryMaxTimesFail with that same code.
     */
    @Override
    public final void onRetryFailed(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6a6951f07fc7f71e1aeffbe1fc71352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6a6951f07fc7f71e1aeffbe1fc71352");
            return;
        }
        RtmpEventReporter.reportRetryFailure(this.url, code);
        Object[] objArr2 = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect2 = redirectHolder;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cf1d74ec230f0a89b8e6d7e6b26f3f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cf1d74ec230f0a89b8e6d7e6b26f3f8d");
            return;
        }
        RtmpLog.logInfo("[rt] retry many times fail");
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onRetryMaxTimesFail(code);
        }
    }

    /**
     * Same steps as the inlined part of onClosed. A null handler skips the message removal but
     * still notifies the listener.
     */
    private void notifyClosed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e18f77af0df20317910e48679f9cfa7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e18f77af0df20317910e48679f9cfa7b");
            return;
        }
        ConnectHandler connectHandler = this.handler;
        if (connectHandler != null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = ConnectHandler.redirect;
            if (PatchProxy.isSupport(objArr2, connectHandler, changeQuickRedirect2, false, "b0e481257a9510886006c3bd3338cf4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, connectHandler, changeQuickRedirect2, false, "b0e481257a9510886006c3bd3338cf4a");
            } else {
                connectHandler.removeMessages(32);
                connectHandler.removeMessages(33);
            }
        }
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onDisconnected();
        }
    }

    /**
     * Logs, then forwards the code to the listener when one is set. onRetryFailed repeats these
     * steps inline.
     */
    private void notifyRetryFailed(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf1d74ec230f0a89b8e6d7e6b26f3f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf1d74ec230f0a89b8e6d7e6b26f3f8d");
            return;
        }
        RtmpLog.logInfo("[rt] retry many times fail");
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onRetryMaxTimesFail(code);
        }
    }

    /**
     * Without a listener the failure is only logged, so a failure that arrives after clearListener
     * does not reach any caller through this path.
     */
    private void notifyConnectFail(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cabc50c88d283eb393775656521f5bc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cabc50c88d283eb393775656521f5bc0");
            return;
        }
        ConnectListener connectListener = this.listener;
        if (connectListener != null) {
            connectListener.onPublishError(code, message);
            return;
        }
        RtmpLog.logInfo("[rt] connect fail but listener is null~");
    }

    /**
     * Read from the connection at each report rather than cached, so every report carries what the
     * connection returns at that moment.
     */
    private String serverInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "add84639e154f456f381ba1cea95c99d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "add84639e154f456f381ba1cea95c99d");
        }
        return this.connection.getServerInfo();
    }

    /**
     * Has no guard. Afterwards every listener notification is skipped, and connect failures are
     * only logged.
     */
    public final void clearListener() {
        this.listener = null;
    }

    /**
     * Goes through setDebugEnabled, so both the field and the RtmpLog switch follow the other
     * client's flag.
     */
    public final void copyDebugFrom(RtmpClient other) {
        Object[] objArr = {other};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "550d3788f83fae64cdcdb6456b8d8436", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "550d3788f83fae64cdcdb6456b8d8436");
            return;
        }
        setDebugEnabled(other.debugEnabled);
    }

    /**
     * Writes directly to the connection's timeout field. The unit and the moment it is read are
     * decided by RtmpConnection.
     */
    public final void setTimeout(int timeout) {
        Object[] objArr = {Integer.valueOf(timeout)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2316e2b6d2880380187d20ab5a5ec4e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2316e2b6d2880380187d20ab5a5ec4e6");
            return;
        }
        this.connection.timeout = timeout;
    }

    /**
     * Only the redirect guard is present; when no redirect claims the call, the method ends after
     * the guard.
     */
    @Override
    public final void onAck(int retryCount) {
        Object[] objArr = {Integer.valueOf(retryCount)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23ef77bd486d69fe07dec5c1a12e8651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23ef77bd486d69fe07dec5c1a12e8651");
        }
    }
}
