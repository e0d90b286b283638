/*
 * Exposes a static facade over an object storage service: init, initWithConfig or initClient must
 * run first, because every request builds its IMssService from the shared static netClient, which
 * stays null until then. Bucket and object methods check names locally. A bad name is reported
 * with error code 1 and a null error response, with no network call. Otherwise they enqueue an
 * asynchronous call and wrap its result or error for the caller's Callback2. Uploads are handed to
 * UploadManager or MultipartUploader, while downloads may write the body to a local file on a
 * worker thread before reporting success.
 */
package com.meituan.android.mss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.mss.bucket.DeleteBucketRequest;
import com.meituan.android.mss.bucket.GetBucketRequest;
import com.meituan.android.mss.bucket.HeadBucketRequest;
import com.meituan.android.mss.bucket.PutBucketRequest;
import com.meituan.android.mss.download.DownloadTask;
import com.meituan.android.mss.download.ResponseHolder;
import com.meituan.android.mss.download.ResponseToFile;
import com.meituan.android.mss.manager.MssManager;
import com.meituan.android.mss.model.CopyObjectResult;
import com.meituan.android.mss.model.ListBucketResult;
import com.meituan.android.mss.net.IMssService;
import com.meituan.android.mss.net.MssCallback;
import com.meituan.android.mss.net.MssResponse;
import com.meituan.android.mss.net.RetrofitProvider;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.object.CopyObjectRequest;
import com.meituan.android.mss.object.KeyValuePair;
import com.meituan.android.mss.object.StringPair;
import com.meituan.android.mss.upload.MultipartUploader;
import com.meituan.android.mss.upload.UploadManager;
import com.meituan.android.mss.upload.UploadRequest;
import com.meituan.android.mss.upload.UploadResult;
import com.meituan.android.mss.utils.EnvUtils;
import com.meituan.android.mss.utils.LogUtils2;
import com.meituan.android.mss.utils.StringUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.regex.Pattern;

/**
 * Mss客户端入口：初始化、bucket和object操作、上传与下载
 */
public final class MssClient {
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  /**
   * Process-wide settings kept in public static fields, so any code in the process can read or
   * overwrite them directly; setEndpoint and setDebug are the setters shown here.
   */
  public static String endpoint;
  public static String accessKey;
  public static String secretKey;
  public static String securityToken;
  /**
   * Assigned only in initClient; every request method dereferences it, so calling one before
   * initialization throws NullPointerException.
   */
  public static RetrofitProvider netClient;
  public static boolean debug;
  public static final String platformName = "mss_android";
  /**
   * Read only by uploadObjectViaHelper; it stays null until initClient runs.
   */
  private static Context appContext;

  /**
   * Rejects a missing key pair before touching any state, so a failed call leaves earlier
   * credentials and the client as they were; TextUtils.isEmpty treats both null and "" as empty,
   * and both raise NullPointerException here.
   */
  public static void init(@NonNull Context context, @NonNull String ak, @NonNull String sk) {
    if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
      throw new NullPointerException("ak和sk不能为空");
    }
    accessKey = ak;
    secretKey = sk;
    initClient(context);
  }

  /**
   * Blanks the static key pair and hands the configuration to the MssManager singleton instead, so
   * credentials from an earlier init call are dropped.
   */
  public static void initWithConfig(@NonNull Context context, @NonNull ClientConfig clientConfig) {
    accessKey = "";
    secretKey = "";
    MssManager.getInstance().setConfig(clientConfig);
    initClient(context);
  }

  public static void initClient(@NonNull Context context) {
    // The application context of the Context passed in is stored and later goes to
    // MultipartUploader. The network client also gets the application context.
    appContext = context.getApplicationContext();
    netClient = RetrofitProvider.init(context.getApplicationContext());
  }

  public static void setEndpoint(String endpoint) {
    MssClient.endpoint = endpoint;
  }

  /**
   * True when at least one of the two keys is non-empty, not only when both are set: accessKey "x"
   * with an empty secretKey still yields true.
   */
  public static boolean hasCredentials() {
    return !StringUtils.isEmpty(accessKey) || !StringUtils.isEmpty(secretKey);
  }

  public static void setDebug(boolean isDebug) {
    MssClient.debug = isDebug;
    EnvUtils.ready = isDebug;
    // The log switch follows isDebug, so logging is on while debug is on.
    LogUtils2.setEnabled(isDebug);
  }

  /**
   * The bucket name is checked first. Only the two ACL values "private" and "public-read" reach
   * the network; any other, such as "public-read-write", fails locally with code 1. acl must be
   * non-null because equals is called on it.
   */
  public static void putBucket2(@NonNull PutBucketRequest request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    String acl = request.acl;
    String bucket = request.bucketName;
    if (!isValidBucketName(bucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    if (acl.equals("private") || acl.equals("public-read")) {
      // A fresh service proxy is created from the shared Retrofit instance on each call; the other
      // request methods follow the same pattern.
      IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
      Call<Void> call = iMssService.putBucket(bucket, acl);
      // enqueue is asynchronous, so this method returns before either handler fires; each handler
      // only wraps the outcome for Callback2.
      call.enqueue(new MssCallback<Void>() {
        @Override public void handleSuccess(Response<Void> response) {
          callback.onSuccess(new MssResponse(response));
        }

        @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
          callback.onFailure(new ErrorResult(errorInfo, errorResponse));
        }
      });
    } else {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("acl输入不合法")), null));
    }
  }

  /**
   * Same flow as putBucket2 without the ACL check: validate the name, then send an asynchronous
   * delete whose empty Void response is wrapped in MssResponse.
   */
  public static void deleteBucket2(@NonNull DeleteBucketRequest request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    if (!isValidBucketName(request.name)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    Call<Void> call = iMssService.deleteBucket(request.name);
    call.enqueue(new MssCallback<Void>() {
      @Override public void handleSuccess(Response<Void> response) {
        callback.onSuccess(new MssResponse(response));
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * Forwards request.prefix unchanged to the service call; the parsed ListBucketResult stays
   * inside the Response that MssResponse wraps.
   */
  public static void getBucket2(@NonNull GetBucketRequest request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    if (!isValidBucketName(request.bucketName)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    Call<ListBucketResult> call = iMssService.getBucket(request.bucketName, request.prefix);
    call.enqueue(new MssCallback<ListBucketResult>() {
      @Override public void handleSuccess(Response<ListBucketResult> response) {
        callback.onSuccess(new MssResponse(response));
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * Validates the name, then wraps the Void response of the head request, so the caller reads the
   * outcome from MssResponse.
   */
  public static void headBucket2(@NonNull HeadBucketRequest request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    if (!isValidBucketName(request.name)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    Call<Void> call = iMssService.headBucket(request.name);
    call.enqueue(new MssCallback<Void>() {
      @Override public void handleSuccess(Response<Void> response) {
        callback.onSuccess(new MssResponse(response));
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * The pair's key is used as the bucket and its value as the object key. The bucket is validated
   * first, so when both are invalid only the bucket error is reported.
   */
  public static void headObject2(@NonNull StringPair request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    String bucket = request.key;
    String objectKey = request.value;
    if (!isValidBucketName(bucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(objectKey)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("object命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    Call<Void> call = iMssService.headObject(request.key, request.value);
    call.enqueue(new MssCallback<Void>() {
      @Override public void handleSuccess(Response<Void> response) {
        callback.onSuccess(new MssResponse(response));
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * Checks run in this order: destination bucket, destination object, source bucket, source
   * object. The first that fails is the only one reported, with a message naming that field.
   */
  public static void copyObject2(@NonNull CopyObjectRequest request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    String bucket = request.bucket;
    String objectKey = request.objectKey;
    String fromBucket = request.fromBucket;
    String fromObject = request.fromObject;
    if (!isValidBucketName(bucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("desBucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(objectKey)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("desObject命名不规范")), null));
      return;
    }
    if (!isValidBucketName(fromBucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("fromBucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(fromObject)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("fromObject命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    // The copy source is joined with a slash: fromBucket "src-bkt" and fromObject "a/b.jpg" give
    // "src-bkt/a/b.jpg".
    Call<CopyObjectResult> call =
        iMssService.copyObject(request.bucket, request.objectKey, request.fromBucket + "/" + request.fromObject);
    call.enqueue(new MssCallback<CopyObjectResult>() {
      @Override public void handleSuccess(Response<CopyObjectResult> response) {
        callback.onSuccess(new MssResponse(response));
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * Same mapping as headObject2: the pair's key is the bucket and its value the object key, and
   * both are checked before the delete is enqueued.
   */
  public static void deleteObject2(@NonNull KeyValuePair request,
      @NonNull Callback2<MssResponse, ErrorResult> callback) {
    String bucket = request.key;
    String objectKey = request.value;
    if (!isValidBucketName(bucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(objectKey)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("object命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    Call<Void> call = iMssService.deleteObject(request.key, request.value);
    call.enqueue(new MssCallback<Void>() {
      @Override public void handleSuccess(Response<Void> response) {
        callback.onSuccess(new MssResponse(response));
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * 上传
   */
  public static void uploadObject(@NonNull UploadRequest uploadRequest, @NonNull String filePath,
      @NonNull Callback2<UploadResult, ErrorResult> callback) {
    // After both name checks pass, the request, file path, callback and shared netClient go to the
    // UploadManager singleton, which carries out the upload and reports through the same callback.
    String bucket = uploadRequest.bucket;
    String objectKey = uploadRequest.objectKey;
    if (!isValidBucketName(bucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(objectKey)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("object命名不规范")), null));
      return;
    }
    UploadManager.getInstance().enqueue2(uploadRequest, filePath, callback, netClient);
  }

  /**
   * 上传（不校验bucket和object命名）
   */
  public static void uploadObjectViaHelper(@NonNull UploadRequest uploadRequest, @NonNull String filePath,
      @NonNull Callback2<UploadResult, ErrorResult> callback) {
    // No name check happens on this path. appContext is passed on and is null until initClient
    // runs, and request.offset is forwarded as the file offset.
    String bucket = uploadRequest.bucket;
    String objectKey = uploadRequest.objectKey;
    long fileOffset = uploadRequest.offset;
    MultipartUploader.initiateUpload(appContext, bucket, objectKey, fileOffset, filePath, callback);
  }

  /**
   * 下载
   */
  public static void getObject2(@NonNull final DownloadTask downloadTask, @NonNull final String localPath,
      @NonNull final Callback2<ResponseHolder, ErrorResult> callback) {
    // The task's name field is used as the bucket and its path field as the object key.
    String bucket = downloadTask.name;
    String objectKey = downloadTask.path;
    if (!isValidBucketName(bucket)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(objectKey)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("object命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    Call<ResponseBody> call = iMssService.getObject(downloadTask.name, downloadTask.path);
    call.enqueue(new MssCallback<ResponseBody>() {
      @Override public void handleSuccess(Response<ResponseBody> response) {
        // The holder is built before any file write, so the caller gets it even when localPath is
        // empty and nothing is written to disk.
        final ResponseHolder responseHolder = new ResponseHolder(response);
        if (!StringUtils.isEmpty(localPath)) {
          // The write runs on a new thread, but join() blocks the callback thread until it ends,
          // so done is set before onSuccess. If the join is interrupted, the stack trace is
          // printed and onSuccess may run while the write is still going, with done not yet set.
          Thread thread = new Thread(new Runnable() {
            @Override public void run() {
              responseHolder.done = ResponseToFile.writeBodyToFile(response, localPath);
            }
          });
          try {
            thread.start();
            thread.join();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        callback.onSuccess(responseHolder);
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * 下载文件Range范围
   */
  public static void getObjectRange(@NonNull final DownloadTask downloadTask, @NonNull final String localPath,
      @NonNull final Callback2<ResponseHolder, ErrorResult> callback) {
    // The range is checked before the names, so a task without one fails with a
    // NullPointerException wrapped in code 1, even when its names are also invalid.
    if (downloadTask.range == null) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new NullPointerException("range不能为空")), null));
      return;
    }
    if (!isValidBucketName(downloadTask.name)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("bucket命名不规范")), null));
      return;
    }
    if (!isValidObjectKey(downloadTask.path)) {
      callback.onFailure(new ErrorResult(new ErrorInfo(1, new IllegalArgumentException("object命名不规范")), null));
      return;
    }
    IMssService iMssService = netClient.getRetrofit().create(IMssService.class);
    // toHeaderValue() supplies the value for the range request; a DownloadTask without a range is
    // rejected above.
    Call<ResponseBody> call =
        iMssService.getObject(downloadTask.name, downloadTask.path, downloadTask.range.toHeaderValue());
    call.enqueue(new MssCallback<ResponseBody>() {
      @Override public void handleSuccess(Response<ResponseBody> response) {
        final ResponseHolder responseHolder = new ResponseHolder(response);
        if (!StringUtils.isEmpty(localPath)) {
          // Same thread-and-join pattern as getObject2, but the body goes through
          // appendRangeToFile instead of writeBodyToFile, and done takes that call's result.
          Thread thread = new Thread(new Runnable() {
            @Override public void run() {
              responseHolder.done = ResponseToFile.appendRangeToFile(response, localPath);
            }
          });
          try {
            thread.start();
            thread.join();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        callback.onSuccess(responseHolder);
      }

      @Override public void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse) {
        callback.onFailure(new ErrorResult(errorInfo, errorResponse));
      }
    });
  }

  /**
   * Pattern.matches compiles the expression on every call, and a null name throws
   * NullPointerException instead of returning false. For example, "my-bucket" passes; "ab" fails
   * because the middle part needs at least one character; "-abc" and "abc-" fail the first and
   * last character rules; "My-bucket" fails on the uppercase letter.
   */
  public static boolean isValidBucketName(String bucketName) {
    return Pattern.matches("^[0-9a-z][0-9a-z-]{1,61}[0-9a-z]$", bucketName);//仅允许小写、数字、-，长度3-63
  }

  /**
   * A null key throws NullPointerException on the length call. "photos/a.jpg" passes; "/a.jpg"
   * fails on the leading slash, "a b.jpg" on the space, and a key of 1024 characters on the length
   * limit.
   */
  private static boolean isValidObjectKey(String objectKey) {
    //长度1-1023、不能有#&?^|\*空格、不能以/开头
    return objectKey.length() > 0 && objectKey.length() <= 1023 && !objectKey.contains("#") && !objectKey.contains("&")
        && !objectKey.contains("?") && !objectKey.contains("^") && !objectKey.contains("|") && !objectKey.contains("\\")
        && !objectKey.contains("*") && !objectKey.contains(" ") && !objectKey.startsWith("/");
  }
}
