/*
 * Measures the app's on-disk file sizes and reports them as one logged event. run() queues a task
 * on the shared executor that walks internal files, cache, external cache, external files, each
 * database file, shared_prefs under /data/data/<package>, and a relative "codelog_dir" path. The
 * walk records each file's absolute path and a readable size in one JSONObject. The task then adds
 * costTime and sends the object through Carrier.logEvent under "FileDetector". scheduleScan builds
 * the same task for a given context.
 */
package com.meituan.qcs.r.module.config.commands;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.Carrier;

import java.io.File;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileDetectCommand implements ConfigCommand {
    /**
     * Holds the application context rather than the context passed in.
     */
    private Context appContext;
    /**
     * Static, so all instances share one executor, and each constructor replaces it with the
     * latest one passed.
     */
    private static ExecutorService executor;

    public FileDetectCommand(Context context, ExecutorService exec) {
        appContext = context.getApplicationContext();
        executor = exec;
    }

    @Override
    public final void run() {

        // Copied to a local so the anonymous Runnable can capture it.
        Context context = appContext;

        // The scan runs on the executor, so run() returns at once.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = TimeUtils.currentTimeMillis();
                JSONObject jsonObject = new JSONObject();
                // Each location has its own try, so a failure in one skips only that location and
                // the rest are still measured and logged.
                try {
                    File filesDir;
                    filesDir = context.getFilesDir();
                    recordFileSizes(filesDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    File cacheDir;
                    cacheDir = context.getCacheDir();
                    recordFileSizes(cacheDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    File extCacheDir;
                    // Android returns null here when external storage is unavailable, and
                    // recordFileSizes returns early on null.
                    extCacheDir = context.getExternalCacheDir();
                    recordFileSizes(extCacheDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    File extFilesDir;
                    // A null type selects the root of the app's external files directory.
                    extFilesDir = context.getExternalFilesDir(null);
                    recordFileSizes(extFilesDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    String[] dbList = context.databaseList();
                    if (dbList != null) {
                        // Each database name is turned into its path; a database file yields one
                        // entry.
                        for (String dbName : dbList) {
                            if (!TextUtils.isEmpty(dbName)) {
                                File dbDir = context.getDatabasePath(dbName);
                                recordFileSizes(dbDir, jsonObject);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }

                try {
                    if (!TextUtils.isEmpty(context.getPackageName())) {
                        // Built from the package name, so an empty name skips this location.
                        File sharedPrefsDir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
                        recordFileSizes(sharedPrefsDir, jsonObject);
                    }
                } catch (Throwable ignored) {
                }

                try {
                    // A relative path, so it resolves against the process working directory.
                    File shareFilesDir = new File("codelog_dir");
                    recordFileSizes(shareFilesDir, jsonObject);

                } catch (Throwable ignored) {
                }

                // costTime spans every location; start 1000 and end 1250 give 250.
                long end = TimeUtils.currentTimeMillis();
                try {
                    jsonObject.put("costTime", end - start);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // All sizes travel in one event as a JSON string.
                Carrier.logEvent("FileDetector", "costTime", jsonObject.toString());
            }
        });
    }


    /**
     * Runs the same scan as run() but on the context passed in, not on appContext.
     */
    private void scheduleScan(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = TimeUtils.currentTimeMillis();
                JSONObject jsonObject = new JSONObject();
                try {
                    File filesDir;
                    filesDir = context.getFilesDir();
                    recordFileSizes(filesDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    File cacheDir;
                    cacheDir = context.getCacheDir();
                    recordFileSizes(cacheDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    File extCacheDir;
                    extCacheDir = context.getExternalCacheDir();
                    recordFileSizes(extCacheDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    File extFilesDir;
                    extFilesDir = context.getExternalFilesDir(null);
                    recordFileSizes(extFilesDir, jsonObject);
                } catch (Throwable ignored) {
                }

                try {
                    String[] dbList = context.databaseList();
                    if (dbList != null) {
                        for (String dbName : dbList) {
                            if (!TextUtils.isEmpty(dbName)) {
                                File dbDir = context.getDatabasePath(dbName);
                                recordFileSizes(dbDir, jsonObject);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }

                try {
                    if (!TextUtils.isEmpty(context.getPackageName())) {
                        File sharedPrefsDir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
                        recordFileSizes(sharedPrefsDir, jsonObject);
                    }
                } catch (Throwable ignored) {
                }

                try {
                    File shareFilesDir = new File("codelog_dir");
                    recordFileSizes(shareFilesDir, jsonObject);

                } catch (Throwable ignored) {
                }

                long end = TimeUtils.currentTimeMillis();
                try {
                    jsonObject.put("costTime", end - start);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Carrier.logEvent("FileDetector", "costTime", jsonObject.toString());

            }
        });
    }

    /**
     * Walks depth first; directories add no entry of their own, and only non-directory files are
     * recorded, keyed by absolute path. A null or missing file is skipped, as is a directory whose
     * listFiles() returns null.
     */
    private void recordFileSizes(File file, JSONObject jsonObject) {

        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file1 : files) {
                    recordFileSizes(file1, jsonObject);
                }
            }
        } else {

            String name = file.getAbsolutePath();
            try {
                // Absolute paths are the keys, so a second put for the same path replaces the
                // first.
                jsonObject.put(name, formatSize(file.length()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks a unit by size, and integer division truncates the shown value: 1023 gives "1023 b",
     * 1500 gives "1 Kb", and 5000000 gives 5000000/1024 = 4882, then 4882/1024 = 4, so "4 Mb".
     */
    private String formatSize(long size) {
        String hrSize;

        double b = size;
        // Used only to choose between Kb and Mb; the printed numbers come from long division.
        double k = size / 1024.0;

        if (b < 1024) {
            hrSize = size + " b";
        } else if (k < 1024) {
            hrSize = size / 1024 + " Kb";
        } else {
            hrSize = (size / 1024) / 1024 + " Mb";
        }


        return hrSize;
    }

}
