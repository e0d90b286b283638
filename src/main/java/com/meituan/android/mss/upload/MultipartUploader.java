/*
 * Uploads a local file to object storage in fixed-size parts using a multipart protocol.
 * initiateUpload checks the part size, builds the shared static client and requests an upload id.
 * Its success handler passes that id to uploadFile, which reads the file in order and enqueues one
 * asynchronous part request per chunk, each with a PartUploadCallback holding the same
 * CompleteMultipartUpload. completeUpload sorts the collected parts and sends the completion
 * request. initiateUpload must run before the other two methods, and the static progress counters
 * are shared by every upload in the process.
 */
package com.meituan.android.mss.upload;

import android.content.Context;

import com.meituan.android.mss.Callback2;
import com.meituan.android.mss.model.CompleteMultipartUpload;
import com.meituan.android.mss.model.InitiateMultipartUploadResult;
import com.meituan.android.mss.net.IMssService;
import com.meituan.android.mss.net.MssCallback;
import com.meituan.android.mss.net.RetrofitProvider;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.utils.MimeUtils;
import com.meituan.android.mss.utils.StreamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

public final class MultipartUploader {
    /**
     * Set only by initiateUpload; uploadFile and completeUpload dereference it, so calling either
     * first throws NullPointerException.
     */
    private static RetrofitProvider client;

    /**
     * Read and advanced through nextPartNumber, which returns the value before incrementing.
     */
    private static int uploadedParts;

    /**
     * Counts bytes read and enqueued, not bytes the server has acknowledged.
     */
    private static long uploadedBytes;

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; initiateUpload rejects any smaller partSize, so a 4 MB
     * part size fails before any network call.
     */
    private static int MIN_PART_SIZE = 5 * 1024 * 1024;

    public static void uploadFile(String bucket, String objectKey, String filePath, long partSize, String uploadId, Callback2 callback) {
        // When a patch is registered, the call goes to PatchProxy.accessDispatch and the body
        // below is skipped; the same guard opens completeUpload, initiateUpload and its callback
        // methods.
        if (PatchProxy.isSupport(new Object[]{bucket, objectKey, filePath, new Long(partSize), uploadId, callback}, null, changeQuickRedirect, true, "a494f050fac65f7f8b47674ed73af960", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bucket, objectKey, filePath, new Long(partSize), uploadId, callback}, null, changeQuickRedirect, true, "a494f050fac65f7f8b47674ed73af960");
            return;
        }
        File file = new File(filePath);
        long fileLength = file.length();

        // Both counters are reset before reading, so progress from an earlier upload does not
        // carry over.
        uploadedParts = 0;// 已上传分片数
        uploadedBytes = 0;// 已上传字节数

        // Ceiling division: a 12 MB file with 5 MB parts gives 12 % 5 = 2, so 12 / 5 + 1 = 3
        // parts; an exact 10 MB file gives 2.
        long allParts = fileLength % partSize == 0 ? fileLength / partSize :
                fileLength / partSize + 1;

        // Part numbers start at 1 and rise by one per enqueued chunk.
        int partNumber = 1;
        CompleteMultipartUpload upload = new CompleteMultipartUpload();
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing or unreadable file is reported with error code 1 and nothing is uploaded;
            // with a null callback the error is only printed.
            if (callback != null) {
                callback.onFailure(new ErrorResult(new ErrorInfo(1, e), null));
            }
            return;
        }

        // Each pass consumes curPartSize bytes, so a 12 MB file with 5 MB parts loops three times,
        // reading 5, 5 and 2 MB.
        while (uploadedBytes < fileLength) {
            final long leftSize = fileLength - uploadedBytes;
            try {
                // The last part is shorter whenever fileLength is not a multiple of partSize; the
                // int cast requires a part size within int range.
                int curPartSize = (int) Math.min(partSize, leftSize);
                byte[] buf = StreamUtils.readBytes(is, curPartSize);
                String mimeType = MimeUtils.getMimeType(filePath);
                RequestBody requestBody = RequestBodyBuilder.build(buf, mimeType);
                // The request is enqueued without waiting, so callbacks may run after this method
                // has returned and closed the stream; buf is already in memory by then.
                client.getRetrofit()
                        .create(IMssService.class)
                        .uploadPart(bucket, objectKey, String.valueOf(partNumber), uploadId, requestBody)
                        .enqueue(new PartUploadCallback(upload, fileLength, allParts, bucket, objectKey, uploadId, mimeType, callback));
                partNumber++;

                // Advanced only after enqueueing, so on an IOException the count reflects the
                // bytes queued so far.
                uploadedBytes += (long) curPartSize;
            } catch (IOException e) {
                e.printStackTrace();
                // Parts already enqueued are not cancelled here; only the stream is closed and the
                // error reported.
                closeStream(is);
                if (callback != null) {
                    callback.onFailure(new ErrorResult(new ErrorInfo(1, e), null));
                }
                return;
            }
        }
        closeStream(is);
    }

    public static void completeUpload(String bucket, String objectKey, String uploadId, CompleteMultipartUpload upload, String contentType, Callback2 callback) {
        if (PatchProxy.isSupport(new Object[]{bucket, objectKey, uploadId, upload, contentType, callback}, null, changeQuickRedirect, true, "c9d803937c53e5b221134a3799c3a2be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bucket, objectKey, uploadId, upload, contentType, callback}, null, changeQuickRedirect, true, "c9d803937c53e5b221134a3799c3a2be");
            return;
        }
        // upload.parts is reordered in place in the order PartNumberComparator defines, whatever
        // order entries were added in.
        Collections.sort(upload.parts, new PartNumberComparator());
        client.getRetrofit()
                .create(IMssService.class)
                .completeMultipartUpload(bucket, objectKey, uploadId, upload, contentType)
                .enqueue(new CompleteUploadCallback(callback));
    }

    /**
     * Post-increment: the first call after a reset returns 0 and leaves uploadedParts at 1.
     */
    public static int nextPartNumber() {
        return uploadedParts++;
    }

    // Resets the uploaded part counter; the argument is ignored.
    public static int resetUploadedParts(int count) {
        uploadedParts = 0;
        return 0;
    }

    // Resets the uploaded byte counter; the argument is ignored.
    public static long resetUploadedBytes(long bytes) {
        uploadedBytes = 0L;
        return 0L;
    }

    public static long getUploadedBytes() {
        return uploadedBytes;
    }

    public static int getUploadedParts() {
        return uploadedParts;
    }

    public static void initiateUpload(Context context, String bucket, String objectKey, long partSize, String filePath, Callback2<UploadResult, ErrorResult> callback) {
        if (PatchProxy.isSupport(new Object[]{context, bucket, objectKey, new Long(partSize), filePath, callback}, null, changeQuickRedirect, true, "03585a29b3fbefd501e29125f73089ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, bucket, objectKey, new Long(partSize), filePath, callback}, null, changeQuickRedirect, true, "03585a29b3fbefd501e29125f73089ee");
            return;
        }
        if (partSize < MIN_PART_SIZE) {
            ErrorInfo errorInfo = new ErrorInfo(1, new IllegalArgumentException("partSize不能小于5M"));
            callback.onFailure(new ErrorResult(errorInfo, null));
            return;
        }
        // Each call replaces the static client, built from the application context rather than the
        // caller's context.
        client = RetrofitProvider.init(context.getApplicationContext());

        client.getRetrofit().create(IMssService.class).initiateMultipartUpload(bucket, objectKey)
                .enqueue(new MssCallback<InitiateMultipartUploadResult>() {

                    @Override
                    public void handleSuccess(Response<InitiateMultipartUploadResult> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "99e6891ce19bdd4b8f23572d22a83910", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "99e6891ce19bdd4b8f23572d22a83910");
                            return;
                        }
                        // The server-issued upload id ties every part request and the later
                        // completion to this upload.
                        uploadFile(bucket, objectKey, filePath, partSize, response.body().uploadId, callback);
                    }

                    @Override
                    public void handleError(ErrorInfo info, ErrorResponse errorResponse) {
                        if (PatchProxy.isSupport(new Object[]{info, errorResponse}, this, changeQuickRedirect, false, "4a2fc550d40195e13f569b3b00d1e16e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{info, errorResponse}, this, changeQuickRedirect, false, "4a2fc550d40195e13f569b3b00d1e16e");
                            return;
                        }
                        // Initiation failures are forwarded with both the error info and the
                        // server's error response.
                        if (callback != null) {
                            callback.onFailure(new ErrorResult(info, errorResponse));
                        }
                    }
                });
    }

    /**
     * Accepts null and swallows a failed close after printing it, so both the success and error
     * paths can call it.
     */
    private static void closeStream(FileInputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置相关状态字段
     */
    private static void resetState() {
        // Same effect as calling resetUploadedParts and resetUploadedBytes together.
        uploadedParts = 0;
        uploadedBytes = 0;
    }

    /**
     * Patch hook passed to every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
