/*
 * Uploads one local file to the messaging file service as a single HTTP PUT and records the result
 * on a FileBean. The methods must run in order: buildBean creates the bean, prepare fills it with
 * size and md5 from the file, and upload streams the file and stores the server's md5 and url on
 * the bean. prepare and upload share the filePath, encrypted, fileSize and md5 fields, and upload
 * relies on fileSize being positive. Each public method first checks PatchProxy and, when a patch
 * is registered for it, forwards the call and skips its own body.
 */
package com.sankuai.xm.file.transfer.upload;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.IOUtils;
import com.sankuai.xm.file.bean.FileBean;
import com.sankuai.xm.file.bean.FileChecksum;
import com.sankuai.xm.file.bean.UploadResponse;
import com.sankuai.xm.file.proxy.FileProxy;
import com.sankuai.xm.file.transfer.TransferTask;
import com.sankuai.xm.file.util.FileHashUtil;
import com.sankuai.xm.file.util.FileLog;
import com.sankuai.xm.integration.crypto.CryptoProxy;
import com.sankuai.xm.monitor.statistics.TrafficStatisticsContext;
import com.sankuai.xm.network.http.BodyWriter;
import com.sankuai.xm.network.http.HttpConnection;
import com.sankuai.xm.network.http.HttpInitializer;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Task for one file with no chunking or resume: start and end offsets stay zero, and the whole
 * body is sent in one request.
 */
public final class FileUploadTask extends TransferTask {
    public static final String TAG = "LogCommonUploadTask";
    /**
     * Set once in the constructor from CryptoProxy. When true, both the announced length and the
     * body stream come from CryptoProxy rather than the raw file.
     */
    protected boolean encrypted;

    public static ChangeQuickRedirect changeQuickRedirect;
    protected int bizType;

    /**
     * Set by prepare. upload uses it as the Content-length header, the byte cap on the body and
     * the divisor for progress, so upload needs a positive value here.
     */
    protected long fileSize;

    protected String filePath;
    protected String fileName;

    /**
     * Hex md5 of the file computed in prepare; an empty result makes prepare fail.
     */
    protected String md5;



    /**
     * The super call passes zeros, so the bean and the size are filled in later by buildBean and
     * prepare rather than here.
     */
    public FileUploadTask(String filePath, String fileName, int bizType) {
        super(0, bizType, 0, 0);
        // If a runtime patch is installed for this constructor, its code runs instead and none of
        // the fields below are set.
        if(PatchProxy.isSupport(new Object[]{filePath, fileName, new Integer(bizType)}, this, changeQuickRedirect, false, "6b774a327b78c9822850590146a9c176", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{filePath, fileName, new Integer(bizType)}, this, changeQuickRedirect, false, "6b774a327b78c9822850590146a9c176");
            return;
        }
        this.filePath = filePath;
        this.bizType = bizType;
        this.fileName = fileName;
        // Checked once per task, so a file whose encryption state changes after construction is
        // still handled the old way.
        this.encrypted = CryptoProxy.getInstance().isEncrypted(this.filePath);
    }


    /**
     * Creates a fresh bean for the task and replaces any earlier one. prepare and upload
     * dereference this.bean, so this must run before them.
     */
    @Override
    public final void buildBean() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9325b653c6602ba5fb210a46726d7e2", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9325b653c6602ba5fb210a46726d7e2");
            return;
        }
        FileBean bean = new FileBean();
        bean.type = 9;
        bean.channel = 2;
        bean.filePath = filePath;
        // Offsets and size start at zero; prepare writes the real size onto the bean later.
        bean.setStartOffset(0);
        bean.setEndOffset(0);
        bean.setFileSize(0);
        bean.setState(3);
        // The task's bizType doubles as the bean's priority.
        bean.setPriority(this.bizType);
        this.bean = bean;
    }

    /**
     * Checks the file, fills size and md5 into the bean and returns false on the first failure. A
     * missing file sets only the error code, a zero size or failed md5 set both error type and
     * code, and a failed encrypted length sets neither.
     */
    @Override
    public final boolean prepare() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c7e66ebc3556358dc86c543d6fb1735", 4611686018427387904L)){
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c7e66ebc3556358dc86c543d6fb1735")).booleanValue();
        }
        File file = new File(this.filePath);
        if (!file.exists()) {
            this.setErrorCode(11011);
            FileLog.error("%s::prepare => file not exist", new Object[]{"LogCommonUploadTask"});
            return false;
        } else {
            this.fileSize = file.length();

            if (this.encrypted) {
                // For encrypted files the length reported by CryptoProxy replaces File.length,
                // because that is the number of bytes the wrapped stream will produce in upload.
                this.fileSize = CryptoProxy.getInstance().getLength(this.filePath, 1);
                if (this.fileSize == -1L) {
                    FileLog.error("%s::prepare => failed in getting length of encrypted file", new Object[]{"LogCommonUploadTask"});
                    return false;
                }
            }
            this.bean.setFileSize(this.fileSize);

            // Stops zero-length files here, which also keeps upload from dividing by zero when it
            // computes progress.
            if (this.fileSize == 0L) {
                this.setErrorType(11012);
                this.setErrorCode(11012);
                FileLog.error("%s::prepare => file size is 0 path=%s", new Object[]{"LogCommonUploadTask", this.filePath});
                return false;
            } else {

                long md5Start = System.currentTimeMillis();
                // The AtomicBoolean starts false and is never set here, so nothing can cancel the
                // hash once it starts. The time it takes is stored as md5Cost.
                this.md5 = FileHashUtil.computeMd5(this.filePath, new AtomicBoolean(false));
                this.bean.getRequestInfo().md5Cost = System.currentTimeMillis() - md5Start;
                if (TextUtils.isEmpty(this.md5)) {
                    this.setErrorType(11014);
                    this.setErrorCode(11014);
                    FileLog.error("%s::prepare => calculate md5 failed", new Object[]{"LogCommonUploadTask"});
                    return false;
                } else {
                    FileLog.info("%s::prepare => size: %d, md5: %s", new Object[]{"LogCommonUploadTask", Long.valueOf(this.fileSize), this.md5});
                    // The checksum now holds the size and md5 from the local file; upload
                    // overwrites it on success.
                    this.bean.checksum.setSize(this.fileSize);
                    this.bean.checksum.md5 = this.md5;
                    return true;
                }
            }
        }
    }

    /**
     * Sends the file with PUT and returns true only when the HTTP code is 200 or 201 and the
     * parsed body is not an error. Every path through the finally block disconnects the
     * connection.
     */
    @Override
    public final boolean upload() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f8f2a9acb2050e7a6ae4ddf82d3b279", 4611686018427387904L)){
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f8f2a9acb2050e7a6ae4ddf82d3b279")).booleanValue();
        }
        String url = NetworkSetting.getInstance().getSetting().getHost(false) + "/xs/file/v1";
        String requestId = UUID.randomUUID().toString();
        TrafficStatisticsContext.TrafficBean netBean = TrafficStatisticsContext.TrafficBean.create();

        HttpConnection httpConnection = null;
        Object headers = null;
        // Built before the request so that every failure message carries the url and auth value.
        String errMsg = "url:" + url + " auth:" + FileProxy.getAuth(null) + " ";

        boolean result;
        try {
            this.bean.getRequestInfo().url = url;
            httpConnection = HttpInitializer.open(url);
            headers = FileProxy.newHeaders(null);
            ((Map) headers).put("Content-Type", "application/octet-stream");
            ((Map) headers).put("name", this.fileName);
            // Only the signed map's entries go on the connection, so a header added to the
            // unsigned map has to be added before this call to reach the server.
            Map<String, String> signHeaders = FileProxy.signHeaders(url, (Map) headers);
            Iterator iterator = signHeaders.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> stringStringEntry = (Map.Entry) iterator.next();
                headers = stringStringEntry.getKey();
                httpConnection.setHeader((String) headers, (String) stringStringEntry.getValue());
            }
            httpConnection.setHeader("Connection", "Keep-Alive");
            // The announced length is fileSize. The body writer caps its output at this count so
            // the two agree.
            httpConnection.setHeader("Content-length", String.valueOf(this.fileSize));
            httpConnection.setHeader("Request-Id", requestId);
            httpConnection.setHeader("name", this.fileName);
            httpConnection.setHeader("secure", "false");
            httpConnection.setMethod("PUT");
            httpConnection.setConnectTimeout(30000);
            httpConnection.setReadTimeout(30000);
            httpConnection.setDoOutput(true);
            // A chunk size of 0 is passed to the connection; the body length is given by
            // Content-length.
            httpConnection.setChunkSize(0);
            // Request traffic is measured from the announced size, not from the bytes actually
            // written.
            netBean.parseUrl(httpConnection.getUrl()).setReqHeadSize(httpConnection.getRequestHeaders()).setReqBodySize(this.fileSize);
            httpConnection.setBody(new BodyWriter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Copies the file, or its CryptoProxy-wrapped stream, to the request in 1024-byte
                // reads and reports progress after each read that raises the whole percent.
                @Override
                public void write(OutputStream output) {
                    if (PatchProxy.isSupport(new Object[]{output}, this, changeQuickRedirect, false, "bcac619eaf2e808158e0cedc680182c6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{output}, this, changeQuickRedirect, false, "bcac619eaf2e808158e0cedc680182c6");
                        return;
                    }
                    InputStream input = null;

                    try {
                        BufferedOutputStream out = new BufferedOutputStream(output);
                        input = new BufferedInputStream(new FileInputStream(FileUploadTask.this.filePath));
                        if (FileUploadTask.this.encrypted) {
                            input = CryptoProxy.getInstance().wrap(input, 1);
                        }

                        // readLen counts the bytes read so far; percent starts at -1 so the first
                        // read always reports progress.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        long readLen = 0L;
                        int percent = -1;
                        // The loop ends when a read returns no data or readLen reaches fileSize,
                        // so a file shorter than announced sends fewer bytes than Content-length.
                        do {
                            len = input.read(buffer, 0, 1024);
                            if (len <= 0) {
                                break;
                            }
                            readLen += len;
                            // never send more bytes than the announced Content-length
                            if (readLen > FileUploadTask.this.fileSize) {
                                // Example: fileSize 2500, reads bring readLen to 1024, 2048 and
                                // then 3072. retry is 572, so only 452 bytes of the last read are
                                // written, for a total of 2500.
                                int retry = (int) (readLen - FileUploadTask.this.fileSize);
                                out.write(buffer, 0, len - retry);
                            } else {
                                out.write(buffer, 0, len);
                            }
                            // Using the same example, the percent values are 40, 81 and 100.
                            int currentPercent = (int) (readLen * 100 / FileUploadTask.this.fileSize);
                            if (currentPercent > percent) {
                                FileUploadTask.this.onProgress(readLen, FileUploadTask.this.fileSize);
                                // Only multiples of 20 are logged, so the example logs 40 and 100
                                // but not 81.
                                if (currentPercent % 20 == 0) {
                                    FileLog.info("%s::uploadFile => percent: %d [task id: %d]", new Object[]{"LogCommonUploadTask", Integer.valueOf(currentPercent), FileUploadTask.this.bean.taskId});
                                }
                                percent = currentPercent;
                            }
                        } while (readLen < FileUploadTask.this.fileSize);

                        // Flushes the buffered wrapper so no bytes stay behind in its buffer. The
                        // underlying output stream is left open for the connection to handle.
                        out.flush();
                    } catch (Exception e) {
                        FileLog.error(requestId, e);
                        // Wraps the failure in an unchecked exception, since write cannot throw
                        // checked ones, so the error leaves write instead of ending as a short
                        // body.
                        throw new RuntimeException(e);
                    } finally {
                        // Closes the input in every case; it is null if opening the file failed.
                        IOUtils.closeQuietly(input);
                    }

                }
            });

            // Reading the response code is what drives the request, so the body writer runs inside
            // this call.
            int httpCode = httpConnection.getResponseCode();
            this.bean.setHttpCode(httpCode);
            String response = this.readBody(httpConnection.getInputStream());
            netBean.code = 102;
            netBean.ratio = 1.0F;
            headers = httpConnection.getResponseHeaders();
            // Traffic statistics are submitted before the status is checked, so failed uploads are
            // also counted. Body size is the byte count of the response string in the platform
            // default charset.
            netBean.addResHeadSize((Map) headers).setResBodySize(response != null ? response.getBytes().length : 0L).submit();
            // Any code other than 200 or 201 fails the task with the HTTP code, and the response
            // body is not parsed.
            if (httpCode != 200 && httpCode != 201) {
                FileLog.error("%s::upload => httpCode: %d", new Object[]{"LogCommonUploadTask", httpCode});
                this.fail(httpCode, errMsg + "http code:" + httpCode, requestId);
                return false;
            } else {
                UploadResponse uploadResponse = new UploadResponse();
                uploadResponse.parse(response);
                // A 2xx reply can still carry an error in its body. That error's code is passed to
                // fail and also set on the bean.
                if (uploadResponse.isError()) {
                    FileLog.error("%s::upload => code: %d, message: %s", new Object[]{"LogCommonUploadTask", uploadResponse.code, uploadResponse.getMessage()});
                    String errorLog = errMsg + "LogCommonUploadTask upload single file error error is " + uploadResponse.getMessage();
                    this.fail(uploadResponse.code, errorLog, requestId);
                    this.bean.setErrorCode(uploadResponse.code);
                    return false;
                } else {
                    // On success the bean checksum is replaced by one holding only the md5
                    // returned by the server, and the bean keeps the url the server gave the file.
                    FileChecksum checksum = new FileChecksum();
                    checksum.setMd5(uploadResponse.md5);
                    this.bean.checksum = checksum;
                    this.bean.url = uploadResponse.url;
                    return true;
                }
            }
        } catch (Exception e) {
            // The exception's message is appended to errMsg. This path falls through to return
            // result, which is false.
            FileLog.error(requestId, e);
            this.fail(errMsg + e.getMessage(), requestId);
            result = false;
        } finally {
            // The connection is null only when HttpInitializer.open threw. An error while closing
            // is logged and does not change the result.
            if (httpConnection != null) {
                try {
                    httpConnection.disconnect();
                } catch (Exception closeException) {
                    FileLog.warn("%s::close connection exception: %s", new Object[]{"LogCommonUploadTask", closeException.getMessage()});
                }
            }

        }

        return result;
    }

    /**
     * Returns the same MIME type that upload sends in its Content-Type header.
     */
    public final String contentType() {
        return "application/octet-stream";
    }

}
