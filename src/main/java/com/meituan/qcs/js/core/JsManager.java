/*
 * Keeps one process-wide instance that fetches JavaScript files and runs functions in them through
 * executors kept per script name. init must run first: it stores the application context, builds
 * the monitor reporter, loads native libraries with SoLoader, and creates the executor holder and
 * the script file manager that the other methods hand their work to. Loading is asynchronous and
 * has two stages: the file manager fetches a script's text for a FileKey, then the executor holder
 * evaluates that text under the key's resolvedName. The invoke methods run a named JS function
 * once that load has finished, so after loading, a script is addressed by resolvedName. Most
 * methods first ask PatchProxy whether a replacement is registered in patchRedirect, and if so
 * they pass their arguments to it and skip their own body.
 */
package com.meituan.qcs.js.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.Decoding;
import com.facebook.soloader.SoLoader;
import com.meituan.qcs.runtime.js.core.excutor.JSExecutorHolder;
import com.meituan.qcs.js.core.file.FileKey;
import com.meituan.qcs.js.core.file.ScriptFileManager;
import com.meituan.qcs.r.js.core.monitor.MonitorReporter;
import com.meituan.qcs.r.js.core.tools.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * DPJSManager
 */
public final class JsManager {

    /**
     * Each method checks this shared static field before running its body, together with its own
     * fixed string and long arguments, which are passed through unchanged. While no replacement is
     * registered, the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The tag string is passed through StringUtils.safeString once, when the class is initialised.
     */
    private static final String logTag = StringUtils.safeString("DPJSManager");

    /**
     * This is the application context, not the Context passed to init, so the singleton does not
     * hold on to an Activity. It stays null until init runs, and loadNativeLibs checks it for that
     * reason.
     */
    public Context appContext;
    /**
     * This field is assigned only in init. Until init runs it is null, and getMonitor returns that
     * null.
     */
    public MonitorReporter jsMonitor;
    /**
     * This field may hold null if init was given no AppInfo. getAppInfo fills it lazily with a
     * default, so it is never read directly for values.
     */
    private AppInfo appInfo;

    private JsManager() {
    }

    /**
     * This holder class gives lazy, thread-safe creation of the singleton. INSTANCE is built when
     * InstanceHolder is first loaded, which happens on the first getInstance call, and JVM class
     * initialisation ensures it is built only once.
     */
    static final class InstanceHolder {
        private static JsManager INSTANCE = new JsManager();

        public InstanceHolder() {
        }

        public static JsManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The executor holder owns the script executors. unloadScript, releaseScript,
     * loadScriptWithCallback, the invoke methods and the inject methods all delegate to it.
     * Calling any of them before init fails because this field is still null.
     */
    JSExecutorHolder executorManager;

    /**
     * The file manager fetches script text and registers keys. registerScript,
     * fetchScriptWithCallback and loadScript go through it, and it is also null until init runs.
     */
    private ScriptFileManager scriptLoader;

    /**
     * getInstance returns the shared instance from InstanceHolder, unless a patch replacement
     * supplies the result instead.
     */
    public static JsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "686f54556d38efae6a7a55fa4055335a", 4611686018427387904L)) {
            return (JsManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "686f54556d38efae6a7a55fa4055335a");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * init must run before any script method. If it runs again, the monitor, executor holder and
     * file manager are all replaced with new ones, so earlier executors are no longer reachable
     * through this object.
     */
    public final void init(@NonNull Context context, @Nullable AppInfo appInfo) {
        if (PatchProxy.isSupport(new Object[]{context, appInfo}, this, patchRedirect, false, "9458da81c39ae6432ebaf7f9f2a70c98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, appInfo}, this, patchRedirect, false, "9458da81c39ae6432ebaf7f9f2a70c98");
            return;
        }
        // The application context is taken here so that its lifetime matches the process.
        appContext = context.getApplicationContext();
        this.appInfo = appInfo;
        // When appInfo is null, the monitor is created with environment type 0.
        jsMonitor = new MonitorReporter(appContext, appInfo != null ? appInfo.getEnvType() : 0);
        // SoLoader is initialised before JSExecutorHolder is constructed, so the native libraries
        // can be found when the JS engine is set up.
        SoLoader.init(appContext, false);
        executorManager = new JSExecutorHolder(appContext);
        scriptLoader = new ScriptFileManager(appContext);
    }

    /**
     * loadNativeLibs repeats the SoLoader initialisation from init. It does nothing if init has
     * not run, because appContext is null then.
     */
    public final void loadNativeLibs() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8ebb332e31ed69af9099cd29a9ac717d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8ebb332e31ed69af9099cd29a9ac717d");
            return;
        }
        if (appContext != null) {
            SoLoader.init(appContext, false);
        }
    }

    public final void unloadScript(@NonNull String scriptName) {
        if (PatchProxy.isSupport(new Object[]{scriptName}, this, patchRedirect, false, "2f34bd5fc33e128a4141ee3e944b59eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName}, this, patchRedirect, false, "2f34bd5fc33e128a4141ee3e944b59eb");
            return;
        }
        // This call goes through destroyExecutor on the holder, keyed by scriptName.
        executorManager.destroyExecutor(scriptName);
    }

    /**
     * releaseScript has the same effect as unloadScript: both destroy the executor registered
     * under scriptName.
     */
    public final void releaseScript(@NonNull String scriptName) {
        if (PatchProxy.isSupport(new Object[]{scriptName}, this, patchRedirect, false, "bf9e13410f46ba8a16c5fc32ec061b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName}, this, patchRedirect, false, "bf9e13410f46ba8a16c5fc32ec061b62");
            return;
        }
        executorManager.destroyExecutor(scriptName);
    }

    /**
     * registerScript passes the key to the file manager's registerHorn and does nothing else. It
     * does not fetch or evaluate the script.
     */
    public final void registerScript(@NonNull FileKey key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "e4cf163dc7c96e2517c30ec92bb0ee1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "e4cf163dc7c96e2517c30ec92bb0ee1c");
            return;
        }
        scriptLoader.registerHorn(key);
    }

    /**
     * fetchScriptWithCallback only fetches the script text. The callback gets the version and
     * content, or the file name on failure, and nothing is evaluated.
     */
    public final void fetchScriptWithCallback(@NonNull FileKey key, ScriptFileManager.LoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, patchRedirect, false, "6ee24d186e9a5406f4df075db8551148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, patchRedirect, false, "6ee24d186e9a5406f4df075db8551148");
            return;
        }
        scriptLoader.fetchScript(key, callback);
    }

    /**
     * loadScript is the first stage of every keyed call. It fetches the file, evaluates it under
     * key.resolvedName, and then reports to callback. The callback receives onSuccess from the
     * executor holder, or onError for either a fetch or an evaluation failure.
     */
    public final void loadScript(@NonNull FileKey key, @NonNull final JSExecutorHolder.ScriptCallback callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, patchRedirect, false, "7b72edb46af57200e6a2415efc789963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, patchRedirect, false, "7b72edb46af57200e6a2415efc789963");
            return;
        }

        // This adapter turns the file manager's callback into the executor holder's callback. The
        // version number passed to onLoaded is ignored.
        ScriptFileManager.LoadCallback loadCallback = new ScriptFileManager.LoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLoaded(int version, @NonNull String scriptContent) {
                if (PatchProxy.isSupport(new Object[]{version, scriptContent}, this, changeQuickRedirect, false, "158e09c5901d450f00909a80da660077", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{version, scriptContent}, this, changeQuickRedirect, false, "158e09c5901d450f00909a80da660077");
                } else {
                    // The script is registered under key.resolvedName, not under a name coming
                    // from the fetch. Later invokeMethodByName and invokeDecodedMethodByName calls
                    // must use that same name.
                    JsManager.this.loadScriptWithCallback(key.resolvedName, scriptContent, callback);
                }
            }

            @Override
            public final void onError(@NonNull String fileName) {
                if (PatchProxy.isSupport(new Object[]{fileName}, this, changeQuickRedirect, false, "6c7952005670e15c7069ec770aad6dae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{fileName}, this, changeQuickRedirect, false, "6c7952005670e15c7069ec770aad6dae");
                } else {
                    // The failed file name is dropped here. The caller receives only an
                    // IllegalStateException with a fixed message.
                    callback.onError(new IllegalStateException("fetchScript fail"));
                }
            }
        };
        // The fetch is asynchronous, so loadScript returns before the script has been evaluated.
        fetchScriptWithCallback(key, loadCallback);

    }

    /**
     * loadScriptWithCallback evaluates text that the caller already holds, with no fetch step. It
     * is also the second stage of loadScript. callback may be null.
     */
    public final void loadScriptWithCallback(@NonNull String scriptName, @NonNull String scriptContent,
                                             @Nullable JSExecutorHolder.ScriptCallback callback) {
        if (PatchProxy.isSupport(new Object[]{scriptName, scriptContent, callback}, this, patchRedirect, false, "6a0d604f8f65b23f8731e95a7f902a03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, scriptContent, callback}, this, patchRedirect, false, "6a0d604f8f65b23f8731e95a7f902a03");
            return;
        }

        // The executor holder decides whether a new executor is created for scriptName or an
        // existing one is used.
        executorManager.loadScriptWithCallback(scriptName, scriptContent, callback);
    }

    /**
     * 调用 实例中的 无返回值方法，先加载js文件
     *
     * @param key        输入参数, js 文件的标识符
     * @param methodName 输入参数, 方法名称
     * @param args       输入参数, 方法参数
     * @param callback   输入参数, 方法调用结果回调
     */
    public final void invokeMethodWithCallback(@NonNull final FileKey key, @NonNull final String methodName,
                                               final Object[] args,
                                               @NonNull final JSExecutorHolder.ValueCallback2 callback) {
        if (PatchProxy.isSupport(new Object[]{key, methodName, args, callback}, this, patchRedirect, false, "a5d94bb82ed277714e2e3127496aa7ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, methodName, args, callback}, this, patchRedirect, false, "a5d94bb82ed277714e2e3127496aa7ba");
            return;
        }

        // The method call is chained onto the load, so it runs only after the script has been
        // evaluated successfully. A failed load never reaches invokeMethodByName.
        JSExecutorHolder.ScriptCallback loadCallback = new JSExecutorHolder.ScriptCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(@NonNull String scriptName, @Nullable Value value) {
                if (PatchProxy.isSupport(new Object[]{scriptName, value}, this, changeQuickRedirect, false, "0bf9640def4a91ff2f355af1b8f82fa6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{scriptName, value}, this, changeQuickRedirect, false, "0bf9640def4a91ff2f355af1b8f82fa6");
                } else {
                    // The scriptName and value passed to onSuccess are ignored. The call targets
                    // key.resolvedName, which is the name loadScript registered the script under.
                    JsManager.this.invokeMethodByName(key.resolvedName, methodName, args, callback);
                }
            }

            @Override
            public final void onError(@NonNull Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "5078340d9eceb46dcf35185725eb2e19", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "5078340d9eceb46dcf35185725eb2e19");
                } else {
                    // Load failures, whether from the fetch or from evaluation, reach the caller
                    // through the same callback that would carry the method's result.
                    callback.onError(e);
                }
            }
        };
        loadScript(key, loadCallback);
    }

    /**
     * 调用 实例中的 有返回值 方法，先加载js文件
     *
     * @param key        输入参数, js 文件的标识符
     * @param methodName 输入参数, 方法名称
     * @param args       输入参数, 方法参数
     * @param callback   输入参数, 方法调用结果回调
     */
    public final <T extends Decoding> void invokeDecodedMethod(@NonNull final FileKey key, @NonNull final String methodName,
                                                               final Object[] args,
                                                               @NonNull final JSExecutorHolder.DecodingCallback<T> callback) {
        if (PatchProxy.isSupport(new Object[]{key, methodName, args, callback}, this, patchRedirect, false, "8e8553d8fcd954b09a44191eecd00fae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, methodName, args, callback}, this, patchRedirect, false, "8e8553d8fcd954b09a44191eecd00fae");
            return;
        }
        // This adapter has the same shape as the one in invokeMethodWithCallback, except that
        // success leads to the decoding invoke.
        JSExecutorHolder.ScriptCallback loadCallback = new JSExecutorHolder.ScriptCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(@NonNull String scriptName, @Nullable Value value) {
                if (PatchProxy.isSupport(new Object[]{scriptName, value}, this, changeQuickRedirect, false, "6f2431b0b99821867f7539943647cdc2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{scriptName, value}, this, changeQuickRedirect, false, "6f2431b0b99821867f7539943647cdc2");
                } else {
                    // The result is decoded into T by the executor holder. Here, too, the script
                    // is addressed by key.resolvedName.
                    JsManager.this.invokeDecodedMethodByName(key.resolvedName, methodName, args, callback);
                }
            }

            @Override
            public final void onError(@NonNull Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "662e32dc01a4ac039372d29f0cb3aa8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "662e32dc01a4ac039372d29f0cb3aa8d");
                }
            }
        };
        loadScript(key, loadCallback);
    }

    /**
     * 调用 实例中的 有返回值 方法，需要提前加载js文件
     *
     * @param methodName 输入参数, 方法名称
     * @param args       输入参数, 方法参数
     * @param callback   输入参数, 方法调用结果回调
     */
    public final <T extends Decoding> void invokeDecodedMethodByName(@NonNull String scriptName,
                                                                     @NonNull String methodName, Object[] args,
                                                                     @NonNull JSExecutorHolder.DecodingCallback<T> callback) {
        // invokeDecodedMethodByName does not load anything, so scriptName must already have been
        // loaded, for example through loadScript or loadScriptWithCallback.
        if (PatchProxy.isSupport(new Object[]{scriptName, methodName, args, callback}, this, patchRedirect, false, "ee8f508025f6b422b5cc69d0bf2e7225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, methodName, args, callback}, this, patchRedirect, false, "ee8f508025f6b422b5cc69d0bf2e7225");
            return;
        }
        executorManager.invokeDecodedMethodByName(scriptName, methodName, args, callback);
    }

    /**
     * invokeMethodByName is the variant that does not decode and needs the script to be already
     * loaded. The callback gets the raw Value from the executor holder's invokeWithArgs.
     */
    public final void invokeMethodByName(@NonNull String scriptName, @NonNull String methodName, Object[] args,
                                         @NonNull JSExecutorHolder.ValueCallback2 callback) {
        if (PatchProxy.isSupport(new Object[]{scriptName, methodName, args, callback}, this, patchRedirect, false, "8bdc2a0e9c9e1e26162fa789e89cc1d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, methodName, args, callback}, this, patchRedirect, false, "8bdc2a0e9c9e1e26162fa789e89cc1d6");
        } else {
            executorManager.invokeWithArgs(scriptName, methodName, args, callback);
        }
    }

    /**
     * 向 js 引擎注入方法
     *
     * @param scriptName 输入参数, js 文件的标识符
     * @param name       输入参数, 方法名称
     * @param jsi        输入参数, 方法
     * @param callback   输入参数, 方法调用结果回调
     */
    public final void injectJSInterface(@NonNull String scriptName, @NonNull String name,
                                        @NonNull JavaScriptInterface jsi, @Nullable JSExecutorHolder.ValueCallback2 callback) {
        // The function is injected into the executor named scriptName, so that script must already
        // be loaded for the function to have a target.
        if (PatchProxy.isSupport(new Object[]{scriptName, name, jsi, callback}, this, patchRedirect, false, "50125ec35f48bf63f2ec7b9f069b34cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, name, jsi, callback}, this, patchRedirect, false, "50125ec35f48bf63f2ec7b9f069b34cb");
            return;
        }
        executorManager.injectJSInterface(scriptName, name, jsi, callback);
    }

    /**
     * 向 js 引擎注入对象
     *
     * @param name     输入参数, 对象名称
     * @param value    输入参数, 对象
     * @param callback 输入参数, 方法调用结果回调
     */
    public final void injectJSObject(@NonNull String scriptName, @NonNull String name, @NonNull Value value,
                                     @Nullable JSExecutorHolder.ValueCallback2 callback) {
        // This works like injectJSInterface, but binds a Value under name in the script's executor
        // instead of a Java callback.
        if (PatchProxy.isSupport(new Object[]{scriptName, name, value, callback}, this, patchRedirect, false, "ac18b53df80616efdbc9068eb7089c5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, name, value, callback}, this, patchRedirect, false, "ac18b53df80616efdbc9068eb7089c5d");
            return;
        }
        executorManager.injectJSObject(scriptName, name, value, callback);
    }

    /**
     * getMonitor does not check the patch redirect and does not create a monitor lazily. It
     * returns whatever init stored.
     */
    @NonNull
    public final MonitorReporter getMonitor() {
        return jsMonitor;
    }

    /**
     * AppInfo carries host-app details supplied to init. Within this class only getEnvType is
     * read, when the monitor reporter is built.
     */
    public interface AppInfo {

        @NonNull
        String getAppVersion();

        @NonNull
        String getDeviceId();

        @NonNull
        String getChannel();

        @Nullable
        String getUserId();

        @Nullable
        String getToken();

        @NonNull
        String getPlatform();

        int getEnvType();
    }

    /**
     * getAppInfo never returns null. If init got no AppInfo, a default object is created on the
     * first call.
     */
    @NonNull
    public final AppInfo getAppInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e7e1f91ccd8b1b3b5899506414c15b02", 4611686018427387904L)) {
            return (AppInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e7e1f91ccd8b1b3b5899506414c15b02");
        }
        // The default is stored in appInfo, so later calls return the same object. A later init
        // call with a real AppInfo replaces it.
        if (appInfo == null) {
            appInfo = new AppInfo() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @NonNull
                public final String getAppVersion() {
                    return "";
                }

                @Override
                @NonNull
                public final String getDeviceId() {
                    return "";
                }

                @Override
                @NonNull
                public final String getChannel() {
                    return "";
                }

                @Override
                public final String getUserId() {
                    return "";
                }

                @Override
                public final String getToken() {
                    return "";
                }

                @Override
                @NonNull
                public final String getPlatform() {
                    return "";
                }

                @Override
                public final int getEnvType() {
                    // The default environment type matches the 0 that init uses for the monitor
                    // when appInfo is null.
                    return 0;
                }
            };
        }
        return appInfo;
    }
}
