package com.sankuai.xm.login;

import android.util.Log;

import com.sankuai.xm.base.AuthInfo2;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.login.beans.AccountLoginBean;
import com.sankuai.xm.login.beans.LoginBean;
import com.sankuai.xm.login.beans.LoginResult;
import com.sankuai.xm.login.beans.TokenLoginBean;
import com.sankuai.xm.login.manager.LoginListenerDispatcher;
import com.sankuai.xm.login.manager.lvs.LvsAddress;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.network.setting.NetworkSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM long connection: opens the socket to the server, authenticates with a token or an
 * account, and hands every data frame the server pushes to the login listeners. Frames are one
 * JSON object per line: {"op":"auth",...} to log in, {"op":"data","type":n,"body":"..."} for data,
 * {"op":"logoff"} to end the session.
 */
public final class LoginModule {
    private static final String TAG = "LoginModule";
    /** host:port of the long-connection server; without it the base URL's host on port 443. */
    public static final String SOCKET_PROPERTY = "xm.im.socket";
    static final int CONNECT_TIMEOUT_MILLIS = 10000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final class InstanceHolder {
        public static final LoginModule instance = new LoginModule();
    }

    private final LoginListenerDispatcher dispatcher = new LoginListenerDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ConnectParams params;
    private volatile ConnectStatus status = ConnectStatus.DISCONNECTED;
    private volatile boolean authed;
    private volatile Socket socket;
    private volatile LvsAddress currentAddress;
    private LoginBean loginBean;
    private String account;
    private String password;
    private String token;
    private long uid;
    private String sessionId;

    private LoginModule() {
    }

    public LoginListenerDispatcher getDispatcher() {
        return dispatcher;
    }

    public synchronized void init(ConnectParams connectParams) {
        this.params = connectParams;
        if (connectParams != null) {
            if (connectParams.uid != 0) {
                this.uid = connectParams.uid;
            }
            NetworkSetting.getInstance().setEnvType(connectParams.environment);
        }
    }

    public boolean isInitialized() {
        return params != null;
    }

    public short getAppId() {
        return params != null ? params.appId : 0;
    }

    public synchronized long getUid() {
        return uid;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    /** Who the connection is logged in as (uid 0 and no token before a login). */
    public synchronized AuthInfo2 getAuthInfo() {
        return new AuthInfo2(uid, getAppId(), token, sessionId);
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized void setAccount(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public EnvType getEnvironment() {
        return NetworkSetting.getInstance().getEnvType();
    }

    /** A new environment takes effect on the next connection: the current one is closed. */
    public void setEnvironment(EnvType envType) {
        if (envType == null || envType == getEnvironment()) {
            return;
        }
        NetworkSetting.getInstance().setEnvType(envType);
        disconnect();
    }

    /** Logs in with the user's IM uid and token. */
    public void login(long uid, String token) {
        TokenLoginBean bean = new TokenLoginBean();
        bean.token = token;
        synchronized (this) {
            this.uid = uid;
            this.token = token;
            this.loginBean = bean;
        }
        connect();
    }

    /** Logs in with an account name and password. */
    public void login(String account, String password) {
        AccountLoginBean bean = new AccountLoginBean();
        synchronized (this) {
            this.account = account;
            this.password = password;
            this.loginBean = bean;
        }
        connect();
    }

    /** The server address of the current (or last) connection. */
    public LvsAddress getCurrentAddress() {
        return currentAddress;
    }

    /**
     * The app came to the foreground (ActivityLifecycleHolder.STATE_FOREGROUND): a user who logged
     * in and lost the connection is connected again.
     */
    public void onLifecycleStateChanged(int state) {
        if (state == com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder.STATE_FOREGROUND
                && loginBean != null && status == ConnectStatus.DISCONNECTED) {
            connect();
        }
    }

    public ConnectStatus getConnectStatus() {
        return status;
    }

    public boolean isAuthed() {
        return authed;
    }

    public boolean isConnecting() {
        return status == ConnectStatus.CONNECTING;
    }

    /** Opens the connection unless one is open or opening; the outcome goes to the listeners. */
    public void connect() {
        synchronized (this) {
            if (status != ConnectStatus.DISCONNECTED) {
                return;
            }
            status = ConnectStatus.CONNECTING;
        }
        dispatcher.notifyStatus(LoginConstants.LoginState.CONNECTING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runConnection();
            }
        });
    }

    /** Ends the session on the server, then closes the connection. */
    public boolean logoff() {
        Socket current = socket;
        if (current == null || !authed) {
            return false;
        }
        try {
            JSONObject frame = new JSONObject();
            frame.put("op", "logoff");
            write(current, frame);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "logoff failed", e);
            disconnect();
            return false;
        }
        synchronized (this) {
            token = null;
        }
        disconnect();
        return true;
    }

    public void disconnect() {
        Socket current;
        synchronized (this) {
            current = socket;
            socket = null;
        }
        closeQuietly(current);
        setDisconnected();
    }

    /** Sends one data frame; false when there is no authenticated connection. */
    public boolean send(int type, byte[] body) {
        Socket current = socket;
        if (current == null || !authed) {
            return false;
        }
        try {
            JSONObject frame = new JSONObject();
            frame.put("op", "data");
            frame.put("type", type);
            frame.put("body", new String(body, UTF8));
            write(current, frame);
            return true;
        } catch (IOException | JSONException e) {
            Log.w(TAG, "send failed", e);
            disconnect();
            return false;
        }
    }

    /** The server address: the system property, else the base URL's host on port 443. */
    static LvsAddress resolveAddress() {
        String configured = System.getProperty(SOCKET_PROPERTY);
        if (configured != null && configured.lastIndexOf(':') > 0) {
            int colon = configured.lastIndexOf(':');
            try {
                return new LvsAddress(configured.substring(0, colon), (short) Integer.parseInt(configured.substring(colon + 1)));
            } catch (NumberFormatException e) {
                Log.w(TAG, "bad " + SOCKET_PROPERTY + ": " + configured);
            }
        }
        String host = URI.create(NetworkSetting.getInstance().getSetting().getBaseUrl(false)).getHost();
        return new LvsAddress(host, (short) 443);
    }

    private void runConnection() {
        LvsAddress address = resolveAddress();
        currentAddress = address;
        if (loginBean != null) {
            loginBean.setLvsServer(address);
        }
        Socket current = new Socket();
        try {
            current.connect(new InetSocketAddress(address.ip, address.port & 0xffff), CONNECT_TIMEOUT_MILLIS);
            synchronized (this) {
                socket = current;
            }
            write(current, buildAuthFrame());
            BufferedReader reader = new BufferedReader(new InputStreamReader(current.getInputStream(), UTF8));
            String line = reader.readLine();
            if (line == null || !handleAuthReply(new JSONObject(line))) {
                disconnect();
                return;
            }
            while ((line = reader.readLine()) != null) {
                JSONObject frame = new JSONObject(line);
                if ("data".equals(frame.optString("op"))) {
                    dispatcher.notifyData(frame.optInt("type"), frame.optString("body").getBytes(UTF8));
                } else if ("kick".equals(frame.optString("op"))) {
                    dispatcher.notifyCode(frame.optInt("code"));
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "connection to " + address + " ended: " + e.getMessage());
            dispatcher.notifyResult(getUid(), LoginConstants.ErrorCode.LVS_CONNECT_FAILED);
        }
        if (socket == current) {
            disconnect();
        } else {
            closeQuietly(current);
        }
    }

    private JSONObject buildAuthFrame() throws JSONException {
        JSONObject frame = new JSONObject();
        synchronized (this) {
            frame.put("op", "auth");
            frame.put("appId", getAppId());
            frame.put("uid", uid);
            if (token != null) {
                frame.put("token", token);
            }
            if (account != null) {
                frame.put("account", account);
                frame.put("password", password);
            }
        }
        return frame;
    }

    private boolean handleAuthReply(JSONObject reply) {
        int code = reply.optInt("code", LoginConstants.ErrorCode.LVS_CONNECT_FAILED);
        LoginResult result = LoginResult.ofResultCode(code);
        if (code != 0) {
            authed = false;
            // a wrong or expired token, else any other refusal
            boolean badToken = code == LoginConstants.ErrorCode.TOKEN_INVALID || code == LoginConstants.ErrorCode.TOKEN_EXPIRED;
            dispatcher.notifyStatus(badToken ? LoginConstants.LoginState.TOKEN_EXPIRED_STATE : LoginConstants.LoginState.LOGIN_FAILED);
            dispatcher.notifyInfo(result);
            dispatcher.notifyResult(getUid(), code);
            return false;
        }
        synchronized (this) {
            if (reply.has("uid")) {
                uid = reply.optLong("uid");
            }
            if (reply.has("token")) {
                token = reply.optString("token");
            }
            sessionId = reply.optString("session", null);
        }
        result.token = getToken();
        result.userId = String.valueOf(getUid());
        authed = true;
        status = ConnectStatus.CONNECTED;
        dispatcher.notifyStatus(LoginConstants.LoginState.LOGGED_IN);
        dispatcher.notifyInfo(result);
        dispatcher.notifyConnectionChanged(true);
        dispatcher.notifyResult(getUid(), 0);
        return true;
    }

    private void setDisconnected() {
        boolean wasConnected;
        synchronized (this) {
            wasConnected = status != ConnectStatus.DISCONNECTED;
            status = ConnectStatus.DISCONNECTED;
            authed = false;
        }
        if (wasConnected) {
            dispatcher.notifyStatus(LoginConstants.LoginState.IDLE);
            dispatcher.notifyConnectionChanged(false);
        }
    }

    private static void write(Socket target, JSONObject frame) throws IOException {
        OutputStream out = target.getOutputStream();
        synchronized (target) {
            out.write((frame.toString() + "\n").getBytes(UTF8));
            out.flush();
        }
    }

    private static void closeQuietly(Socket target) {
        if (target == null) {
            return;
        }
        try {
            target.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
