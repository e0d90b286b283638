/*
 * Uploads cached log files from one of three per-type directories to a server, one file per
 * request, and deletes each file once the server confirms it. uploadFiles and
 * uploadFilesWithDefaultSize pick the size threshold for the newest file and call
 * uploadFilesBySize. That method holds AlogFileStore.LOCK while listFilesToUpload picks candidates
 * and uploadSingleFile reads, encodes, gzips and sends each one through sendPayload. Sending uses
 * LocateReportApi when one was supplied, and otherwise the OkHttpClient. The AlogStrategy is asked
 * about the remaining mobile-data quota and is told about each uploaded file and each finished
 * batch.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LocateLogModel;
import com.meituan.android.common.locate.log.model.LogHolder;
import com.meituan.android.common.locate.log.utils.LogFileUtils;
import com.meituan.android.common.locate.remote.LocateReportApi;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志文件上传器，负责将本地缓存的日志文件上传到服务端
 * <p>
 * 支持两种上传模式：
 * 1. 使用 LocateReportApi 上传
 * 2. 未提供 LocateReportApi 时，使用 y 直接发送 HTTPS 请求上传
 */
public class LogFileUploader {
    /**
     * Every method first passes its arguments to PatchProxy.isSupport with this field. When that
     * returns true, the call goes through PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String LOG_TAG_PREFIX = "Alog remote ";
    /**
     * Used by the HTTP-client path for types 0 and 2, and by sendErrorLog. API_ERROR_URL below is
     * used for type 1.
     */
    private static final String MARS_ERROR_URL = "https://locate.example/locate/v2/sdk/error";
    private static final String API_ERROR_URL = "https://api.example/mk/v2/sdk/error";
    /**
     * Passed by uploadFiles and uploadFilesWithDefaultSize to find the log directory and to read
     * the current network type.
     */
    Context appContext;
    private OkHttpClient httpClient;
    /**
     * Takes priority over httpClient in sendPayload. When both are null, nothing is sent and every
     * file stays on disk.
     */
    private LocateReportApi reportApi;
    /**
     * Called without a null check in uploadFilesBySize and uploadSingleFile, so it must be
     * non-null before any upload starts.
     */
    private AlogStrategy uploadStrategy;

    public LogFileUploader(Context context, LocateReportApi locateReportApi, OkHttpClient client, AlogStrategy alogStrategy) {
        Object[] objArr = {context, locateReportApi, client, alogStrategy};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a2b3c5e94edbc6fcbf46391db53b809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a2b3c5e94edbc6fcbf46391db53b809");
            return;
        }
        // Fields are stored as given with no checks. Any of them may be null except as noted on
        // the fields.
        this.appContext = context;
        this.reportApi = locateReportApi;
        this.uploadStrategy = alogStrategy;
        this.httpClient = client;
    }

    /**
     * 上传指定类型的日志文件
     *
     * @param logType 日志类型
     */
    public final void uploadFiles(int logType) {
        Object[] objArr = {Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3caf41dfed18b02811325343b5403a43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3caf41dfed18b02811325343b5403a43");
        } else {
            // A sizeLimit of 0 lets the newest file be listed as soon as it holds at least one
            // byte.
            uploadFilesBySize(this.appContext, 0, logType);
        }
    }

    /**
     * 上传指定类型的日志文件（使用默认大小限制）
     *
     * @param logType 日志类型
     */
    public final void uploadFilesWithDefaultSize(int logType) {
        Object[] objArr = {Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56568820ab72b9e156fb0f27614785ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56568820ab72b9e156fb0f27614785ee");
        } else {
            // With the strategy's maxUploadBytes as the limit, the newest file is held back until
            // its length exceeds that value.
            uploadFilesBySize(this.appContext, AlogStrategy.maxUploadBytes, logType);
        }
    }

    /**
     * 按大小限制批量上传日志文件
     *
     * @param context 上下文
     * @param sizeLimit 单文件大小限制
     * @param logType 日志类型
     */
    final void uploadFilesBySize(Context context, long sizeLimit, int logType) {
        int index;
        Object[] objArr = {context, Long.valueOf(sizeLimit), Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab741f09b0629b366d9a45bf70536ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab741f09b0629b366d9a45bf70536ca3");
            return;
        }
        LogUtils.d("Alog remote doUploadFileBySize:" + sizeLimit);
        File file = null;
        // index is the loop index and starts at 0 for every type. An unknown type leaves file null,
        // so the method returns at the directory check.
        switch (logType) {
            case 0:
                index = 0;
                file = AlogFileStore.getLocateDir(context);
                break;
            case 1:
                index = 0;
                file = AlogFileStore.getBlesDir(context);
                break;
            case 2:
                index = 0;
                file = AlogFileStore.getAlsDir(context);
                break;
            default:
                index = 0;
                break;
        }
        // These checks happen before the lock is taken, and returning here also skips
        // onReportBatchFilesOk.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        // The lock is held across the listing, every network upload and the forced delete. Other
        // code that synchronizes on the same lock waits for the whole batch.
        synchronized (AlogFileStore.LOCK) {
            try {
                ArrayList arrayList = (ArrayList) listFilesToUpload(file, sizeLimit);
                // listFilesToUpload returns null for an empty directory or when no latest file
                // name is found. Returning from inside the lock skips the batch callback below.
                if (arrayList == null) {
                    return;
                }
                // The network type is read once per batch, so a later switch between wifi and
                // mobile does not affect the remaining files.
                boolean isMobileDataConnAndNoWifi = LocationUtils.isMobileDataConnAndNoWifi(context);
                int size = arrayList.size();
                File file2 = null;
                while (index < size) {
                    file2 = (File) arrayList.get(index);
                    // The boolean result is ignored. A failed file stays on disk for a later run
                    // and the loop moves on to the next file.
                    uploadSingleFile(file2, isMobileDataConnAndNoWifi, logType);
                    index++;
                }
            } catch (Throwable th) {
                // A throwable stops the loop, so later files in the list are not tried. It is
                // logged, and the forced delete and the batch callback still run.
                LogUtils.log(th);
            }
            // When Alog.forceUpload is set, every file still in the directory is removed after the
            // pass, including files that failed or were not selected.
            if (Alog.forceUpload) {
                LogFileUtils.deleteFiles(file.listFiles());
            }
        }
        // Reached after a normal pass or a caught throwable, but never after one of the early
        // returns above.
        this.uploadStrategy.onReportBatchFilesOk();
    }

    /**
     * 上传单个日志文件
     *
     * @param file 日志文件
     * @param isMobile 是否使用移动网络
     * @param logType 日志类型
     * @return 文件不存在、移动流量不足或服务端返回失败时为 false
     */
    private boolean uploadSingleFile(File file, boolean isMobile, int logType) {
        byte[] buildUploadBody;
        // Stays 0 unless sendPayload succeeds. It is then set to the size of the body that was
        // sent.
        long uploadedBytes = 0;
        // The boolean is packed as a byte only for the PatchProxy argument array.
        Object[] objArr = {file, Byte.valueOf(isMobile ? (byte) 1 : (byte) 0), Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbd2ef4ab5f5774878518dc575203deb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbd2ef4ab5f5774878518dc575203deb")).booleanValue();
        }
        LogUtils.d("Alog remote processSingleFile. ismobile:" + isMobile);
        if (file == null || !file.exists()) {
            return false;
        } else if (isMobile && !this.uploadStrategy.hasRemainingMobileData()) {
            return false;
        } else {
            try {
                // The whole file is read into memory before it is encoded.
                byte[] readBytes = LogFileUtils.readBytes(file);
                Object[] objArr2 = {readBytes, Integer.valueOf(logType)};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                // These are the same steps as buildUploadBody: Base32 text, wrapped in
                // LocateLogModel JSON, then in LogHolder JSON tagged with logType, then gzipped.
                // If any stage yields an empty or null result, buildUploadBody stays null.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ef83e74e5e361897513a43c86057844c", 4611686018427387904L)) {
                    buildUploadBody = (byte[]) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ef83e74e5e361897513a43c86057844c");
                } else {
                    byte[] encodeBase32 = LogFileUtils.encodeBase32(readBytes).getBytes();
                    buildUploadBody = null;
                    if (!TextUtils.isEmpty(new String(encodeBase32))) {
                        String json = new LocateLogModel(new String(encodeBase32)).toJson();
                        if (!TextUtils.isEmpty(json)) {
                            String buildHolderJson = new LogHolder(json).buildHolderJson(logType);
                            if (!TextUtils.isEmpty(buildHolderJson)) {
                                byte[] gzipCompress = LogFileUtils.gzipCompress(buildHolderJson);
                                if (gzipCompress != null) {
                                    // The first length is the inner JSON before the holder wrap
                                    // and gzip. The second is the compressed body that is actually
                                    // sent.
                                    LogUtils.d("Alog remote upload body raw byte length:" + json.getBytes().length);
                                    LogUtils.d("Alog remote upload body byte length:" + gzipCompress.length);
                                    buildUploadBody = gzipCompress;
                                }
                            }
                        }
                    }
                }
                // The file is deleted only after a confirmed send. A false result or a thrown
                // error keeps it for a retry.
                if (sendPayload(buildUploadBody, logType)) {
                    LogUtils.d("Alog remote upload" + file.getName() + "ok");
                    file.delete();
                    LogUtils.d("Alog remote upload ok,del local file");
                    // The count is the compressed body size, not the file size. For example, a
                    // 10,000-byte file that compresses to 3,000 bytes reports 3,000.
                    uploadedBytes = buildUploadBody.length;
                } else {
                    LogUtils.d("Alog remote upload failed.response failed");
                    return false;
                }
            } catch (Throwable th) {
                // Any throwable from reading, encoding or sending ends here as false, and the file
                // is kept.
                LogUtils.log(th);
                return false;
            }
            // Reached only after a confirmed upload. The strategy gets the byte count together
            // with the mobile flag, which is the input hasRemainingMobileData later depends on.
            this.uploadStrategy.onReportOneFileSuccess(uploadedBytes, isMobile);
            return true;
        }
    }

    /**
     * When Alog.uploadPeriod is -1, every file passes and the cutoff time is ignored. Otherwise
     * LogFileUtils.isWithinPeriod judges the file against the cutoff.
     */
    private boolean isInUploadPeriod(File file, long time) {
        Object[] objArr = {file, Long.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89a539698384c52fd0f22d65dc7a65cc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89a539698384c52fd0f22d65dc7a65cc")).booleanValue();
        } else if (Alog.uploadPeriod == -1) {
            return true;
        } else {
            return LogFileUtils.isWithinPeriod(file, time);
        }
    }

    /**
     * 列出需要上传的文件列表
     *
     * @param file 日志目录
     * @param sizeLimit 单文件大小限制
     * @return 待上传的文件列表
     */
    private java.util.List<File> listFilesToUpload(File file, long sizeLimit) {
        Object[] objArr = {file, Long.valueOf(sizeLimit)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f39552169b4635cbc1fe6bbba0775da9", 4611686018427387904L)) {
            return (java.util.List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f39552169b4635cbc1fe6bbba0775da9");
        }
        if (file == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length != 0) {
            // The latest name is chosen among all listed files. A null result aborts the whole
            // listing rather than skipping one file.
            String findLatestFileName = LogFileUtils.findLatestFileName(listFiles);
            if (findLatestFileName == null) {
                return null;
            }
            // The cutoff is now minus uploadPeriod days in milliseconds. For example, 3 days gives
            // 3*24*60*60*1000 = 259,200,000 ms back. When uploadPeriod is -1 the value lies in the
            // future, but isInUploadPeriod ignores it in that case.
            long currentTimeMillis = System.currentTimeMillis() - Alog.uploadPeriod * 24 * 60 * 60 * 1000L;
            for (File listFile : listFiles) {
                // 最新的文件仍在写入，只有超过大小限制时才上传
                if (isInUploadPeriod(listFile, currentTimeMillis)
                        && (!findLatestFileName.equals(listFile.getName()) || listFile.length() > sizeLimit)) {
                    // The latest file is queued only when it is larger than sizeLimit. With sizeLimit = 0 (from
                    // uploadFiles), any non-empty latest file goes out. With
                    // AlogStrategy.maxUploadBytes, it waits until it grows past that size.
                    // Every older file inside the period is queued whatever its size.
                    arrayList.add(listFile);
                }
            }
            // The list may be empty. The caller then uploads nothing but still reports the batch
            // to the strategy.
            return arrayList;
        }
        // A directory that lists as null or empty yields null, and the caller returns early.
        return null;
    }

    /**
     * Returns true only when the server confirms the upload. With a reportApi, types 0 and 2 go to
     * errorLogApi and type 1 goes to bleInfoApi; any other type returns false without a request.
     */
    private boolean sendPayload(byte[] payload, int logType) {
        Object[] objArr = {payload, Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e432804fa5c5fa0ad874ce8ecee92fd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e432804fa5c5fa0ad874ce8ecee92fd")).booleanValue();
        } else if (this.reportApi != null) {
            LocateReportApi api = this.reportApi;
            try {
                // Starts as true and becomes false only when a 200 response body lacks the text
                // "success".
                boolean success = true;
                switch (logType) {
                    case 0:
                    case 2:
                        Object[] objArr2 = {payload};
                        ChangeQuickRedirect changeQuickRedirect2 = LocateReportApi.changeQuickRedirect;
                        // This patch check uses LocateReportApi's own redirect field with api as
                        // the target, so a patch for the api's send method replaces the inline
                        // code below.
                        if (PatchProxy.isSupport(objArr2, api, changeQuickRedirect2, false, "c0104033031b8e2500a315b756741fe0", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, api, changeQuickRedirect2, false, "c0104033031b8e2500a315b756741fe0")).booleanValue();
                        }
                        Response<ResponseBody> execute = api.errorLogApi.send2ErrorLog(RequestBodyBuilder.build(payload, "text/plain")).execute();
                        // A null or unsuccessful response, a code other than 200, or an empty body
                        // each throws an IOException, which the catch turns into false. For
                        // example, a 204 counts as successful but is not 200, so it fails. A 200
                        // body that contains "success" anywhere passes.
                        if (execute != null && execute.isSuccessful()) {
                            if (execute.code() == 200) {
                                String string = execute.body().string();
                                if (!TextUtils.isEmpty(string)) {
                                    if (!string.contains("success")) {
                                        success = false;
                                    } else {
                                        LogUtils.d("alog info upload success ");
                                    }
                                    return success;
                                }
                                throw new IOException("response body is empty");
                            }
                            throw new IOException("status is not 200");
                        }
                        throw new IOException("response not success");
                    case 1:
                        Object[] objArr3 = {payload};
                        ChangeQuickRedirect changeQuickRedirect3 = LocateReportApi.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, api, changeQuickRedirect3, false, "6df336699952957459e1b94d7d673f99", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr3, api, changeQuickRedirect3, false, "6df336699952957459e1b94d7d673f99")).booleanValue();
                        }
                        RequestBody build = RequestBodyBuilder.build(payload, "text/plain");
                        // Only bleInfoApi is checked for null. When it is missing, type 1 files
                        // return false without a request and stay on disk.
                        if (api.bleInfoApi != null) {
                            Response<ResponseBody> execute2 = api.bleInfoApi.send2BLEInfo(build).execute();
                            if (execute2 != null && execute2.isSuccessful()) {
                                if (execute2.code() == 200) {
                                    String string2 = execute2.body().string();
                                    if (!TextUtils.isEmpty(string2)) {
                                        if (!string2.contains("success")) {
                                            success = false;
                                        } else {
                                            LogUtils.d("alog info upload success ");
                                        }
                                        return success;
                                    }
                                    throw new IOException("response body is empty");
                                }
                                throw new IOException("status is not 200");
                            }
                            throw new IOException("response not success");
                        }
                        LogUtils.d("mBLEInfoReportApi is null return");
                        return false;
                    default:
                        return false;
                }
            } catch (Exception e) {
                LogUtils.d("Alog remote network report failed" + e.getMessage());
                return false;
            }
        } else if (this.httpClient != null) {
            // The OkHttpClient path is taken only when reportApi is null.
            return sendViaHttpClient(payload, logType);
        } else {
            return false;
        }
    }

    /**
     * Turns raw file bytes into the gzipped request body: Base32 text, then LocateLogModel JSON,
     * then LogHolder JSON tagged with logType, then gzip. It returns null at the first stage that
     * yields an empty string or a null array.
     */
    private byte[] buildUploadBody(byte[] payload, int logType) {
        Object[] objArr = {payload, Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef83e74e5e361897513a43c86057844c", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef83e74e5e361897513a43c86057844c");
        }
        byte[] encodeBase32 = LogFileUtils.encodeBase32(payload).getBytes();
        if (TextUtils.isEmpty(new String(encodeBase32))) {
            return null;
        }
        String json = new LocateLogModel(new String(encodeBase32)).toJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String buildHolderJson = new LogHolder(json).buildHolderJson(logType);
        if (TextUtils.isEmpty(buildHolderJson)) {
            return null;
        }
        byte[] gzipCompress = LogFileUtils.gzipCompress(buildHolderJson);
        if (gzipCompress == null) {
            return null;
        }
        LogUtils.d("Alog remote upload body raw byte length:" + json.getBytes().length);
        LogUtils.d("Alog remote upload body byte length:" + gzipCompress.length);
        return gzipCompress;
    }

    /**
     * Sends synchronously on the calling thread. Success requires a JSON body whose "success"
     * field is true, which is stricter than the substring check in the reportApi path.
     */
    private boolean sendViaHttpClient(byte[] payload, int logType) {
        Object[] objArr = {payload, Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50ceb6fa7323ad9c1cadee81ad3c11a0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50ceb6fa7323ad9c1cadee81ad3c11a0")).booleanValue();
        } else if (this.httpClient == null) {
            LogUtils.d("httpclient is null return");
            return false;
        } else {
            Object[] objArr2 = {payload, Integer.valueOf(logType)};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            // The patch check for buildRequestBuilder is made inline here, with the same key that
            // buildRequestBuilder itself checks.
            Request.Builder builder = PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f60095e4da94362f00d3d5476697ec86", 4611686018427387904L) ? (Request.Builder) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f60095e4da94362f00d3d5476697ec86") : buildRequestBuilder(payload, logType);
            if (builder == null) {
                LogUtils.d("builder is null return");
                return false;
            }
            // The request builder is modified before build, so the added user information is part
            // of the request sent.
            LocationUtils.addUserInfoInRequestBuilder(builder);
            try {
                // Only IOException is caught here. Whatever isSuccessResponse decides becomes the
                // result.
                return isSuccessResponse(this.httpClient.newCall(builder.build()).execute().body().string());
            } catch (IOException e) {
                LogUtils.log(LogFileUploader.class, e);
                return false;
            }
        }
    }

    /**
     * Builds a POST request with an octet-stream body and the header gzipped=1, which matches the
     * gzip output of the encoding pipeline. Types 0 and 2 go to MARS_ERROR_URL and type 1 goes to
     * API_ERROR_URL. Any other type returns null, and sendViaHttpClient then returns false.
     */
    private Request.Builder buildRequestBuilder(byte[] payload, int logType) {
        Object[] objArr = {payload, Integer.valueOf(logType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f60095e4da94362f00d3d5476697ec86", 4611686018427387904L)) {
            return (Request.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f60095e4da94362f00d3d5476697ec86");
        }
        MediaType mediaType = MediaType.get("application/octet-stream");
        switch (logType) {
            case 0:
            case 2:
                return new Request.Builder().url(MARS_ERROR_URL).method("POST", okhttp3.RequestBody.create(mediaType, payload)).addHeader("gzipped", "1");
            case 1:
                return new Request.Builder().url(API_ERROR_URL).method("POST", okhttp3.RequestBody.create(mediaType, payload)).addHeader("gzipped", "1");
            default:
                return null;
        }
    }

    /**
     * Sends the payload as the type 0 request that sendViaHttpClient would build, fixed to
     * MARS_ERROR_URL. It also adds user info and applies the same JSON success rule.
     */
    private boolean sendErrorLog(byte[] payload) {
        Object[] objArr = {payload};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "865ee13e4e04dc903d4a6cf04c74050d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "865ee13e4e04dc903d4a6cf04c74050d")).booleanValue();
        } else if (this.httpClient == null) {
            return false;
        } else {
            Request.Builder builder = new Request.Builder().url(MARS_ERROR_URL).method("POST", okhttp3.RequestBody.create(MediaType.get("application/octet-stream"), payload)).addHeader("gzipped", "1");
            LocationUtils.addUserInfoInRequestBuilder(builder);
            try {
                return isSuccessResponse(this.httpClient.newCall(builder.build()).execute().body().string());
            } catch (IOException e) {
                LogUtils.log(LogFileUploader.class, e);
                return false;
            }
        }
    }

    /**
     * Returns true only when the text parses as a JSON object whose "success" is true; optBoolean
     * also accepts the string "true". For example, {"success":true} gives true, {"success":"ok"}
     * gives false, and text that is not JSON throws JSONException and gives false.
     */
    private static boolean isSuccessResponse(String response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d76c299e7bf61f5dee78b3160ee5de8c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d76c299e7bf61f5dee78b3160ee5de8c")).booleanValue();
        }
        try {
            return new JSONObject(response).optBoolean("success", false);
        } catch (JSONException e) {
            return false;
        }
    }
}
