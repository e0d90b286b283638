package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remote configuration by type. Configs are kept in the app's preferences (binary configs as files
 * under files/horn/); each registered callback is told the kept config of its type at once, and
 * again whenever a new config of the type arrives through {@link #onConfig} (a binary config is
 * fetched from the Horn server when its type is registered).
 */
public final class Horn {

    static final String PREFS = "horn_cache";
    static final String FILE_DIR = "horn";

    private static volatile Context appContext;
    private static final Map<String, List<HornRequest>> requests = new ConcurrentHashMap<>();
    private static final Map<String, List<HornFileCallback>> fileCallbacks = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> debugTypes = new ConcurrentHashMap<>();
    private static final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor();

    private Horn() {
    }

    public static void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Whether {@code type} uses the debug (test) config. */
    public static void debug(Context context, String type, boolean debug) {
        init(context);
        if (type != null) {
            debugTypes.put(type, debug);
        }
    }

    static boolean isDebug(String type) {
        Boolean debug = type == null ? null : debugTypes.get(type);
        return debug != null && debug;
    }

    public static void register(String type, HornCallback callback) {
        register(type, callback, null);
    }

    public static void register(String type, HornCallback callback, Map<String, Object> params) {
        if (TextUtils.isEmpty(type) || callback == null) {
            return;
        }
        HornRequest request = new HornRequest(type, callback, params);
        listOf(requests, type).add(request);
        final String cached = accessCache(type);
        deliver(callback, cached);
    }

    public static void registerBinaryFile(String type, HornFileCallback callback, Map<String, Object> params) {
        if (TextUtils.isEmpty(type) || callback == null) {
            return;
        }
        listOf(fileCallbacks, type).add(callback);
        File file = binaryFile(type);
        deliverFile(callback, file != null && file.isFile() ? file.getAbsolutePath() : null);
        fetchBinaryFile(type, params);
    }

    /**
     * Downloads the binary config of {@code type} from the Horn server into {@link #binaryFile}; a
     * complete download replaces the kept file and every callback of the type is told.
     */
    private static void fetchBinaryFile(final String type, final Map<String, Object> params) {
        final File file = binaryFile(type);
        if (file == null) {
            return;
        }
        fetchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File download = new File(file.getPath() + ".download");
                try {
                    file.getParentFile().mkdirs();
                    String url = HornNetwork.getBinaryFileUrl(type, params, isDebug(type));
                    if (FileDownloader.downloadFile(url, download) && download.renameTo(file)) {
                        onBinaryFile(type);
                    }
                } catch (Exception e) {
                    HornLog.debug("HORN_DEBUG", "binary file " + type + " not fetched: " + e);
                } finally {
                    download.delete();
                }
            }
        });
    }

    /** The kept config of {@code type}, or null. */
    public static String accessCache(String type) {
        SharedPreferences prefs = prefs();
        return prefs == null || type == null ? null : prefs.getString(type, null);
    }

    /** A new config of {@code type}: it is kept and every callback of the type is told. */
    static void onConfig(String type, String config) {
        SharedPreferences prefs = prefs();
        if (prefs == null || type == null) {
            return;
        }
        if (config == null) {
            prefs.edit().remove(type).apply();
        } else {
            prefs.edit().putString(type, config).apply();
        }
        List<HornRequest> list = requests.get(type);
        if (list != null) {
            for (HornRequest request : list) {
                deliver(request.callback, config);
            }
        }
    }

    /** A new binary config of {@code type}, already written to {@link #binaryFile}. */
    static void onBinaryFile(String type) {
        File file = binaryFile(type);
        List<HornFileCallback> list = fileCallbacks.get(type);
        if (list != null) {
            for (HornFileCallback callback : list) {
                deliverFile(callback, file != null && file.isFile() ? file.getAbsolutePath() : null);
            }
        }
    }

    static File binaryFile(String type) {
        Context context = appContext;
        return context == null || type == null ? null : new File(new File(context.getFilesDir(), FILE_DIR), type);
    }

    private static SharedPreferences prefs() {
        Context context = appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String type) {
        List<T> list = map.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<T> existing = ((ConcurrentHashMap<String, List<T>>) map).putIfAbsent(type, list);
            if (existing != null) {
                list = existing;
            }
        }
        return list;
    }

    private static void deliver(final HornCallback callback, final String config) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onChanged(config != null, config);
            }
        });
    }

    private static void deliverFile(final HornFileCallback callback, final String path) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onChanged(path != null, path);
            }
        });
    }
}
