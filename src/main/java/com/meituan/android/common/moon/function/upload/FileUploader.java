package com.meituan.android.common.moon.function.upload;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.moon.ContextProvider;
import com.meituan.android.common.moon.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a file in two steps: requests a signed URL, then PUTs the zipped file to it, reporting
 * the result through a callback.
 */
public final class FileUploader {

    private static final String REPORT_TAG = "moon";

    public static String getUploadUrl(Context context) {
        return "https://reports.example/" + com.meituan.android.common.kitefly.utils.DeviceInfo.getToken(context)
                + "/file-upload/signed-url";
    }

    /**
     * Single named executor; every network step runs off the calling thread.
     */
    private static final Executor UPLOAD_EXECUTOR = com.sankuai.android.jarvis.Jarvis.newExecutor("Moon-" + "ReportFile");

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String msg);
    }

    /**
     * The missing-file failure fires on the calling thread; every other callback fires on the
     * upload executor.
     */
    public static void uploadFile(final String filePath, final UploadCallback callback) {
        final File file = new File(filePath);
        boolean exists = file.exists();
        if (!exists) {
            callback.onFailure(filePath + " is not exists.");
            return;
        }
        // Nanosecond suffix keeps repeated zips of the same file from colliding.
        final String zipPath = file.getAbsolutePath() + "_" + System.nanoTime() + ".zip";
        final boolean zip = ZipUtils.zipFile(filePath, zipPath);
        // On zip failure any partial archive is removed and the raw file is sent instead, still
        // labelled application/zip.
        if (!zip) {
            File zipFile = new File(zipPath);
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
        UPLOAD_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Context context = ContextProvider.getContext();
                    if (context == null) {
                        callback.onFailure("context is null.");
                        return;
                    }
                    final Map<String, String> params = new HashMap<>();
                    params.put("contentType", "application/zip");
                    params.put("fileNamePrefix", "moon");
                    params.put("uuid", com.meituan.uuid.UuidManager.getInstance().getUuid(context));
                    String uploadUrl = getUploadUrl(context);
                    String json = HttpUploadClient.postJson(uploadUrl, params);
                    // Empty or null response covers non-200 status, network errors and unreadable
                    // bodies alike.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.optInt("code");
                            final String msg = jsonObject.optString("message");
                            // getJSONObject throws when "data" is missing, which lands in the
                            // JSONException branch as a failure.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String putFile = data.optString("putFile");
                            final String getFile = data.optString("getFile");
                            // Upload proceeds only on code 0 with a put URL; getFile may be empty
                            // and is still passed to onSuccess.
                            if (code == 0 && !TextUtils.isEmpty(putFile)) {
                                boolean result = HttpUploadClient.putFile(putFile, zip ? zipPath : filePath);
                                if (result) {
                                    callback.onSuccess(getFile);
                                } else {
                                    callback.onFailure("report file error.");
                                }
                            } else {
                                callback.onFailure(msg);
                            }
                        } catch (JSONException e) {
                            callback.onFailure(e.getMessage());
                        }
                    } else {
                        callback.onFailure("Fetch report info error.");
                    }
                } finally {
                    // The temporary zip is always removed once the attempt ends; the source file
                    // is left for the caller.
                    File zipFile = new File(zipPath);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }
            }
        });
    }

    private static String buildUploadUrl(Context context) {
        return "https://reports.example/" + com.meituan.android.common.kitefly.utils.DeviceInfo.getToken(context)
                + "/file-upload/signed-url";
    }

}
