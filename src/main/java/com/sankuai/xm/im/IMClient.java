package com.sankuai.xm.im;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.BaseToolsInitTask;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.base.init.InitDispatcher;
import com.sankuai.xm.integration.ProxyManager;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.QueryMessagesTask;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.InsMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.extendwrapper.WrapperInitializer;
import com.sankuai.xm.im.transfer.download.DownloadManager;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.login.LoginLifecycleObserver;
import com.sankuai.xm.login.LoginModule;
import com.sankuai.xm.login.extendimpl.LoginExtend;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;
import com.sankuai.xm.login.beans.LoginResult;
import com.sankuai.xm.login.manager.LoginListener;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The IM SDK's entry point: set up once with the app id and environment, then log in with the
 * user's IM uid and token. It keeps the connection state, hands each incoming message to the
 * listeners registered for its channel, and owns the user's media and cache folders.
 */
public class IMClient implements LoginListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IMClient";
    /** Data frames of this type carry one message as JSON. */
    public static final int DATA_TYPE_MESSAGE = 1;
    /** Listeners registered under this channel receive the messages of every channel. */
    public static final short ALL_CHANNELS = -1;
    /** Failure codes of a file download: it failed, it was cancelled. */
    public static final int DOWNLOAD_FAILED = -1;
    public static final int DOWNLOAD_CANCELLED = 15;

    private static final IMClient INSTANCE = new IMClient();

    /** Uid of the logged-in user; 0 before login. */
    public volatile long uid;
    public final Set<Short> supportChannels = new CopyOnWriteArraySet<>();
    public final LoginModule connectionManager = LoginModule.InstanceHolder.instance;

    private volatile Context context;
    private volatile boolean localCleanEnabled = true;
    private final TimeCorrector timeCorrector = new TimeCorrector();
    private final MessageCenter messageCenter = new MessageCenter(this);
    private final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final Map<Short, List<SessionMessageListener>> sessionListeners = new ConcurrentHashMap<>();
    private final List<OnlineMessageListener> onlineListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Future<?>> downloads = new ConcurrentHashMap<>();
    private final ExecutorService downloadExecutor = Executors.newFixedThreadPool(2);

    protected IMClient() {
    }

    public static IMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the SDK up for the app: its IM app id, the server environment and the channels it
     * takes messages of. Later calls only change the environment.
     */
    public synchronized void init(Context context, short appId, EnvType envType, short... channels) {
        boolean first = this.context == null;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConnectParams params = new ConnectParams();
        params.context = this.context;
        params.appId = appId;
        params.environment = envType != null ? envType : EnvType.ENV_RELEASE;
        connectionManager.init(params);
        for (short channel : channels) {
            supportChannels.add(channel);
        }
        if (first) {
            // The SDK's log and network state, then the activity lifecycle, its preference store
            // and the database manager.
            BaseToolsInitTask baseTools = new BaseToolsInitTask();
            baseTools.bindValue(params);
            InitDispatcher.getInstance().register(baseTools);
            // The SDK's services (log, config, monitor, platform, threads) behind the extend wrappers.
            WrapperInitializer.installTargets(new LoginExtend(this.context, appId));
            LoginLifecycleObserver.toggleLifecycle(this.context, true);
            connectionManager.getDispatcher().addListener(this);
            HttpUrlConnectionManager.setupSharkScheduler().init(this.context);
            // The integrations the manifest names (media picker, previewer, KNB, ...).
            ProxyManager.initialize(params);
        }
    }

    public boolean isUninitialized() {
        return context == null;
    }

    public Context getContext() {
        return context;
    }

    public short getAppId() {
        return connectionManager.getAppId();
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return uid;
    }

    public NetworkSetting getEnvSetting() {
        return NetworkSetting.getInstance();
    }

    public MessageCenter getMessageCenter() {
        return messageCenter;
    }

    public TimeCorrector getTimeCorrector() {
        return timeCorrector;
    }

    public boolean isLocalCleanEnabled() {
        return localCleanEnabled;
    }

    public void setLocalCleanEnabled(boolean enabled) {
        this.localCleanEnabled = enabled;
    }

    /** Logs in and connects; the outcome reaches the connect listeners. */
    public void connect(long uid, String token) {
        if (isUninitialized()) {
            Log.w(TAG, "connect before init");
            return;
        }
        // the user logging in: what they send carries this uid even while the server refuses the login
        this.uid = uid;
        connectionManager.login(uid, token);
    }

    public void disconnect() {
        connectionManager.disconnect();
    }

    public ConnectStatus getConnectStatus() {
        return connectionManager.getConnectStatus();
    }

    public void addConnectListener(ConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeConnectListener(ConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void registerSessionMessageListener(short channel, SessionMessageListener listener) {
        if (listener == null) {
            return;
        }
        List<SessionMessageListener> listeners = sessionListeners.get(channel);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            sessionListeners.put(channel, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterSessionMessageListener(short channel, SessionMessageListener listener) {
        List<SessionMessageListener> listeners = sessionListeners.get(channel);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void registerOnlineMessageListener(OnlineMessageListener listener) {
        if (listener != null && !onlineListeners.contains(listener)) {
            onlineListeners.add(listener);
        }
    }

    public void unregisterOnlineMessageListener(OnlineMessageListener listener) {
        onlineListeners.remove(listener);
    }

    /**
     * The limit stored messages of the session older than stamp (0: the newest), oldest first, on
     * the database queue; none found answers null.
     */
    public void queryMessages(SessionId sessionId, long stamp, int limit, Callback<List<BaseMessage>> callback) {
        DBProxy.getInstance().execute(new QueryMessagesTask(messageCenter, sessionId, stamp, limit, 0, callback));
    }

    /**
     * Keeps received messages in the user's store and hands them to the listeners of their channel
     * and to those of all channels; instant (online-only) messages go to the online listeners. Messages of channels the app
     * does not take are dropped when it named any.
     */
    public void onMessagesReceived(List<BaseMessage> messages, boolean offline) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Map<Short, List<BaseMessage>> byChannel = new java.util.LinkedHashMap<>();
        List<InsMessage> instant = new ArrayList<>();
        for (BaseMessage message : messages) {
            if (message == null || (!supportChannels.isEmpty() && !supportChannels.contains(message.getChannel()))) {
                continue;
            }
            if (message instanceof InsMessage) {
                instant.add((InsMessage) message);
                continue;
            }
            List<BaseMessage> group = byChannel.get(message.getChannel());
            if (group == null) {
                group = new ArrayList<>();
                byChannel.put(message.getChannel(), group);
            }
            group.add(message);
        }
        for (Map.Entry<Short, List<BaseMessage>> entry : byChannel.entrySet()) {
            MessageCenter.saveMessages(entry.getValue());
            notifySessionListeners(sessionListeners.get(entry.getKey()), entry.getValue(), offline);
            notifySessionListeners(sessionListeners.get(ALL_CHANNELS), entry.getValue(), offline);
        }
        if (!instant.isEmpty()) {
            for (OnlineMessageListener listener : onlineListeners) {
                listener.onReceived(instant, offline);
            }
        }
    }

    private static void notifySessionListeners(List<SessionMessageListener> listeners, List<BaseMessage> messages, boolean offline) {
        if (listeners == null) {
            return;
        }
        for (SessionMessageListener listener : listeners) {
            listener.onReceived(messages, offline);
        }
    }

    // ---- LoginListener: events of the long connection ----

    @Override
    public void onConnectionChanged(boolean connected) {
        ConnectStatus status = connected ? ConnectStatus.CONNECTED : ConnectStatus.DISCONNECTED;
        for (ConnectListener listener : connectListeners) {
            listener.onStatusChanged(status);
        }
    }

    @Override
    public void onData(int type, byte[] data) {
        if (type != DATA_TYPE_MESSAGE) {
            return;
        }
        BaseMessage message = MessageCenter.decode(new String(data, java.nio.charset.Charset.forName("UTF-8")));
        if (message != null) {
            List<BaseMessage> messages = new ArrayList<>();
            messages.add(message);
            onMessagesReceived(messages, false);
        }
    }

    @Override
    public void onInfo(LoginResult loginResult) {
    }

    @Override
    public void onResult(long uid, int code) {
        if (code == 0) {
            this.uid = uid;
            // The user's store: messages, sessions, group permits.
            DBProxy.getInstance().open(context, uid);
        }
        for (ConnectListener listener : connectListeners) {
            listener.onConnected(code, code == 0 ? "success" : "failure", "login", connectionManager.getSessionId());
        }
    }

    @Override
    public void onStatus(int status) {
        for (ConnectListener listener : connectListeners) {
            listener.onLoginStatusChanged(status);
        }
    }

    // ---- files ----

    private File userRoot(boolean cache) {
        Context ctx = context;
        if (ctx == null) {
            return new File(System.getProperty("java.io.tmpdir"), "xm");
        }
        File base = cache ? ctx.getCacheDir() : ctx.getFilesDir();
        return new File(base, "xm/" + getAppId() + "_" + uid);
    }

    private static String typeFolder(int type) {
        switch (type) {
            case 2:
                return "voice";
            case 3:
                return "video";
            case 4:
                return "img";
            case 8:
                return "file";
            default:
                return "other";
        }
    }

    private static String ensure(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /** The folder kept files of the type (2 voice, 3 video, 4 image, 8 file) live in. */
    public String getFileDir(int type) {
        return ensure(new File(userRoot(false), typeFolder(type)));
    }

    /** The folder cached files of the type live in. */
    public String getCacheDir(int type) {
        return ensure(new File(userRoot(true), typeFolder(type)));
    }

    public String getMediaFolder(int type) {
        return getFileDir(type);
    }

    public String getThumbnailFolder() {
        return ensure(new File(userRoot(true), "thumbnail"));
    }

    /** Where the cached copy of the url's file (of the type) is kept. */
    public File getCacheFile(int type, String url) {
        String name = url == null ? "" : url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = Integer.toHexString(url == null ? 0 : url.hashCode());
        }
        return new File(getCacheDir(type), name);
    }

    public void downloadMediaFile(BaseMessage message, String url, String path, int priority) {
        downloadFile(message, url, path, priority);
    }

    /**
     * Downloads the url to path in the background; a download of the url already running wins. The
     * UI kit's download listeners hear its progress (percent) and outcome (a cancelled one with
     * DOWNLOAD_CANCELLED).
     */
    public void downloadFile(final BaseMessage message, final String url, final String path, int priority) {
        if (url == null || path == null || downloads.containsKey(url)) {
            return;
        }
        downloads.put(url, downloadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, new File(path));
                    DownloadManager.getInstance().notifySuccess(url, path);
                    ListenerManager.getInstance().notifyDownloadSuccess(url, path);
                } catch (IOException e) {
                    Log.w(TAG, "download of " + url + " failed: " + e.getMessage());
                    DownloadManager.getInstance().notifyFailure(url, path, e.getMessage());
                    ListenerManager.getInstance().notifyDownloadFailure(url,
                            Thread.currentThread().isInterrupted() ? DOWNLOAD_CANCELLED : DOWNLOAD_FAILED, e.getMessage());
                } finally {
                    downloads.remove(url);
                }
            }
        }));
    }

    public void cancelDownload(String url) {
        Future<?> running = url == null ? null : downloads.remove(url);
        if (running != null) {
            running.cancel(true);
        }
    }

    static void fetch(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File partial = new File(target.getPath() + ".part");
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            long total = connection.getContentLength();
            long done = 0;
            int shown = 0;
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress > shown) {
                        shown = progress;
                        ListenerManager.getInstance().notifyDownloadProgress(url, progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot move to " + target);
            }
        } finally {
            partial.delete();
            connection.disconnect();
        }
    }

    /** Server time as the client sees it: the local clock plus the offset the server reported. */
    public static final class TimeCorrector {
        private volatile long offset;

        public void setServerTime(long serverTime) {
            offset = serverTime - System.currentTimeMillis();
        }

        public long correct(long localTime) {
            return localTime + offset;
        }
    }

    /** The result of a call, null when it failed. */
    public abstract static class ResultCallback<T> implements Callback<T> {
        public abstract void onResult(T result);

        @Override
        public void onSuccess(T value) {
            onResult(value);
        }

        @Override
        public void onFailure(int code, String message) {
            onResult(null);
        }
    }

    public interface OperationCallback<T> extends Callback<T> {
    }

    public interface LoadCallback<T> {
        void onVCardLoaded(T info);
    }

    public interface SendMessageCallback {
        void onSuccess(BaseMessage message);

        void onFailure(BaseMessage message, int code);

        void onStatusChanged(BaseMessage message, int status);
    }

    public interface NoticeListener {
        void onNoticeReceived(List<?> notices);
    }

    public interface ConnectListener {
        void onStatusChanged(ConnectStatus status);

        void onLoginStatusChanged(int loginStatus);

        void onUserStatusChanged(long uid, int target);

        void onDisableChanged(boolean isDisable);

        void onConnected(long resCode, String resMsg, String event, String sessionId);
    }

    public interface SessionMessageListener {
        void onReceived(List<BaseMessage> messages, boolean offline);
    }

    public interface OnlineMessageListener {
        void onReceived(List<InsMessage> messages, boolean offline);
    }

    /** An element of the lists the client hands out for filtering. */
    public interface Entry {
    }
}
