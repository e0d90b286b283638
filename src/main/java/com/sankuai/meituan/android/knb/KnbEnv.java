package com.sankuai.meituan.android.knb;

import android.content.Context;

import com.dianping.titans.shark.SharkHolder;
import com.dianping.titansadapter.TitansHandler;

import java.util.Set;

/**
 * The web container's environment, set once by the app at start: which schemes pages may open,
 * the bridge config, the titans adapter that answers native calls, the app's name and id, the
 * driver and device facts pages read, and the network call factory.
 */
public final class KnbEnv {

    private static final KnbEnv INSTANCE = new KnbEnv();

    private static volatile boolean debugEnabled;
    private static UrlRewriter urlRewriter;
    private static UnionIdProvider unionIdProvider;
    private static UrlReplacer urlReplacer;

    private Context context;
    private SchemeProvider schemeProvider;
    private KnbConfig config;
    private TitansHandler titansHandler;
    private String appName;
    private int appId;
    private EnvProvider envProvider;

    private KnbEnv() {
    }

    public static void init(Context context, SchemeProvider schemeProvider, KnbConfig config,
                            TitansHandler titansHandler, String appName, int appId,
                            EnvProvider envProvider, SharkHolder.FactoryProvider factoryProvider) {
        KnbEnv env = INSTANCE;
        env.context = context == null ? null : context.getApplicationContext();
        env.schemeProvider = schemeProvider;
        env.config = config;
        env.titansHandler = titansHandler;
        env.appName = appName;
        env.appId = appId;
        env.envProvider = envProvider;
        if (env.context != null) {
            com.sankuai.meituan.android.knb.util.KnbDebug.DebugHolder.INSTANCE.recordDir =
                new java.io.File(env.context.getCacheDir(), "knb_record");
            com.sankuai.meituan.android.knb.util.KnbDebug.DebugHolder.INSTANCE.recordDir.mkdirs();
        }
        SharkHolder.setProvider(factoryProvider);
    }

    public static KnbEnv getInstance() {
        return INSTANCE;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static boolean isDebugMode() {
        return debugEnabled;
    }

    public static UrlRewriter getUrlRewriter() {
        return urlRewriter;
    }

    public static UnionIdProvider getUnionIdProvider() {
        return unionIdProvider;
    }

    public static UrlReplacer getUrlReplacer() {
        return urlReplacer;
    }

    public Context getContext() {
        return context;
    }

    public SchemeProvider getSchemeProvider() {
        return schemeProvider;
    }

    public KnbConfig getConfig() {
        return config;
    }

    public TitansHandler getTitansHandler() {
        return titansHandler;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppId() {
        return appId;
    }

    public EnvProvider getEnvProvider() {
        return envProvider;
    }

    public String getUuid() {
        return envProvider == null ? null : envProvider.getUuid();
    }

    public String getChannel() {
        return envProvider == null ? null : envProvider.getChannel();
    }

    public String getUserId() {
        return envProvider == null ? null : envProvider.getUid();
    }

    /** Schemes a page may open: web, legacy and the app's own. */
    public interface SchemeProvider {
        Set<String> getWebSchemes();

        Set<String> getLegacySchemes();

        Set<String> getAppSchemes();
    }

    /** The JS bridge's switch and call timeout. */
    public interface KnbConfig {
        boolean isEnabled();

        int getTimeout();
    }

    /** What pages may read about the driver, the device and where it is. */
    public interface EnvProvider {
        String getVehicleModel();

        String getCompletedOrders();

        String getLatitude();

        String getLongitude();

        String getUuid();

        String getCarPlate();

        String getCityCode();

        String getCityName();

        String getUid();

        String getFingerprint();

        String getUniqueId();

        String getAppId();

        String getDeviceTag();

        String getChannel();
    }

    /** Rewrites a page url before it loads. */
    public interface UrlRewriter {
        String rewrite(String url);
    }

    /** Gives the device's union id. */
    public interface UnionIdProvider {
        String getUnionId();
    }
}
