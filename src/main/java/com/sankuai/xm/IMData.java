/*
 * Holds a single lazily created instance that forwards connection, login and state queries to
 * LoginModule's shared instance. init packs its arguments into ConnectParams, passes them through
 * connectWithParams to LoginModule.init and the inherited handleConnectParams, and then registers
 * this handler with InitDispatcher. Most calls first check isInitialized() and, until it reports
 * true, only log a warning and return false or null where there is a result. The login and logout
 * callbacks, and their typed twins syncData and clearData, tie authentication to DataProcessor:
 * sync runs only when LoginModule reports authed, and clear runs unconditionally.
 */
package com.sankuai.xm;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.AuthInfo2;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.base.init.InitDispatcher;
import com.sankuai.xm.coredata.processor.DataProcessor;
import com.sankuai.xm.login.LoginModule;
import com.sankuai.xm.network.setting.EnvType;

/**
 * Final with a private constructor, so InstanceHolder makes the only instance; every method except
 * getName and onReconnect first passes the static redirect field and its arguments to
 * PatchProxy.isSupport and, when that returns true, returns accessDispatch's result in place of
 * running its own body.
 */
public final class IMData extends DataHandler {
    public static ChangeQuickRedirect redirect;

    /**
     * Holder idiom: instance is built when InstanceHolder is first initialized, which happens on
     * the first getInstance call, so creation is lazy and relies on class initialization rather
     * than explicit locking.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect redirect;
        private static IMData instance = new IMData();

        public InstanceHolder() {
        }

        public static IMData get() {
            return instance;
        }
    }

    /**
     * Static redirect check (null target, static flag true); when no redirect applies, the
     * holder's instance is returned, so repeated calls yield the same object.
     */
    public static IMData getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "83fbac4b98df1f56c25b8eeb4e9061ec", 4611686018427387904L) ? (IMData) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "83fbac4b98df1f56c25b8eeb4e9061ec") : InstanceHolder.get();
    }

    private IMData() {
    }

    /**
     * Overload that delegates with uid 0, so the ConnectParams built by the four-argument init
     * carry no user id.
     */
    public final void init(Context context, short s, EnvType envType) {
        Object[] objArr = {context, Short.valueOf(s), envType};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a859944f699632c44ec62724ad5640d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a859944f699632c44ec62724ad5640d");
        } else {
            init(context, s, envType, 0L);
        }
    }

    /**
     * Call this before login, connect and the query methods, since they do nothing until
     * isInitialized() reports true.
     */
    public final void init(Context context, short s, EnvType envType, long j) {
        Object[] objArr = {context, Short.valueOf(s), envType, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09e50628ed8c4a8b1c15d266c91434d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09e50628ed8c4a8b1c15d266c91434d0");
            return;
        }
        // Example: init(ctx, 1, env) arrives here with j = 0 and builds ConnectParams with context
        // ctx, appId 1, environment env and uid 0.
        ConnectParams connectParams = new ConnectParams();
        connectParams.context = context;
        connectParams.appId = s;
        connectParams.environment = envType;
        connectParams.uid = j;
        // Order matters: LoginModule is initialized with these params before this handler is
        // registered with InitDispatcher.
        connectWithParams(connectParams);
        InitDispatcher.getInstance().register(this);
    }

    /**
     * Before init this only logs a warning and returns normally, so the caller gets no failure
     * signal; afterwards the id and string go straight to LoginModule's login.
     */
    public final void login(long j, String str) {
        Object[] objArr = {new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8e777becec8e4d45079e5e02c244ed1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8e777becec8e4d45079e5e02c244ed1");
        } else if (!isInitialized()) {
            Log2.warn("Data::connect is not init");
        } else {
            LoginModule.InstanceHolder.instance.login(j, str);
        }
    }

    /**
     * Same guard as login; forwards to LoginModule's two-String login overload with account and
     * password.
     */
    public final void loginWithPassword(String account, String password) {
        Object[] objArr = {account, password};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f53f484e47438361c07ca2f95376d0e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f53f484e47438361c07ca2f95376d0e6");
        } else if (!isInitialized()) {
            Log2.warn("Data::connect is not init");
        } else {
            LoginModule.InstanceHolder.instance.login(account, password);
        }
    }

    /**
     * Starts a connection through LoginModule only after init; otherwise it is a logged no-op.
     */
    public final void connect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "783bd7b764db6c1ecac0a6644a6927b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "783bd7b764db6c1ecac0a6644a6927b4");
        } else if (!isInitialized()) {
            Log2.warn("Data::connect is not init");
        } else {
            LoginModule.InstanceHolder.instance.connect();
        }
    }

    /**
     * Returns false both before init and when LoginModule's logoff returns false, so false alone
     * does not tell which case happened.
     */
    public final boolean logoff() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0123b42b9e6119c4dd6dd9a6109a7f8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0123b42b9e6119c4dd6dd9a6109a7f8")).booleanValue();
        }
        if (!isInitialized()) {
            Log2.warn("Data::logoff is not init");
            return false;
        }
        return LoginModule.InstanceHolder.instance.logoff();
    }

    /**
     * Logged no-op before init; otherwise LoginModule handles the disconnect.
     */
    public final void disconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dba3680449704b2d91044cb231b6dd26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dba3680449704b2d91044cb231b6dd26");
        } else if (!isInitialized()) {
            Log2.warn("Data::disconnect is not init");
        } else {
            LoginModule.InstanceHolder.instance.disconnect();
        }
    }

    /**
     * Reports false before init regardless of any stored credentials, because LoginModule is not
     * consulted at all.
     */
    public final boolean isAuthed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83d3acc5eb2563d0a23964dc82543f29", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83d3acc5eb2563d0a23964dc82543f29")).booleanValue();
        }
        if (!isInitialized()) {
            Log2.warn("Data::isAuthed is not init");
            return false;
        }
        return LoginModule.InstanceHolder.instance.isAuthed();
    }

    /**
     * Like isAuthed, this gives false before init without asking LoginModule.
     */
    public final boolean isConnecting() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5db9c1cc2ae29ac2de7975c46af4d595", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5db9c1cc2ae29ac2de7975c46af4d595")).booleanValue();
        }
        if (!isInitialized()) {
            Log2.warn("Data::isConnecting is not init");
            return false;
        }
        return LoginModule.InstanceHolder.instance.isConnecting();
    }

    /**
     * Unlike the login and query methods there is no isInitialized guard, so the token reaches
     * LoginModule even before init.
     */
    public final void setToken(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46108077b1e985c58d8b130f208d6fa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46108077b1e985c58d8b130f208d6fa4");
        } else {
            LoginModule.InstanceHolder.instance.setToken(str);
        }
    }

    /**
     * Also unguarded, so credentials can be stored with LoginModule ahead of init and a later
     * connect or login.
     */
    public final void setAccount(String account, String password) {
        Object[] objArr = {account, password};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c21e589f79ce2efb910e70597756529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c21e589f79ce2efb910e70597756529");
        } else {
            LoginModule.InstanceHolder.instance.setAccount(account, password);
        }
    }

    /**
     * Returns null before init, so callers must handle a null AuthInfo2.
     */
    public final AuthInfo2 getAuthInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c74db53ec8c9cc173e47bae46caa9a6", 4611686018427387904L)) {
            return (AuthInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c74db53ec8c9cc173e47bae46caa9a6");
        }
        if (!isInitialized()) {
            Log2.warn("Data::getAuthInfo is not init");
            return null;
        }
        return LoginModule.InstanceHolder.instance.getAuthInfo();
    }

    /**
     * Null before init; afterwards the environment comes from LoginModule rather than from a field
     * here.
     */
    public final EnvType getEnvironment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89ca6943cc50e79401fe25251f8f004c", 4611686018427387904L)) {
            return (EnvType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89ca6943cc50e79401fe25251f8f004c");
        }
        if (!isInitialized()) {
            Log2.warn("Data::getEnvironment is not init");
            return null;
        }
        return LoginModule.InstanceHolder.instance.getEnvironment();
    }

    /**
     * Ignored with a warning before init; afterwards the new environment is passed to LoginModule.
     */
    public final void setEnvironment(EnvType envType) {
        Object[] objArr = {envType};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "750c0ec3d594398721d8e794cccc735c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "750c0ec3d594398721d8e794cccc735c");
        } else if (!isInitialized()) {
            Log2.warn("Data::setEnvironment is not init");
        } else {
            LoginModule.InstanceHolder.instance.setEnvironment(envType);
        }
    }

    /**
     * The argument is cast to ConnectParams before anything else, so a non-null object of another
     * type throws ClassCastException. Sync runs only while LoginModule reports authed, so a
     * callback before authentication changes nothing.
     */
    @Override
    public final void onLogin(Object obj) {
        Object[] objArr = {(ConnectParams) obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55010a802d56bb0927a26140b658fa57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55010a802d56bb0927a26140b658fa57");
        } else if (LoginModule.InstanceHolder.instance.isAuthed()) {
            DataProcessor.getInstance().sync();
        }
    }

    /**
     * Clears DataProcessor whatever the auth state, after the same ConnectParams cast as onLogin.
     */
    @Override
    public final void onLogout(Object obj) {
        Object[] objArr = {(ConnectParams) obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b011f5314d84e6c954996f11f4e663b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b011f5314d84e6c954996f11f4e663b");
        } else {
            DataProcessor.getInstance().clear();
        }
    }

    /**
     * Fixed name returned for this handler.
     */
    @Override
    public final String getName() {
        return "IMData";
    }

    /**
     * Repeats the init setup with the given params but does not register with InitDispatcher
     * again; it has no redirect check, and a non-ConnectParams argument fails at the cast.
     */
    @Override
    public final void onReconnect(Object obj) {
        connectWithParams((ConnectParams) obj);
    }

    /**
     * Shared by init and onReconnect: LoginModule.init runs first, then the inherited
     * handleConnectParams sees the same params.
     */
    public final void connectWithParams(ConnectParams connectParams) {
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fbab95eef97d43ffa3972e84cbafe39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fbab95eef97d43ffa3972e84cbafe39");
            return;
        }
        LoginModule.InstanceHolder.instance.init(connectParams);
        handleConnectParams(connectParams);
    }

    /**
     * Typed counterpart of onLogout: the params are not read, and DataProcessor is cleared
     * unconditionally.
     */
    public final void clearData(ConnectParams connectParams) {
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b011f5314d84e6c954996f11f4e663b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b011f5314d84e6c954996f11f4e663b");
        } else {
            DataProcessor.getInstance().clear();
        }
    }

    /**
     * Typed counterpart of onLogin: the params are not read, and sync runs only when LoginModule
     * reports authed.
     */
    public final void syncData(ConnectParams connectParams) {
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55010a802d56bb0927a26140b658fa57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55010a802d56bb0927a26140b658fa57");
        } else if (LoginModule.InstanceHolder.instance.isAuthed()) {
            DataProcessor.getInstance().sync();
        }
    }
}
