/*
 * Resolves optional integration services from implementation class names that the host app
 * declares in its manifest meta-data, and gives callers a dynamic proxy of the matching interface.
 * As an init task it first takes the application context (onInitSync or setContext), then parses
 * meta-data and starts the KNB service (onInitAsync or init); initialize runs both steps in that
 * order. Entries live in proxyPairs, keyed by meta-data name. Each one pairs a class name with
 * either a cached proxy or a target passed to registerTarget. Lookups through getService parse on
 * demand, instantiate the class and wrap it in a TargetInvocationHandler, all under the
 * singleton's lock.
 */
package com.sankuai.xm.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.base.init.BaseInitTask;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.integration.crypto.ICrypto;
import com.sankuai.xm.integration.imageloader.IImageModelLoader;
import com.sankuai.xm.integration.knb.IKNB;
import com.sankuai.xm.integration.map.IMap;
import com.sankuai.xm.integration.mediaeditor.IMediaEditor;
import com.sankuai.xm.integration.mediapicker.IMediaPicker;
import com.sankuai.xm.integration.mediapreviewer.IMediaPreviewer;
import com.sankuai.xm.integration.secondpage.ISecondPage;
import com.sankuai.xm.integration.speech.ISpeech;
import com.sankuai.xm.log.LogFacade;

import java.lang.reflect.Proxy;
import java.util.HashMap;

public final class ProxyManager extends BaseInitTask {
    /**
     * Checked at the top of most methods: when PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch runs instead of the method body and its result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "ProxyManager";
    /**
     * Only meta-data keys starting with this prefix are collected; each key constant below is this
     * prefix plus a suffix, e.g. MAP_KEY is "xm_sdk_integration_map".
     */
    private static final String META_DATA_PREFIX = "xm_sdk_integration_";

    public static final String IMAGE_LOADER_KEY = META_DATA_PREFIX + "" +
            "image_loader";

    public static final String MAP_KEY = META_DATA_PREFIX + "" +
            "map";

    public static final String CRYPTO_KEY = META_DATA_PREFIX + "" +
            "crypto";

    public static final String SPEECH_KEY = META_DATA_PREFIX + "" +
            "speech";

    public static final String MEDIA_EDITOR_KEY = META_DATA_PREFIX + "" +
            "media_editor";

    public static final String KNB_KEY = META_DATA_PREFIX + "" +
            "knb";

    public static final String MEDIA_PICKER_KEY = META_DATA_PREFIX + "" +
            "media_picker";

    public static final String MEDIA_PREVIEWER_KEY = META_DATA_PREFIX + "" +
            "media_previewer";

    public static final String SECOND_PAGE_KEY = META_DATA_PREFIX + "" +
            "second_page";

    private Context appContext;
    /**
     * Maps a meta-data key to a pair of implementation class name and instance; the instance is
     * null until a proxy is built, or is the object given to registerTarget, in which case the
     * class name is null.
     */
    private HashMap<String, Pair<String, Object>> proxyPairs;
    /**
     * Becomes true only after a parse attempt made with a context present; read and written under
     * the instance lock.
     */
    private boolean initialized;

    @Override
    public final void onInitAsync(Object params) {
        // The cast is unchecked, so params must be a ConnectParams; setContext must already have
        // run, or initProxies logs an error and skips parsing.
        init((ConnectParams) params);
    }

    @Override
    public final void onInitSync(Object params) {
        setContext((ConnectParams) params);
    }

    private ProxyManager() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9f6083c79e73c56e4e5409225492ebea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9f6083c79e73c56e4e5409225492ebea");
            return;
        }
        proxyPairs = new HashMap<>();
        initialized = false;
    }

    public final void setContext(ConnectParams connParams) {
        Object[] args = {connParams};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cde31704768ad2b03db5bc04192a08d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cde31704768ad2b03db5bc04192a08d7");
            return;
        }
        // Keeps the application context rather than the one passed in; connParams and its context
        // must be non-null.
        appContext = connParams.context.getApplicationContext();
    }

    public final void init(ConnectParams connParams) {
        Object[] args = {connParams};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6459f8f99dfdb21e6f9321bf580954a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6459f8f99dfdb21e6f9321bf580954a5");
            return;
        }
        // Parsing runs before initKnbModule because the KNB lookup needs the parsed entries.
        initProxies();
        initKnbModule();
    }

    private synchronized void initProxies() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0cd910caf90304dffceb582e30d37f3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0cd910caf90304dffceb582e30d37f3c");
            return;
        }
        if (initialized) {
            return;
        }

        // Returns without setting initialized, so the next lookup tries again once a context
        // exists.
        if (appContext == null) {
            LogFacade.logError(TAG, "must call init before init proxies.");
            return;
        }

        long startTime = System.currentTimeMillis();
        parseMetadata();
        // Set even when parseMetadata caught an exception, so a failed parse is not retried.
        initialized = true;

        LogFacade.logInfo(TAG, "init take %d ms", System
                .currentTimeMillis() - startTime);
    }

    /**
     * Its only caller, getProxyOrNull, already holds the lock, and the synchronized initProxies
     * re-enters it.
     */
    private void ensureInitialized() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "15037167315a84d8e3ea7bef111fc85b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "15037167315a84d8e3ea7bef111fc85b");
            return;
        }
        if (!initialized) {
            initProxies();
        }
    }

    // Collects manifest meta-data entries that name the implementation class for each integration key.
    private void parseMetadata() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "52fd2e315afc3cf319d113840ae60f26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "52fd2e315afc3cf319d113840ae60f26");
            return;
        }
        try {
            ApplicationInfo appInfo = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data leaves proxyPairs empty, so every lookup returns null.
            if (appInfo.metaData == null) {
                return;
            }
            for (String key : appInfo.metaData.keySet()) {
                if (StringUtil.isEmpty(key) || !key.startsWith(META_DATA_PREFIX)) {
                    continue;
                }
                // The class name is stored with no instance yet; an entry already under the same
                // key, including one from registerTarget, is replaced.
                Pair<String, Object> stringObjectPair = new Pair<String, Object>(appInfo.metaData.getString(key), null);
                proxyPairs.put(key, stringObjectPair);
            }
        } catch (Exception e) {
            LogFacade.logException(TAG, e, "parseTargetMetadata::failed");
        }
    }

    /**
     * Returns the stored instance if there is one; otherwise it loads the named class with this
     * class's loader and creates it through its no-argument constructor. Any failure is logged and
     * yields null, and a new instance is not stored here.
     */
    private <T> T obtainProxyTarget(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e6fc7bda6f1c3af4911586e422cba97e", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e6fc7bda6f1c3af4911586e422cba97e");
        }
        Pair<String, Object> proxyPair = proxyPairs.get(key);
        if (proxyPair != null) {
            try {
                if (proxyPair.second != null) {
                    return (T) proxyPair.second;
                }
                String classPath = proxyPair.first;
                Class<T> clazz = (Class<T>) getClass().getClassLoader().loadClass(classPath);
                return clazz.newInstance();
            } catch (Exception e) {
                LogFacade.logException(TAG, e, "obtainProxyTarget::failed");
            }
        }
        return null;
    }

    private synchronized <T> T getProxyOrNull(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3c6cc0aa8f546bb6a8b3171738873323", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3c6cc0aa8f546bb6a8b3171738873323");
        }
        ensureInitialized();

        // Only the nine known keys map to an interface; any other key returns null even if it was
        // registered.
        Class clazz = null;
        if(MEDIA_EDITOR_KEY.equals(key)){
            clazz = IMediaEditor.class;
        } else if(IMAGE_LOADER_KEY.equals(key)){
            clazz = IImageModelLoader.class;
        } else if(MAP_KEY.equals(key)){
            clazz = IMap.class;
        } else if(SPEECH_KEY.equals(key)){
            clazz = ISpeech.class;
        } else if(CRYPTO_KEY.equals(key)){
            clazz = ICrypto.class;
        } else if(MEDIA_PICKER_KEY.equals(key)){
            clazz = IMediaPicker.class;
        } else if(MEDIA_PREVIEWER_KEY.equals(key)){
            clazz = IMediaPreviewer.class;
        } else if(SECOND_PAGE_KEY.equals(key)){
            clazz = ISecondPage.class;
        } else if(KNB_KEY.equals(key)){
            clazz = IKNB.class;
        }
        if(clazz == null){
            return null;
        }

        T result = null;
        Pair<String, Object> proxyPair = proxyPairs.get(key);
        if (proxyPair != null) {
            // A registered target comes back as is, without a proxy around it, and a cached proxy
            // is returned again.
            if (proxyPair.second != null) {
                result = (T) proxyPair.second;
            } else {
                T targetObject = obtainProxyTarget(key);
                // When instantiation fails nothing is cached, so each later call retries loading
                // the class.
                if (targetObject != null) {
                    TargetInvocationHandler handler = new TargetInvocationHandler<T>();
                    handler.setTarget(targetObject);
                    try {
                        // The proxy implements only the key's interface and forwards every call to
                        // the new instance through the handler.
                        result = (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, handler);
                        // Caches the proxy so later lookups return the same instance. The method
                        // holds the instance lock, so concurrent first lookups build one proxy.
                        proxyPairs.put(key, Pair.create(proxyPair.first, result));
                    } catch (Exception e) {
                        LogFacade.logException(TAG, e, "getProxyOrNull::failed");
                    }
                }
            }
        }
        return result;
    }

    @Nullable
    public static <T> T getService(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a0685e16f85eec5732015bf27ecfd062", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a0685e16f85eec5732015bf27ecfd062");
        }
        // First use of the holder creates the singleton; the cast to T is unchecked, so the
        // caller's type must match the key's interface.
        return ProxyManagerHolder.INSTANCE.getProxyOrNull(key);
    }

    public static void registerTarget(String key, Object target) {
        Object[] args = {key, target};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5277ea242f4ba442e30df47caa132c2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5277ea242f4ba442e30df47caa132c2f");
            return;
        }
        // Writes under the instance lock, so registrations do not race with parsing or lookups.
        synchronized (ProxyManagerHolder.INSTANCE) {
            // Stores the target with a null class name; for a known key getProxyOrNull returns it
            // unwrapped. If parsing runs afterwards, a manifest entry with the same key replaces
            // it.
            ProxyManagerHolder.INSTANCE.proxyPairs.put(key, Pair.create(null, target));
        }
    }

    private static ProxyManager getInstance() {
        return ProxyManagerHolder.INSTANCE;
    }

    private void initKnbModule() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "106bb5e0f7ab6249ab0e8e9a8cde61e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "106bb5e0f7ab6249ab0e8e9a8cde61e0");
            return;
        }
        // Goes through the public lookup, so initialize reaches the instance via its proxy; with
        // no KNB entry nothing happens.
        IKNB knb = getService(KNB_KEY);
        if (knb != null) {
            LogFacade.logInfo(TAG, "initKNB");
            knb.initialize();
        }
    }

    static final class ProxyManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes this class on first access, which creates the single instance lazily
         * and only once.
         */
        public static final ProxyManager INSTANCE = new ProxyManager();

        public ProxyManagerHolder() {}
    }

    public static void initialize(final ConnectParams connParams) {
        if (!PatchProxy
                .isSupport(new Object[]{connParams}, null, changeQuickRedirect, true, "06b426bae46577e5db177ee4dd1e3fc8", 4611686018427387904L)) {
            // Context first, then parsing and KNB setup, the same order the two init hooks follow.
            ProxyManagerHolder.INSTANCE.setContext(connParams);
            ProxyManagerHolder.INSTANCE.init(connParams);
        } else {
            PatchProxy
                    .accessDispatch(new Object[]{connParams}, null, changeQuickRedirect, true, "06b426bae46577e5db177ee4dd1e3fc8");
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

}
