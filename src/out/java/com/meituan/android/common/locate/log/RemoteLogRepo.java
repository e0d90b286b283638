/*
 * Uploads the finished log files of one log type to a server and deletes each one the server
 * accepts. An upload entry point picks a size threshold, doUploadFileBySize maps the log type to
 * its directory, and findFilesReachMaxLimited chooses which files in it to send. processSingleFile
 * then reads each file, wraps it as base32 inside two JSON layers and gzips the result.
 * doNetworkReport sends that body through the Retrofit requester or, failing that, the OkHttp
 * client. The shared ALogStrategy decides whether mobile data may be spent and is told about each
 * successful file and each finished batch.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LogServerUploadBodyModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传本地 log 日志文件：优先走 retrofit 请求，否则走 OkHttp 请求
 */
public class RemoteLogRepo {
    private static final String TAG = "Alog remote ";
    private static final String URL_HTTPCLIENT = "https://api.locate-sdk.example/locate/v2/sdk/error";


    /**
     * Preferred transport; when it is set, the OkHttp client is never used.
     */
    private RetrofitNetworkRequester requester;
    private Context context;
    private OkHttpClient httpClient;
    /**
     * Gates uploads on mobile data and receives the per-file and per-batch callbacks.
     */
    private ALogStrategy mStrategy;

    public RemoteLogRepo(Context context, RetrofitNetworkRequester requester, OkHttpClient httpClient, ALogStrategy strategy) {
        this.context = context;
        this.requester = requester;
        this.mStrategy = strategy;
        this.httpClient = httpClient;
    }

    /**
     * 一次读取所有文件并发送网络请求
     */
    public void uploadFileCompulsory(int logType) {
        // A limit of 0 means the newest file is sent whenever it has any content.
        doUploadFileBySize(context, 0, logType);
    }

    /**
     * 读取已写完的文件（最新文件超过单文件上限时也包含在内），逐个发送网络请求
     */
    public void uploadFileReachedLimited(int logType) {
        // Older files are always sent; the newest one only once it is larger than
        // SINGLE_FILE_MAX_SIZE.
        doUploadFileBySize(context, ALogStrategy.SINGLE_FILE_MAX_SIZE, logType);
    }

    private void doUploadFileBySize(Context context, long sizeLimited, int logType) {
        LogUtils.d(TAG + "doUploadFileBySize:" + sizeLimited);
        File allFileDir = null;
        // Type 0 maps to the locate directory and 1 to the BLE directory; any other value leaves
        // the directory null, so the method returns at once.
        switch (logType) {
            case 0: {
                allFileDir = LocalLogRepo.getStoreParentDirObj2Locate(context);
                break;
            }
            case 1: {
                allFileDir = LocalLogRepo.getStoreParentDirObj2Ble(context);
                break;
            }
        }
        if (allFileDir == null || !allFileDir.exists() || !allFileDir.isDirectory()) {
            return;
        }

        // Holding LocalLogRepo.currentLock serializes reading and deleting here with any other
        // code that locks the same object.
        synchronized (LocalLogRepo.currentLock) {
            try {
                ArrayList<File> logFiles = findFilesReachMaxLimited(allFileDir, sizeLimited);
                // Returning here also skips onReportBatchFilesOK below.
                if (logFiles == null) {
                    return;
                }
                // The network type is checked once for the whole batch, not per file.
                boolean isMobile = LocationUtils.isMobileDataConnAndNoWifi(context);
                // A failed file stays on disk and the loop goes on to the next, so it is retried
                // on a later call.
                for (File logFile : logFiles) {
                    processSingleFile(logFile, isMobile, logType);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
        // Also reached after an exception has been caught above, so the batch is reported even
        // when uploads failed.
        mStrategy.onReportBatchFilesOK();
    }

    private boolean processSingleFile(File logFile, boolean isMobileDataConnAndNoWifi, int logType) {
        LogUtils.d(TAG + "processSingleFile. ismobile:" + isMobileDataConnAndNoWifi);
        if (logFile == null || !logFile.exists()) {
            return false;
        }
        // On mobile data without Wi-Fi, the strategy's remaining budget can veto the upload; the
        // file is kept.
        if (isMobileDataConnAndNoWifi && !mStrategy.isMobileDataRemainsOK()) {
            return false;
        }
        long httpBodyLength = 0;
        try {
            byte[] readFile = FileUtils.readFile(logFile);
            readFile = processByteAndWrapShell(readFile, logType);
            if (!doNetworkReport(readFile)) {
                LogUtils.d(TAG + "upload failed.response failed");
                return false;
            }
            LogUtils.d(TAG + "upload" + logFile.getName() + "ok");
            // The file is deleted only after the server reports success.
            logFile.delete();
            LogUtils.d(TAG + "upload ok,del local file");
            httpBodyLength = readFile.length;
        } catch (Throwable e) {
            LogUtils.log(e);
            return false;
        }
        // httpBodyLength is the size of the gzipped body, not the file size.
        mStrategy.onReportOneFileSuccess(httpBodyLength, isMobileDataConnAndNoWifi);
        return true;
    }

    /**
     * 从以数字命名的文件数组中，找出数值最大（最新）的文件名
     *
     * @param files 待查找的文件
     */
    private static String findLatestFileName(File[] files) {
        // Names that are not numbers are skipped; only positive values can win. For example,
        // "100", "205" and "tmp" give "205", while a folder of only "tmp" gives null.
        long now = 0;
        for (File file : files) {
            try {
                String name = file.getName();
                Long aLong = Long.parseLong(name);
                if (aLong > now) {
                    now = aLong;
                }
            } catch (NumberFormatException nfe) {
            }
        }
        if (now != 0) {
            return String.valueOf(now);
        } else {
            return null;
        }
    }

    /**
     * Every entry except the newest numbered file is included, even non-numeric names. For
     * example, with files 100 and 205, where 205 holds 3000 bytes: a limit of 0 sends both, but a
     * limit larger than 3000 sends only 100.
     */
    private ArrayList<File> findFilesReachMaxLimited(File allFileDir, long sizeLimited) {
        if (allFileDir == null) {
            return null;
        }
        ArrayList<File> resultFiles = new ArrayList<>();
        File[] files = allFileDir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        String latestFileName = findLatestFileName(files);
        if (latestFileName == null) {
            return null;
        }
        for (File file : files) {
            if (latestFileName.equals(file.getName())) {
                if (file.length() > sizeLimited) {
                    resultFiles.add(file);
                }
                continue;
            }
            resultFiles.add(file);
        }
        return resultFiles;
    }

    /**
     * @return 是否是上传成功
     */
    private boolean doNetworkReport(byte[] arr) {
        // An IOException becomes false here; any other exception reaches the catch in
        // processSingleFile.
        if (requester != null) {
            try {
                return requester.sendAlogRecord(arr);
            } catch (IOException e) {
                LogUtils.d(TAG + "network report failed" + e.getMessage());
                return false;
            }
        }else if (httpClient != null){
            return sendByHttpClient(arr);
        }else {
            return false;
        }
    }

    /**
     *
     * @return 【base32】【gzip】体
     */
    private byte[] processByteAndWrapShell(byte[] readArrayObj , int logType) {
        // The file bytes become base32 text, then a content JSON, then a server body JSON tagged
        // with the log type, and finally gzip; an empty result at any stage yields null.
        String base32File = new String(FileUtils.encodeBase32(readArrayObj));
        if (TextUtils.isEmpty(base32File)) {
            return null;
        }
        LogUploadContentModel rawContent = new LogUploadContentModel(base32File);
        String LogUploadContentModelStr = rawContent.getJson();
        if (TextUtils.isEmpty(LogUploadContentModelStr)) {
            return null;
        }
        LogServerUploadBodyModel bodyStr = new LogServerUploadBodyModel(LogUploadContentModelStr);
        String LogServerUploadBodyModelStr = bodyStr.getJson(logType);
        if (TextUtils.isEmpty(LogServerUploadBodyModelStr)) {
            return null;
        }

        byte[] byteBodyArray = FileUtils.compressForGzip(LogServerUploadBodyModelStr);
        if (byteBodyArray == null) {
            return null;
        }
        // Logs the size of the inner JSON next to the gzipped size, to show how much compression
        // saved.
        LogUtils.d(TAG + "upload body raw byte length:" + LogUploadContentModelStr.getBytes().length);
        LogUtils.d(TAG + "upload body byte length:" + byteBodyArray.length);

        return byteBodyArray;
    }

    private boolean sendByHttpClient(byte[] tempBytes) {
        if (httpClient == null) {
            return false;
        }
        MediaType octet_stream = MediaType.parse("application/octet-stream");
        Request.Builder builder = new Request.Builder()
                .url(URL_HTTPCLIENT)
                .post(RequestBody.create(octet_stream, tempBytes))
                .addHeader("gzipped", "1");

        LocationUtils.addUserInfoInRequestBuilder(builder);
        try {
            Call call = httpClient.newCall(builder.build());
            // This is a synchronous call, so it blocks the uploading thread until the response
            // arrives.
            Response response = call.execute();
            String res = response.body().string();
            return isResponseOK(res);
        } catch (IOException e) {
            LogUtils.log(RemoteLogRepo.class, e);
            return false;
        }
    }

    /**
     * True only when the reply is JSON with a boolean "success" set to true; text that is not
     * JSON, or lacks the field, counts as failure.
     */
    private static boolean isResponseOK(String str) {
        try {
            JSONObject jO = new JSONObject(str);
            return jO.optBoolean("success", false);
        } catch (JSONException e) {
            return false;
        }
    }
}
