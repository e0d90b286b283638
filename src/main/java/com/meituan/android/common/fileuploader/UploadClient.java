/*
 * Starts report uploads for a held Context. zipAndUpload compresses the report beside itself as
 * "<path>.zip" on the calling thread. It then queues a task that requests a signed URL, sends the
 * zip, passes the "getFile" URL to the callback and deletes the zip. uploadFile with isZip false
 * sends the file unchanged through SignedUrlTask. upload is zipAndUpload with no name prefix. The
 * token is a static field shared by all instances and filled lazily from manifest meta-data.
 */
package com.meituan.android.common.fileuploader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class UploadClient {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One named executor is shared by every instance. It runs both the zip task and SignedUrlTask.
     */
    static final Executor executor = com.sankuai.android.jarvis.JarvisExecutors.newExecutor("fileuploader-UploadClient");

    /**
     * Static accessor that lets SignedUrlTask and the anonymous task read the private context
     * field.
     */
    public static Context getContext(UploadClient uploadClient) {
        return uploadClient.context;
    }

    // Falls back to the manifest token and caches it
    public static String getToken(Context context) {
        // A null or empty cached value triggers a manifest read on every call until a non-empty
        // token is found. A manifest without the key stores null or "" again, so later calls
        // retry.
        return PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d") : TextUtils.isEmpty(token) ? (token = readTokenFromManifest(context)) : token;
    }

    /**
     * Public and static, so assigning a non-empty value here makes getToken skip the manifest
     * lookup for all instances.
     */
    public static String token;
    private Context context;

    public UploadClient(Context context) {
        // If the patch dispatch is taken, context stays null and later tasks fail with "context is
        // null.".
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ceb268f96fd9b8c6a992159551300253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ceb268f96fd9b8c6a992159551300253");
            return;
        }
        this.context = context;
    }

    public final void zipAndUpload(final File report, final String reportNamePrefix, final PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{report, reportNamePrefix, callback}, this, patchRedirect, false, "b1b3545a164661c980737cc60707ff4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{report, reportNamePrefix, callback}, this, patchRedirect, false, "b1b3545a164661c980737cc60707ff4d");
            return;
        }
        try {
            if (null == report) {
                callback.onFailed(new IllegalArgumentException("file is null"));
                return;
            }
            if (!report.exists()) {
                callback.onFailed(new IllegalArgumentException(report.getAbsolutePath() + " is not exists."));
                return;
            }
            final String reportPath = report.getAbsolutePath();
            final String zipReportPath = reportPath + ".zip";
            // Compression runs synchronously on the caller's thread before anything is queued. A
            // false result ends the call with onFailed.
            boolean zipSuccess = FileUploader.zipFile(reportPath, zipReportPath);
            if (!zipSuccess) {
                callback.onFailed(new RuntimeException("failed to compress the file :" + reportPath));
                return;
            }
            final File zipFile = new File(zipReportPath);
            // Checks for the archive itself, so a reported success with no file on disk is still
            // caught before queuing.
            if (!zipFile.exists()) {
                callback.onFailed(new IllegalArgumentException(zipReportPath + " is not exists."));
                return;
            }
            // zipAndUpload returns as soon as the task is queued. Network outcomes reach the
            // callback on an executor thread.
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9b8efd2ca117fd18c76df345550481be", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9b8efd2ca117fd18c76df345550481be");
                        return;
                    }
                    try {
                        // Reads the outer instance's context at run time, not when the task was
                        // queued.
                        final Context context = getContext(UploadClient.this);
                        if (context == null) {
                            callback.onFailed(new IllegalArgumentException("context is null."));
                            return;
                        }
                        Map<String, String> postParam = new HashMap<>();
                        postParam.put("contentType", "application/zip");
                        if (!TextUtils.isEmpty(reportNamePrefix)) {
                            postParam.put("fileNamePrefix", reportNamePrefix);
                        }
                        postParam.put("uuid", UuidManager.getInstance().getUuid(context));
                        String token = UploadClient.getToken(context);
                        if (TextUtils.isEmpty(token)) {
                            callback.onFailed(new IllegalArgumentException("token is null."));
                            return;
                        }
                        String url = "https://reports.example/" + token + "/file-upload/signed-url";
                        String result = FileUploader.postJson(url, postParam);
                        if (TextUtils.isEmpty(result)) {
                            callback.onFailed(new RuntimeException(url + "request error"));
                            return;
                        }
                        JSONObject response;
                        URL successUrl = null;
                        try {
                            response = new JSONObject(result);
                            int code = response.optInt("code");
                            String message = response.optString("message");
                            // As in SignedUrlTask, a missing "code" reads as 0. A missing "data"
                            // object then throws and lands in the catch below.
                            if (code == 0) {
                                JSONObject jsonData = response.getJSONObject("data");
                                String putFileUrl = jsonData.optString("putFile");
                                String getFile = jsonData.optString("getFile");
                                // With code 0 and no putFile URL, the upload is reported as
                                // failed.
                                if (!TextUtils.isEmpty(putFileUrl)) {
                                    // Each failure branch returns immediately, so successUrl is
                                    // set only when the send succeeded.
                                    boolean isSuccess = FileUploader.uploadZip(putFileUrl, zipReportPath);
                                    if (isSuccess) {
                                        // An empty getFile makes new URL throw. The catch then
                                        // reports failure after the zip was already sent.
                                        successUrl = new URL(getFile);
                                    } else {
                                        callback.onFailed(new RuntimeException("report file error."));
                                        return;
                                    }
                                } else {
                                    callback.onFailed(new RuntimeException("putFile is empty."));
                                    return;
                                }
                            } else {
                                callback.onFailed(new RuntimeException(message));
                                return;
                            }
                        } catch (final Throwable throwable) {
                            callback.onFailed(new RuntimeException(throwable.getMessage()));
                            return;
                        }
                        // On this path successUrl is always non-null, because every other branch
                        // has already returned.
                        if (successUrl != null) {
                            callback.onSuccess(successUrl);
                        }
                    } catch (final Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                    }
                }
            });
        } catch (final Throwable throwable) {
            // Failures before queuing are printed without calling the callback, including an
            // executor refusing the task or a callback throwing.
            throwable.printStackTrace();
        }
    }

    public final void uploadFile(boolean isZip, File report, String reportNamePrefix, final PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{isZip ? (byte) 1 : (byte) 0, report, reportNamePrefix, callback}, this, patchRedirect, false, "19eb64cfd86ad41e00df2e148b77947f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isZip ? (byte) 1 : (byte) 0, report, reportNamePrefix, callback}, this, patchRedirect, false, "19eb64cfd86ad41e00df2e148b77947f");
            return;
        }
        // true routes to compression plus cleanup. false sends the original file as is.
        if (isZip) {
            zipAndUpload(report, reportNamePrefix, callback);
            return;
        }

        try {
            if (!report.exists()) {
                callback.onFailed(new IllegalArgumentException(report.getAbsolutePath() + " is not exists."));
                return;
            }
            final String reportPath = report.getAbsolutePath();
            // SignedUrlTask makes the same request and sends the original path, leaving the file
            // in place afterwards.
            executor.execute(new SignedUrlTask(this, callback, reportNamePrefix, reportPath));
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void upload(File report, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{report, callback}, this, patchRedirect, false, "c362d733937187b2a7637142ef8ae75c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{report, callback}, this, patchRedirect, false, "c362d733937187b2a7637142ef8ae75c");
            return;
        }
        // Passing "" means fileNamePrefix is left out of the signed-URL request.
        zipAndUpload(report, "", callback);
    }

    private static String resolveToken(Context context) {
        // Performs the same lazy lookup as getToken, using the same patch key and the same static
        // cache.
        return PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d") : TextUtils.isEmpty(token) ? (token = readTokenFromManifest(context)) : token;
    }

    private static String readTokenFromManifest(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "df7bf391f479c00080d2b54b58d10168", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "df7bf391f479c00080d2b54b58d10168");
        }
        // A null context yields "", so the cache stays empty and the caller reports "token is
        // null.".
        if (null == context) {
            return "";
        }
        String token = "";
        try {
            // Missing metaData throws inside the try, leaving token as "". A missing
            // "kitefly_token" key makes getString return null instead.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            token = appInfo.metaData.getString("kitefly_token");
        } catch (Throwable e) {
            // missing meta-data leaves the token empty
        }
        // The result may be "" or null, and callers test both with TextUtils.isEmpty.
        return token;
    }
}
