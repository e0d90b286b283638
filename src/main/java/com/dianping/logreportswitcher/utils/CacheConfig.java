/*
 * Fetches the remote configuration over an HTTP GET, decodes the body, stores the full text in
 * ConfigStore and hands the "hertz" array to waiting listeners. loadConfigAsync runs loadConfig on
 * a new thread and uses the shared fetching flag so that only one of its fetches runs at a time. A
 * listener that arrives while a fetch is under way is queued in the shared map, keyed by its
 * toString and held weakly, and receives that fetch's result. Every path through a fetch that ends
 * by calling notifyAndClearListeners empties the map. useBackupHost picks the host for URLs built
 * after it is set.
 */
package com.dianping.logreportswitcher.utils;

import android.text.TextUtils;

import com.dianping.logreportswitcher.ConfigListener;
import com.dianping.logreportswitcher.ConfigManager;
import com.dianping.logreportswitcher.Logger;
import com.dianping.logreportswitcher.env.app.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 从网络拉取config
 */
public class CacheConfig {


    private static String TAG = "c";
    /**
     * Both base URLs end with "&" so the appId, appVersion and compress parameters can be appended
     * directly.
     */
    private static final String PRIMARY_CONFIG_URL = "https://config.example/broker-service/api/config?op=all&v=3&";
    private static final String BACKUP_CONFIG_URL = "https://config-backup.example/broker-service/api/config?op=all&v=3&";

    /**
     * 本次启动，是否启用备用域名
     */
    private static boolean useBackupHost = false;
    // 配置是否正在加载中
    private static AtomicBoolean fetching;
    // listener保存，同步请求和异步请求共用
    private static ConcurrentHashMap<String, WeakReference<ConfigListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Same map as getListeners, with a raw type; the async worker thread uses it to queue its
     * caller's listener.
     */
    public static ConcurrentHashMap getListenerMap() {
        return listeners;
    }

    /**
     * Stays null until the first loadConfigAsync call with a non-null manager creates the flag.
     */
    public static AtomicBoolean getFetching() {
        return fetching;
    }

    /**
     * Only URLs built after this call see the new host; a fetch already under way keeps its URL.
     */
    public static void setUseBackupHost(boolean useBackupHost) {
        CacheConfig.useBackupHost = useBackupHost;
    }

    private static String getConfigUrl() {
        return useBackupHost ? BACKUP_CONFIG_URL : PRIMARY_CONFIG_URL;
    }

    public static ConcurrentMap<String, WeakReference<ConfigListener>> getListeners() {
        return listeners;
    }

    /**
     * 请求网络的config数据
     * 请求成功后更新配置，并清空等待的listener
     */
    public static void loadConfig(ConfigManager configManager) {
        // The query ends as appId=<id>&appVersion=<version>&compress=false, so the body is
        // requested uncompressed.
        String configUrl = getConfigUrl();
        configUrl += "appId=" + configManager.getAppId() + "&appVersion=" + PayloadCodec.getAppVersion(AppContextHolder.context) + "&compress=false";
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(configUrl);
            conn = (HttpURLConnection) com.meituan.metrics.traffic.hurl.b.a(url.openConnection());
            // Null header entries are skipped rather than set on the connection.
            Map<String, String> header = RequestHeaders.build(AppContextHolder.context, configManager);
            Set<Map.Entry<String, String>> entrySet = header.entrySet();
            Logger.debug(TAG, "header:" + entrySet.toString());
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry != null) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Timeouts are in milliseconds: 15 s to read and 20 s to connect.
            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(20 * 1000);
            conn.setRequestMethod("GET");
            // The stream is opened before the status is read, so for a 4xx or 5xx status
            // HttpURLConnection throws here and the catch blocks notify listeners with null.
            inputStream = conn.getInputStream();
            int responseCode = conn.getResponseCode();
            // Runs as soon as a status is known, before the body is read; the catch blocks make
            // the same call when anything throws.
            ConfigStore.getInstance().onFetchFinished();

            // success: 200~299
            if ((responseCode / 100) == 2) {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                byte[] bs = new byte[1024];
                int length = 0;
                // read returns -1 at end of stream, so chunks of up to 1024 bytes are copied until
                // then; a read of 0 bytes simply loops again.
                while ((length = inputStream.read(bs)) >= 0) {
                    bao.write(bs, 0, length);
                }
                byte[] result = bao.toByteArray();
                // An empty raw body still releases the queued listeners, with null.
                if (PayloadCodec.isEmpty(result)) {
                    notifyAndClearListeners(null);
                    return;
                }
                // The payload is decoded first and checked for emptiness again, since decoding can
                // yield nothing.
                byte[] data = PayloadCodec.decode(result);
                Logger.info("LogReportSwitcher", "1 > fetch config form net");
                if (PayloadCodec.isEmpty(data)) {
                    notifyAndClearListeners(null);
                    return;
                }
                // Bytes become text in the platform default charset.
                String s = new String(data);
                // A second status read on the same connection returns the code already received.
                int responseCodeRet = conn.getResponseCode();
                Logger.debug(TAG, s);
                if ((responseCodeRet / 100) == 2) {
                    Logger.debug(TAG, s);
                    if (!TextUtils.isEmpty(s)) {
                        // Parsing comes before storing, so text that is not valid JSON throws into
                        // the catch path and is never stored.
                        JSONObject jsonObject = new JSONObject(s);
                        ConfigStore.getInstance().updateConfig(s);
                        // The store keeps the whole document while listeners get only the "hertz"
                        // array as a string; if that key is absent, optJSONArray returns null,
                        // toString throws and the catch path notifies with null after the store
                        // was updated.
                        notifyAndClearListeners(jsonObject.optJSONArray("hertz").toString());
                        return;
                    }
                    notifyAndClearListeners(null);
                    return;
                }
                Logger.debug(TAG, "responseCode:" + responseCodeRet);
                notifyAndClearListeners(null);
            }
        } catch (Exception e) {
            // On any exception, listeners still get a callback, with null, so none stays queued.
            ConfigStore.getInstance().onFetchFinished();
            notifyAndClearListeners(null);
            Logger.error(TAG, e);
        } catch (Error e) {
            // Errors are caught the same way, so listeners are released even then.
            ConfigStore.getInstance().onFetchFinished();
            notifyAndClearListeners(null);
            Logger.error(TAG, e);
        } finally {
            // The finally block runs on every path, early returns included, so the stream is
            // closed and the connection dropped each time.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (AssertionError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 异步拉取config
     */
    public static synchronized void loadConfigAsync(final ConfigManager configManager, final ConfigListener listener) {
        // With no manager nothing is fetched and the listener is not queued.
        if (configManager == null) {
            return;
        }
        // Created lazily; the method is synchronized, so only one flag is ever made.
        if (null == fetching) {
            fetching = new AtomicBoolean(false);
        }
        // A fetch is running: the listener joins the queue and gets that fetch's result.
        if (fetching.get()) {
            if (listener != null) {
                listeners.put(listener.toString(), new WeakReference<>(listener));
            }
            return;
        }
        // The worker thread resets the flag without holding this lock, so the swap is done
        // atomically.
        if (fetching.compareAndSet(false, true)) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        // The caller's listener is queued on the worker thread just before the
                        // fetch, so it is in the map when the result is delivered.
                        if (listener != null) {
                            getListenerMap().put(listener.toString(), new WeakReference<>(listener));
                        }
                        loadConfig(configManager);
                        // Reset only after loadConfig returns, so calls arriving during the whole
                        // fetch queue instead of starting another thread.
                        getFetching().set(false);
                    }
                }).start();
            } catch (Exception e) {
                // If the thread cannot start, the flag is reset so a later call can try again.
                fetching.set(false);
                Logger.error(TAG, e);
            } catch (AssertionError | InternalError e) {
                fetching.set(false);
                Logger.error(TAG, e);
            }
            return;
        }
    }

    /**
     * 同步拉取config
     */
    private static void fetchConfigSync(ConfigManager configManager) {
        // Same steps and response handling as loadConfig, run on the caller's thread without the
        // fetching flag or listener registration.
        String configUrl = getConfigUrl();
        configUrl += "appId=" + configManager.getAppId() + "&appVersion=" + PayloadCodec.getAppVersion(AppContextHolder.context) + "&compress=false";
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(configUrl);
            conn = (HttpURLConnection) com.meituan.metrics.traffic.hurl.b.a(url.openConnection());
            Map<String, String> header = RequestHeaders.build(AppContextHolder.context, configManager);
            Set<Map.Entry<String, String>> entrySet = header.entrySet();
            Logger.debug(TAG, "header:" + entrySet.toString());
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry != null) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(20 * 1000);
            conn.setRequestMethod("GET");
            inputStream = conn.getInputStream();
            int responseCode = conn.getResponseCode();
            ConfigStore.getInstance().onFetchFinished();

            // success: 200~299
            if ((responseCode / 100) == 2) {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                byte[] bs = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(bs)) >= 0) {
                    bao.write(bs, 0, length);
                }
                byte[] result = bao.toByteArray();
                if (PayloadCodec.isEmpty(result)) {
                    notifyAndClearListeners(null);
                    return;
                }
                byte[] data = PayloadCodec.decode(result);
                Logger.info("LogReportSwitcher", "1 > fetch config form net");
                if (PayloadCodec.isEmpty(data)) {
                    notifyAndClearListeners(null);
                    return;
                }
                String s = new String(data);
                int responseCodeRet = conn.getResponseCode();
                Logger.debug(TAG, s);
                if ((responseCodeRet / 100) == 2) {
                    Logger.debug(TAG, s);
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        ConfigStore.getInstance().updateConfig(s);
                        notifyAndClearListeners(jsonObject.optJSONArray("hertz").toString());
                        return;
                    }
                    notifyAndClearListeners(null);
                    return;
                }
                Logger.debug(TAG, "responseCode:" + responseCodeRet);
                notifyAndClearListeners(null);
            }
        } catch (Exception e) {
            ConfigStore.getInstance().onFetchFinished();
            notifyAndClearListeners(null);
            Logger.error(TAG, e);
        } catch (Error e) {
            ConfigStore.getInstance().onFetchFinished();
            notifyAndClearListeners(null);
            Logger.error(TAG, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (AssertionError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the queued listeners and calls onConfigFetched with the hertz array text or null, on
     * the thread that ran the fetch; entries whose listener was garbage collected are dropped
     * without a call.
     */
    private static void notifyAndClearListeners(String apIconfig) {
        ConcurrentHashMap<String, WeakReference<ConfigListener>> listeners = CacheConfig.listeners;
        if (null != listeners) {
            for (Map.Entry<String, WeakReference<ConfigListener>> entry : listeners.entrySet()) {
                if (entry != null) {
                    // The two-argument remove deletes only if the key still maps to this same
                    // reference, so an entry put again under the same key in the meantime stays
                    // queued.
                    listeners.remove(entry.getKey(), entry.getValue());
                    WeakReference<ConfigListener> weakReference = entry.getValue();
                    ConfigListener listener = weakReference == null ? null : weakReference.get();
                    if (null != listener) {
                        listener.onConfigFetched(apIconfig);
                    }
                }
            }
            // Each visited entry is removed during the pass, so a queued listener belongs to one fetch only.
        }
    }
}
