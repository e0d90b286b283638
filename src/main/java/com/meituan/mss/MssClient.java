/*
 * Wraps the library-level storage client so that recorded audio segments can be uploaded into one
 * configured bucket, under a key built from a path prefix, the segment's stream id and the file
 * name. A process-wide instance from getInstance holds the bucket name and prefix; init must run
 * with a non-empty bucket name before uploadFile does anything. Upload and bucket-creation results
 * come back asynchronously through the library's callbacks, which report each outcome through
 * MssReporter or the logger and then hand it to the caller's UploadCallback. Every method first
 * asks PatchProxy whether a replacement is registered, and if so dispatches to it and skips its
 * own body.
 */
package com.meituan.mss;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mss.Callback2;
import com.meituan.android.mss.bucket.PutBucketRequest;
import com.meituan.android.mss.manager.MssManager;
import com.meituan.android.mss.net.IMssService;
import com.meituan.android.mss.net.MssCallback;
import com.meituan.android.mss.net.ResponseHolder;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.upload.UploadRequest;
import com.meituan.android.mss.upload.UploadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;
import com.meituan.rtmp.base.XVoiceLogger;

import java.io.File;

public final class MssClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and reused afterwards, so bucketName and pathPrefix set by
     * init are shared by all callers.
     */
    private static MssClient instance;
    /**
     * Stays empty until init runs; uploadFile checks it and only logs a warning while it is empty.
     */
    String bucketName;
    String pathPrefix;
    /**
     * Failure details handed to UploadCallback.onFailure; it is only built when the library's
     * error result carries a service error.
     */
    public static final class ServerErrorInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int httpCode;
        public String serverCode;
        public String serverFile;
    }
    public interface UploadCallback {
        void onSuccess(String fileUrl, AudioSegment audioSegment);
        /**
         * isHttp is true both for a success reply that cannot be read and for a failure that
         * carries a service error; serverErrorInfo may be null.
         */
        void onFailure(String fileUrl, AudioSegment audioSegment, boolean isHttp, ServerErrorInfo serverErrorInfo);
    }
    /**
     * Starts with empty bucket and prefix, so uploads are refused until init, and turns the
     * library's debug output on.
     */
    public MssClient() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e471159e3b345f9808ba5aaf27fe487", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9e471159e3b345f9808ba5aaf27fe487");
            return;
        }
        this.bucketName = "";
        this.pathPrefix = "";
        com.meituan.android.mss.MssClient.setDebug(true);
    }
    /**
     * Lazily builds the instance on first call and returns the same one afterwards.
     */
    public static MssClient getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1d1210dc6d2b695ee2f25e3f63864109", 4611686018427387904L)) {
            return (MssClient) PatchProxy.accessDispatch(args, null, redirect, true, "1d1210dc6d2b695ee2f25e3f63864109");
        }
        if (instance == null) {
            instance = new MssClient();
        }
        return instance;
    }
    /**
     * Maps silent to the library's debug flag inverted: silent true turns debug output off.
     */
    public final void setLogSilent(boolean silent) {
        Object[] args = {Byte.valueOf(silent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f093b12f9f5dc37a97f1c5dc7b984e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f093b12f9f5dc37a97f1c5dc7b984e65");
        } else {
            com.meituan.android.mss.MssClient.setDebug(!silent);
        }
    }
    /**
     * Asks the storage service to create a private bucket; the outcome is only logged, never
     * returned, and the request runs asynchronously.
     */
    public final void createBucket(String bucketName) {
        Object[] args = {bucketName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17eaaf4dac2debe995766cbadd0c4ab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "17eaaf4dac2debe995766cbadd0c4ab6");
            return;
        }
        PutBucketRequest putBucketRequest = new PutBucketRequest(bucketName, "private");
        final Callback2<ResponseHolder, ErrorResult> bucketCallback = new Callback2<ResponseHolder, ErrorResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(ResponseHolder response) {
                Object[] args = {response};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "d1ca97f8a6eab9a73f0f1608ea8b8c1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "d1ca97f8a6eab9a73f0f1608ea8b8c1c");
                    return;
                }
                XVoiceLogger.logInfo("[mss] create bucket name is success");
            }

            @Override
            public void onFailure(ErrorResult errInfo) {
                Object[] args = {errInfo};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "fa594bcca3bec9c9bdd74c860f0d138e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "fa594bcca3bec9c9bdd74c860f0d138e");
                    return;
                }
                XVoiceLogger.logInfo("create bucket name is fail");
            }
        };
        Object[] libArgs = {putBucketRequest, bucketCallback};
        // The library's bucket-creation steps run here, behind their own PatchProxy check against
        // the library class's redirect field.
        ChangeQuickRedirect libRedirect = com.meituan.android.mss.MssClient.changeQuickRedirect;
        if (PatchProxy.isSupport(libArgs, null, libRedirect, true, "e6bf7925eb05f45cbc20f87eaf92254d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(libArgs, null, libRedirect, true, "e6bf7925eb05f45cbc20f87eaf92254d");
            return;
        }
        String acl = putBucketRequest.acl;
        String bucket = putBucketRequest.bucketName;
        // An invalid bucket name fails straight into the logging callback, and the method returns
        // without any network call.
        if (!com.meituan.android.mss.MssClient.isValidBucketName(bucket)) {
            bucketCallback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")),null));
            return;
        }
        if (!acl.equals("private")) {
            if (str2Matches(acl)) {
            } else {
                bucketCallback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("acl输入不合法")),null));
            }
        }
        // Builds the service interface from the library's Retrofit instance; enqueue sends the
        // request in the background and the MssCallback adapter routes the reply to the logging
        // callback.
        IMssService iMssService = com.meituan.android.mss.MssClient.netClient.getRetrofit().create(IMssService.class);
        iMssService.putBucket(bucket, acl).enqueue(new MssCallback<Void>() {
            @Override
            public void handleSuccess(Response<Void> response) {
                bucketCallback.onSuccess(new ResponseHolder(response));
            }

            @Override
            public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
                bucketCallback.onFailure(new ErrorResult(errorInfo, errorResponse));
            }
        });
    }
    /**
     * Accepts only the exact string "public-read".
     */
    private static boolean str2Matches(String acl) {
        return acl.equals("public-read");
    }
    /**
     * Configures the library with a signer tied to this client, then stores the bucket and prefix
     * that uploadFile will use.
     */
    public final void init(Context context, String bucketName, String pathPrefix) {
        Object[] args = {context, bucketName, pathPrefix};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b345209d27ba03667517e52d77c6e612", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b345209d27ba03667517e52d77c6e612");
            return;
        }
        // An empty or null bucket name throws here, before the library is touched, so the stored
        // fields keep their old values.
        if (TextUtils.isEmpty(bucketName)) {
            throw new IllegalArgumentException("bucket name is null");
        }
        // The signer is given this client and is installed below as the library manager's config.
        MssAuthSigner mssAuthSigner = new MssAuthSigner(this);
        Object[] libArgs = {context, mssAuthSigner};
        ChangeQuickRedirect libRedirect = com.meituan.android.mss.MssClient.changeQuickRedirect;
        if (PatchProxy.isSupport(libArgs, null, libRedirect, true, "20e74052ce47a50c40618371c98ab653", 4611686018427387904L)) {
            PatchProxy.accessDispatch(libArgs, null, libRedirect, true, "20e74052ce47a50c40618371c98ab653");
        } else {
            // The library's static keys are set to empty strings and its client is initialised
            // with the context right after the signer is installed.
            com.meituan.android.mss.MssClient.accessKey = "";
            com.meituan.android.mss.MssClient.secretKey = "";
            MssManager mssManager = MssManager.SingletonHolder.INSTANCE;
            mssManager.config = mssAuthSigner;
            com.meituan.android.mss.MssClient.initClient(context);
        }
        // These are stored even when the patch branch above replaced the library setup.
        this.bucketName = bucketName;
        this.pathPrefix = pathPrefix;
    }
    /**
     * Uploads the segment's file on a key built from the prefix and stream id, and reports the
     * result through the callback.
     */
    public final void uploadFile(AudioSegment audioSegment, final UploadCallback uploadCallback) {
        Object[] args = {audioSegment, uploadCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1c688b938694d0e1a8e32fe2664958a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1c688b938694d0e1a8e32fe2664958a8");
        } else if (TextUtils.isEmpty(this.bucketName)) {
            XVoiceLogger.logWarn("[mss] bucket name is empty");
        } else if (audioSegment == null || TextUtils.isEmpty(audioSegment.streamId)) {
        } else {
            File file = new File(audioSegment.filePath);
            // A missing file also returns silently, with no report and no callback.
            if (!file.exists()) {
                return;
            }
            // For example, prefix "voice", stream id "s1" and file path "/data/a.pcm" give
            // "voice/s1/a.pcm"; an empty prefix gives "/s1/a.pcm".
            final String objectKey = this.pathPrefix + "/" + audioSegment.streamId + "/" + file.getName();

            // The upload runs through the library with the absolute path; the anonymous callback
            // below receives the result later, and it captures objectKey and the caller's
            // callback.
            com.meituan.android.mss.MssClient.uploadObject(new UploadRequest(this.bucketName, objectKey), file.getAbsolutePath(), new Callback2<UploadResult, ErrorResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void onSuccess(UploadResult uploadResult) {
                    Object[] args = {uploadResult};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "fe47492c01f61c6292bbb94cd92f794b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "fe47492c01f61c6292bbb94cd92f794b");
                        return;
                    }
                    // A success with no result or no HTTP response is reported as a failure, and
                    // the caller gets onFailure with isHttp true and no server details.
                    if (uploadResult == null || uploadResult.response == null) {
                        MssReporter.reportUploadFail(audioSegment.filePath, audioSegment.streamId, "success parse error");
                        UploadCallback callback = uploadCallback;
                        if (callback != null) {
                            callback.onFailure("success parse error", audioSegment, true, null);
                            return;
                        }
                        return;
                    }
                    // The URL of the HTTP response is what the caller receives as fileUrl and what
                    // MssReporter records.
                    String url = uploadResult.response.url();
                    MssReporter.reportUploadSuccess(url, audioSegment.filePath, audioSegment.streamId);
                    UploadCallback callback = uploadCallback;
                    if (callback != null) {
                        callback.onSuccess(url, audioSegment);
                    }
                }

                @Override
                public void onFailure(ErrorResult errInfo) {
                    Object[] args = {errInfo};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "0dc870e4dac91c181fe362097ede2624", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "0dc870e4dac91c181fe362097ede2624");
                        return;
                    }
                    // With no caller callback nothing is reported at all, unlike the success path,
                    // which reports before checking it.
                    if (uploadCallback != null) {
                        // True only when the error result carries a service error; a failure
                        // without one is passed on with isHttp false and null details.
                        boolean isServerError = null != errInfo && null != errInfo.serviceError;
                        ServerErrorInfo serverErrorInfo = null;
                        if (null != errInfo && null != errInfo.serviceError) {
                            serverErrorInfo = new ServerErrorInfo();
                            serverErrorInfo.httpCode = errInfo.serviceError.statusCode;
                            // serverCode falls back to an empty string when the service error has
                            // no error body.
                            serverErrorInfo.serverCode = errInfo.serviceError.error != null ? errInfo.serviceError.error.code : "";
                            // objectKey always contains two "/" characters, so it is never empty
                            // here and is always the value stored.
                            serverErrorInfo.serverFile = !TextUtils.isEmpty(objectKey) ? objectKey : "";
                        }
                        // The failure is reported before the caller is told, and the reason text
                        // records only whether a service error was present, such as "isServerError
                        // : true".
                        MssReporter.reportUploadFailWithHttp(audioSegment.filePath, audioSegment.streamId, "isServerError : ".concat(String.valueOf(isServerError)), serverErrorInfo);
                        uploadCallback.onFailure("error", audioSegment, isServerError, serverErrorInfo);
                    }
                }
            });
        }
    }
}
