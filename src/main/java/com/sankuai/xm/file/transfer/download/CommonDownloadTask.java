/*
 * Downloads one URL with an HTTP GET into a cache file and then moves it to localPath. The
 * cachePath field ties the steps together: prepareCachePath fills it, downloadFile rewrites the
 * file from scratch, checkFileLength measures it, finishDownload moves it and removeCache deletes
 * it. prepareCachePath has to run first, since otherwise downloadFile builds a File from a null
 * path and its catch returns false. Whether to encrypt is decided once in the constructor from
 * localPath. When it is on, bytes go through CryptoProxy's stream and the length check compares
 * against the encrypted size.
 */
package com.sankuai.xm.file.transfer.download;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.IOUtils;
import com.sankuai.xm.base.util.net.NetUtil;
import com.sankuai.xm.file.FileManager;
import com.sankuai.xm.file.bean.TaskInfo;
import com.sankuai.xm.file.util.DigestUtil;
import com.sankuai.xm.file.util.FileUtil;
import com.sankuai.xm.file.util.LogUtil;
import com.sankuai.xm.integration.crypto.CryptoProxy;
import com.sankuai.xm.monitor.statistics.TrafficStatisticsContext;
import com.sankuai.xm.network.analyse.NetAnalyser;
import com.sankuai.xm.network.http.HttpInitializer;
import com.sankuai.xm.network.http.HttpRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class CommonDownloadTask extends FileDownloadTask {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until prepareCachePath runs; after that it is reused unchanged for every later
     * step.
     */
    private String cachePath;
    private String cachePrefix;
    private boolean encrypted;
    private String localPath;
    private HashMap<String, Object> requestHeaders;
    /**
     * -1 means unknown; downloadFile replaces it with the response content length on the first
     * transfer, and later calls keep that value.
     */
    private long totalLength;
    private String url;

    public CommonDownloadTask(String cachePrefix, String localPath, String url, Map<String, Object> map) {
        // The task type and id are both -1, so this task carries no server-side identifiers.
        super(-1, -1);
        Object[] objArr = {cachePrefix, localPath, url, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c49da79bd0ebdf944a5a3b7634ca693a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c49da79bd0ebdf944a5a3b7634ca693a");
            return;
        }
        this.cachePrefix = cachePrefix;
        this.localPath = localPath;
        this.totalLength = -1L;
        this.url = url;
        this.requestHeaders = new HashMap<>();
        // putAll copies the entries, so later edits to the caller's map do not reach the request;
        // a null map throws here.
        this.requestHeaders.putAll(map);
        this.encrypted = CryptoProxy.getInstance().shouldEncrypt(localPath);
    }

    @Override
    public final void initTaskInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92825b1845a63a7495be7efec70c6210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92825b1845a63a7495be7efec70c6210");
            return;
        }
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.type = 1;
        taskInfo.localPath = this.localPath;
        taskInfo.setOffset(0L);
        taskInfo.setBlockSize(0L);
        taskInfo.setTotalLength(this.totalLength);
        taskInfo.file.length = this.totalLength;
        taskInfo.file.url = this.url;
        taskInfo.file.cachePrefix = this.cachePrefix;
        taskInfo.setState(3);
        this.taskInfo = taskInfo;
    }

    @Override
    public final boolean prepareCachePath() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9095e99949773ffdf84581bd866c6b3c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9095e99949773ffdf84581bd866c6b3c")).booleanValue();
        }
        String cacheDir = FileManager.SingletonHolder.INSTANCE.cacheDir + "/.cache/";
        if (TextUtils.isEmpty(this.cachePath)) {
            // Computed only when empty, so repeat calls keep the same path; for example prefix
            // "img" with cacheDir "/d" gives "/d/.cache/img_" plus the MD5 digest of the URL, and
            // the same prefix and URL always map to the same file.
            this.cachePath = cacheDir + this.cachePrefix + "_" + DigestUtil.hash("MD5", this.url, "UTF-8");
        }
        return true;
    }

    @Override
    public final boolean downloadFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d60c72b8ce1e7d03473253a78ede865", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d60c72b8ce1e7d03473253a78ede865")).booleanValue();
        }
        // A fresh id for each attempt is sent as the Request-Id header, logged and stored in the
        // stats, tying the log lines of one attempt together.
        String uuid = UUID.randomUUID().toString();
        LogUtil.info("CommonDownloadTask::downloadFile =>request-Id is: %s , url: %s", uuid, this.url);
        String urlPrefix = "url:" + this.url + " ";
        TrafficStatisticsContext.TrafficBean trafficBean = TrafficStatisticsContext.TrafficBean.create();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpRequest httpRequest = null;
        try {
            this.taskInfo.getStats().url = this.url;
            httpRequest = HttpInitializer.createRequest(this.url);
            for (Map.Entry<String, Object> entry : this.requestHeaders.entrySet()) {
                // Each header value is sent as its toString(); a null value throws, and the catch
                // below turns that into a false return.
                httpRequest.addHeader(entry.getKey(), entry.getValue().toString());
            }
            httpRequest.addHeader("Connection", "Keep-Alive");
            httpRequest.addHeader("Request-Id", uuid);
            httpRequest.setMethod("GET");
            httpRequest.setConnectTimeout(30000);
            httpRequest.setReadTimeout(30000);
            this.taskInfo.getStats().downloadedBytes = 0L;
            File file = new File(this.cachePath);
            // Any earlier file at this path is removed and an empty one created, so every call
            // starts from zero bytes even though the stream below opens in append mode.
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            trafficBean.addRequestBytes(httpRequest.getRequestHeaderSize()).addRequestBytes(httpRequest.getRequestBodySize());
            // Returning false here still runs the finally block, but no traffic is reported on
            // this path.
            if (!checkResponse(httpRequest)) {
                return false;
            }
            inputStream = new BufferedInputStream(httpRequest.getInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(this.cachePath, true));
            if (this.encrypted) {
                // Mode 0 here matches the mode that checkFileLength passes to getEncryptedLength.
                outputStream = CryptoProxy.getInstance().wrapOutputStream(outputStream, 0);
            }
            this.taskInfo.getStats().requestId = "RequestId:" + uuid;
            // The length only fills in when still unknown, and it also updates
            // taskInfo.file.length, which checkFileLength reads.
            if (this.totalLength == -1) {
                this.totalLength = httpRequest.getContentLength();
                this.taskInfo.file.length = this.totalLength;
            }
            byte[] buffer = new byte[1024];
            double downloaded = 0.0d;
            int lastPercent = -1;
            while (true) {
                int read = inputStream.read(buffer);
                // A stop or suspend ends the loop early, yet the method still flushes and returns
                // true, leaving a partial cache file.
                if (read <= 0 || isPaused()) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                downloaded += read;
                // With totalLength 10000, reads of 1024 and 2048 bytes give percents 10 and 20, so
                // progress fires each time and 20 is logged. With totalLength 0 the double
                // division gives infinity, cast to Integer.MAX_VALUE, so progress fires once. A
                // negative length keeps percent below -1, so none fires.
                int percent = (int) ((100.0d * downloaded) / this.totalLength);
                if (percent > lastPercent) {
                    onProgress((long) downloaded, this.totalLength);
                    // Only exact multiples of 20 are logged; a jump such as 19 to 21 logs nothing.
                    if (percent % 20 == 0) {
                        LogUtil.info("CommonDownloadTask::downloadFile => [requestId:%s] percent: %d", uuid, Integer.valueOf(percent));
                    }
                    lastPercent = percent;
                }
            }
            outputStream.flush();
            trafficBean.code = 102;
            trafficBean.ratio = 2.0f;
            // The response bytes counted are the plain bytes read from the network, not the
            // possibly larger encrypted bytes written to disk.
            trafficBean.addResponseBytes(httpRequest.getResponseHeaderSize()).addResponseBytes((long) downloaded).report();
            return true;
        } catch (Exception e) {
            // Any exception, including I/O failures and timeouts, is recorded in netRecord and
            // reported with the URL prefix, and the method returns false instead of throwing.
            this.netRecord.exceptionName = e.getClass().getName();
            this.netRecord.exceptionMessage = e.getMessage();
            LogUtil.logException(uuid, e);
            reportError(urlPrefix + e.getMessage(), uuid);
            return false;
        } finally {
            // The network record is completed and all resources are released on every exit path.
            this.netRecord.ip = NetUtil.getIp();
            this.netRecord.networkType = NetUtil.getNetworkType();
            this.taskInfo.getStats().networkType = this.netRecord.networkType;
            this.netRecord.setEndTime(System.currentTimeMillis());
            NetAnalyser.SingletonHolder.INSTANCE.analyse(this.netRecord);
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
            if (httpRequest != null) {
                httpRequest.disconnect();
            }
        }
    }

    @Override
    public final boolean checkFileLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9adb1e6faaabb274d01d6ae7b8c15cbf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9adb1e6faaabb274d01d6ae7b8c15cbf")).booleanValue();
        }
        long expectedLength = this.taskInfo.file.length;
        // An unknown (-1) or zero expected length skips the check and passes.
        if (expectedLength == -1 || expectedLength == 0) {
            return true;
        }
        File file = new File(this.cachePath);
        // A missing file is only logged; File.length() then returns 0, so the comparison below
        // fails unless the expected length is also 0.
        if (!file.exists()) {
            LogUtil.error("CommonDownloadTask::checkFileLength noExist=>cachePath :%s", this.cachePath);
        }
        long length = file.length();
        if (this.encrypted) {
            // An encrypted cache file is longer than the plain content, so the expected size is
            // converted before comparing.
            expectedLength = CryptoProxy.getInstance().getEncryptedLength(Long.valueOf(expectedLength), 0);
        }
        if (length == expectedLength) {
            LogUtil.info("CommonDownloadTask::checkFileLength => success length is %d", Long.valueOf(length));
            return true;
        }
        LogUtil.error("CommonDownloadTask::checkFileLength => length is %s ,size is %s , path is %s, downloadUrl is: %s", Long.valueOf(length), Long.valueOf(expectedLength), this.cachePath, this.url);
        return false;
    }

    @Override
    public final boolean finishDownload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b854aed26c11b651257827d58bd36e0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b854aed26c11b651257827d58bd36e0")).booleanValue();
        }
        File file = new File(this.localPath);
        // The target's parent directories are created first, so the move does not fail for a
        // missing folder.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (FileUtil.move(this.cachePath, this.localPath)) {
            LogUtil.info("CommonDownloadTask::finishDownload => move success path is %s cache file is %s", this.localPath, this.cachePath);
            return true;
        }
        LogUtil.error("CommonDownloadTask::checkFileLength => move failed path is %s cache file is %s", this.localPath, this.cachePath);
        return false;
    }

    @Override
    public final boolean removeCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae37428874eba9b931c554458bad11f5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae37428874eba9b931c554458bad11f5")).booleanValue();
        }
        LogUtil.info("CommonDownloadTask::removeCache => path is %s", this.cachePath);
        // Returns File.delete's result, so it is false when the cache file is already gone.
        return new File(this.cachePath).delete();
    }
}
