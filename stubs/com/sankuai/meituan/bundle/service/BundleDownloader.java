// Stands in for the bundle download service: fetches a bundle package (a zip) over HTTP, checks its MD5
// when one is given and unpacks it into a folder named by the target request, under the temp folder
// (the app's cache folder on Android). Patches cannot be applied here: a diff download answers
// ERROR_DIFF_UNSUPPORTED, upon which callers fall back to the full package.
package com.sankuai.meituan.bundle.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class BundleDownloader {
    public static final int ERROR_DISABLED = 1;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_CHECKSUM = 3;
    public static final int ERROR_UNZIP = 4;
    public static final int ERROR_DIFF_UNSUPPORTED = 5;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private BundleDownloader() {
    }

    public interface Callback {
        void onSuccess(File file);

        void onFailure(int errorCode);
    }

    public static void downloadFull(int priority, final BundleRequest full, final BundleRequest target,
                                    final BundleOptions options, final Callback callback) {
        if (options == null || !options.enabled || full == null || full.url == null) {
            callback.onFailure(ERROR_DISABLED);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File root = new File(new File(System.getProperty("java.io.tmpdir"), "bundle-download"),
                        options.tag == null ? "default" : options.tag);
                File zip = new File(root, "package.zip");
                try {
                    Response response = CLIENT.newCall(new Request.Builder().url(full.url).build()).execute();
                    try {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(ERROR_NETWORK);
                            return;
                        }
                        BundleFileUtils.writeToFile(zip, response.body().byteStream());
                    } finally {
                        response.close();
                    }
                } catch (IOException e) {
                    callback.onFailure(ERROR_NETWORK);
                    return;
                }
                if (full.checksum != null && !full.checksum.isEmpty() && !full.checksum.equalsIgnoreCase(md5(zip))) {
                    BundleFileUtils.deleteFile(zip);
                    callback.onFailure(ERROR_CHECKSUM);
                    return;
                }
                File dir = new File(root, target == null || target.url == null ? "bundle" : target.url);
                try {
                    BundleFileUtils.deleteFile(dir);
                    unzip(zip, dir);
                } catch (IOException e) {
                    callback.onFailure(ERROR_UNZIP);
                    return;
                } finally {
                    BundleFileUtils.deleteFile(zip);
                }
                callback.onSuccess(dir);
            }
        });
    }

    public static void downloadDiff(int priority, BundleRequest patch, BundleRequest update, BundleRequest old,
                                    BundleOptions options, Callback callback) {
        callback.onFailure(ERROR_DIFF_UNSUPPORTED);
    }

    static void unzip(File zip, File dir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    BundleFileUtils.writeToFile(out, zipFile.getInputStream(entry));
                }
            }
        }
    }

    static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
