/*
 * Keeps one process-wide XVoiceConfig, parsed with the shared Gson instance from a JSON string
 * held in a private SharedPreferences file. init must store the application context before the
 * first getInstance call, because the single instance is built once inside ConfigHolder and its
 * constructor loads the stored config only when appContext is already set. loadConfig reads the
 * stored string and parses it, while saveConfig writes a new string and then parses that same
 * string, so getConfig returns the new value without another read. Both are synchronized on the
 * instance and both use XVoiceConfig.DEFAULT when the string is empty or cannot be parsed.
 */
package com.meituan.rtmp.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.rtmp.base.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * description: 配置管理器
 */
public final class ConfigManager {

    /**
     * When this is set and PatchProxy.isSupport accepts the call, each guarded method below hands
     * its arguments to PatchProxy.accessDispatch and returns that result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String PREFS_NAME = "xvoice_config";
    /**
     * Key under which the raw JSON string is stored inside the PREFS_NAME file.
     */
    private static final String PREFS_KEY_CONFIG = "xvoice_config_sp";

    // lazy initialization holder
    static final class ConfigHolder {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Created when ConfigHolder is first used, which is the first getInstance call, so whether
         * a config gets loaded here depends on init having run before that.
         */
        private static ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }

        public ConfigHolder() {
        }
    }

    private ConfigManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ffe81a79ebf4e614e73bb0796c71376", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ffe81a79ebf4e614e73bb0796c71376");
            return;
        }
        // Without a context no prefs file can be opened, so config stays null and getConfig
        // returns null until loadConfig or saveConfig runs with a context.
        if (appContext == null) {
            return;
        }
        loadConfig(appContext);
    }

    /**
     * Opened lazily by initPrefs and reused afterwards; while it is still null, readConfigString
     * returns an empty string.
     */
    private SharedPreferences prefs;

    /**
     * Holds the last parse result; an empty or unparsable string replaces it with
     * XVoiceConfig.DEFAULT instead of keeping the previous value.
     */
    public XVoiceConfig config;
    public static Context appContext;

    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c6c42a89c6c4fa89ae6b2798b9752cf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c6c42a89c6c4fa89ae6b2798b9752cf2");
            return;
        }
        // Only the application context is kept, so this static field does not hold on to an
        // Activity or other short-lived context passed in.
        ConfigManager.appContext = context.getApplicationContext();
    }

    public static ConfigManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return (ConfigManager) (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "04a4cf0a887cf7d03ea9a61ffce4ca84", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "04a4cf0a887cf7d03ea9a61ffce4ca84") : ConfigHolder.getInstance());
    }

    public final synchronized void loadConfig(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "baa475ce8c208fd996a4e59336489287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "baa475ce8c208fd996a4e59336489287");
            return;
        }
        if (context == null) {
            return;
        }
        // initPrefs has to run first, otherwise readConfigString sees a null prefs and every load
        // falls back to DEFAULT.
        initPrefs(context);
        String jsonConfig = readConfigString();
        if (TextUtils.isEmpty(jsonConfig)) {
            // fallback to default config
            config = XVoiceConfig.DEFAULT;
        } else {
            try {
                config = GsonProvider.getGson().fromJson(jsonConfig, XVoiceConfig.class);
            } catch (Exception ex) {
                // fallback to default config
                config = XVoiceConfig.DEFAULT;
            }
        }
    }

    /**
     * 保存配置并重新解析
     */
    public final synchronized void saveConfig(String configJson, Context context) {
        Object[] objArr = {configJson, context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4be2304b68e762dbece19d6b1d79bbdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4be2304b68e762dbece19d6b1d79bbdd");
            return;
        }
        if (context == null) {
            return;
        }
        // The string is stored before it is parsed, so an unparsable string is still saved, and a
        // later loadConfig will fall back to DEFAULT for it as well.
        persistConfig(context, configJson);
        parseConfig(configJson);
    }

    private XVoiceConfig parseConfig(String configJson) {
        Object[] objArr = {configJson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a83d7bc33c84bdcda781e84b24a01883", 4611686018427387904L)) {
            return (XVoiceConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a83d7bc33c84bdcda781e84b24a01883");
        }
        try {
            // An empty or null string yields DEFAULT without calling Gson; for example
            // saveConfig("", ctx) stores "" and sets config to DEFAULT.
            config = TextUtils.isEmpty(configJson) ? XVoiceConfig.DEFAULT :
                    GsonProvider.getGson().fromJson(configJson, XVoiceConfig.class);
            return config;
        } catch (Throwable ignored) {
            config = XVoiceConfig.DEFAULT;
            return config;
        }
    }

    private void persistConfig(Context context, String configString) {
        Object[] objArr = {context, configString};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "445a18f278d0a1d9ec25f1823195ec30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "445a18f278d0a1d9ec25f1823195ec30");
            return;
        }
        initPrefs(context);

        // A null argument is stored as "", which loadConfig then treats as empty and maps to
        // DEFAULT.
        if (TextUtils.isEmpty(configString)) {
            configString = "";
        }
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // following readConfigString on the same prefs already sees the new string.
        prefs.edit().putString(PREFS_KEY_CONFIG, configString).apply();
    }

    private String readConfigString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec401d9a6dc175fd0243422325ead1ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec401d9a6dc175fd0243422325ead1ac");
        }
        return prefs == null ? "" : prefs.getString(PREFS_KEY_CONFIG, "");
    }

    private void initPrefs(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f40628957f2639f677a3975a01f27baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f40628957f2639f677a3975a01f27baa");
        } else if (prefs == null) {
            // MODE_PRIVATE keeps the file readable only by this app.
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public final XVoiceConfig getConfig() {
        return config;
    }
}
