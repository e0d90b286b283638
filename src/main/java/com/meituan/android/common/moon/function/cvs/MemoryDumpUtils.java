package com.meituan.android.common.moon.function.cvs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.android.common.moon.ContextProvider;
import com.meituan.android.common.moon.function.upload.FileUploader;

import java.io.File;

/**
 * Watches heap growth in the background, writes one hprof dump when the heap nears its ceiling,
 * and uploads it over Wi-Fi until one upload is recorded as reported.
 */
public class MemoryDumpUtils {

    /**
     * Not volatile or synchronized; written by the upload callback thread and read by the polling
     * thread, so the loop may briefly see a stale value.
     */
    private static boolean isUploading;

    public static void start(Context context) {
        if (context == null) {
            context = ContextProvider.getContext();
        }
        if (context == null) {
            return;
        }
        // Final copy so the anonymous Runnable can capture it; the caller's context, or the
        // provider's fallback, is used throughout.
        final Context appContext = context;
        com.sankuai.android.jarvis.Jarvis.newThread("Moon-MemoryDumpUtils", new Runnable() {
            public void run() {
                com.meituan.android.common.babel.Babel.init(appContext);
                final CipStorageCenter storage = CipStorageCenter.a(appContext, "moon_memory_dump_config", 2);
                long maxHeapInMB = Runtime.getRuntime().maxMemory() / 1024 / 1024;
                // Dump trigger sits limit MB below the heap ceiling, e.g. a 256 MB max heap gives
                // 256 - 20 = 236 MB.
                long threshold = maxHeapInMB - limit;
                // Loops every 5 seconds until a successful upload sets "reported"; the flag is
                // persisted, so once true, later starts exit at once.
                while (!storage.b("reported", false)) {
                    String path = storage.b("dumped", (String) null);
                    System.err.println("MemoryDump ------> Path: " + path);
                    // A stored path means a dump already exists, so the loop only retries
                    // uploading it and never dumps a second time.
                    if (path != null) {
                        System.err.println("MemoryDump ------> try to upload");
                        // Skips while an earlier upload callback is pending so the same file is
                        // not sent twice in parallel.
                        if (isUploading) {
                            System.err.println("MemoryDump ------> is uploading");
                        } else if (isWifiConnected(appContext)) {
                            System.err.println("MemoryDump ------> upload started");
                            try {
                                upload(storage, path);
                            } catch (Throwable e) {
                                System.err.println("MemoryDump ------> upload exception: " + e.getMessage());
                            }
                            System.err.println("MemoryDump ------> upload stopped");
                        }
                    } else {
                        // Compares allocated heap (totalMemory), not used memory, against the
                        // threshold, in whole MB after integer division.
                        long internalMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
                        if (internalMemory > threshold) {
                            System.err.println("MemoryDump ------> try to dump");
                            try {
                                dump(storage);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                System.err.println("MemoryDump ------> exit");
            }
        }).start();
    }

    /**
     * Path is saved only after dumpHprofData returns, so a failed or interrupted dump leaves
     * "dumped" unset and the loop will try again.
     */
    private static void dump(final CipStorageCenter storage) {
        try {
            Context context = ContextProvider.getContext();
            if (context == null) {
                return;
            }
            // Uses the provider context rather than the one passed to start; a null provider
            // context skips this round silently.
            File baseFolder = new File(context.getFilesDir(), "memory");
            baseFolder.mkdirs();
            // Millisecond timestamp names keep successive dumps from overwriting each other.
            String filePath = new File(baseFolder, System.currentTimeMillis() + ".hprof").getAbsolutePath();
            System.err.println("MemoryDump ------> Memory dump started: " + filePath);
            Debug.dumpHprofData(filePath);
            storage.a("dumped", filePath);
        } catch (Throwable e) {
            System.err.println("MemoryDump ------> Memory dump exception: " + e.getMessage());
        } finally {
            System.err.println("MemoryDump ------> Memory dump stopped");
        }
    }

    /**
     * True only when the active network is Wi-Fi and connected; any failure, including a missing
     * service, counts as not connected.
     */
    private static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getActiveNetworkInfo();
            if (wifiNetwork != null && wifiNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return wifiNetwork.isConnected();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Flag is cleared in both callbacks; if uploadFile throws before a callback, it stays true and
     * later uploads are skipped.
     */
    private static void upload(final CipStorageCenter storage, final String path) {
        isUploading = true;
        FileUploader.uploadFile(path, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // Marks reported before deleting the file, so the polling loop stops even if
                // deletion fails.
                storage.a("reported", true);
                isUploading = false;
                try {
                    new File(path).delete();
                    System.err.println("MemoryDump ------> Upload success");
                    com.meituan.android.common.babel.Babel.log("moon", url);
                    Thread.sleep(500L);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                isUploading = false;
                System.err.println("MemoryDump ------> Upload failure: " + msg);
            }
        });
    }

    /**
     * Headroom in MB below the maximum heap used for the dump threshold.
     */
    private static int limit = 20; // 20M
}
