/*
 * Runs at most five uploads at once and queues the rest in arrival order, starting the oldest
 * waiting task whenever one finishes. enqueue2 builds a key from an MD5 over the environment
 * default value, bucket and object key, ignores requests whose key is already in either map, and
 * passes new tasks to dispatch, which starts or parks them. startUpload sends an asynchronous
 * putObject call through the shared provider, and both callback paths go through onUploadFinished
 * before notifying the caller. The two maps are changed only by enqueue2 and onUploadFinished,
 * both synchronized on the manager, or by dispatch under enqueue2's lock.
 */
package com.meituan.android.mss.upload;

import com.meituan.android.mss.Callback2;
import com.meituan.android.mss.net.IMssService;
import com.meituan.android.mss.net.MssCallback;
import com.meituan.android.mss.net.RetrofitProvider;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.starmanutils.Md5Hasher;
import com.meituan.android.mss.utils.EnvUtils;
import com.meituan.android.mss.utils.LogUtils2;
import com.meituan.android.mss.utils.MimeUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 上传任务管理器，限制同时执行的上传数量，超出的任务排队等待
 */
public final class UploadManager {

    /**
     * Lifecycle values kept in task.state; dispatch and onUploadFinished set WAITING and RUNNING,
     * and the upload callbacks set SUCCESS and FAILED.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCELED = 5;

    private static final String TAG = "UploadManager";

    /**
     * dispatch compares runningCells.size() against this cap, so with five uploads in flight a
     * sixth task is queued.
     */
    private static final int MAX_RUNNING = 5;
    private static final int MAX_RETRY_COUNT = 2;


    /**
     * Set by each enqueue2 that creates a task and read by startUpload only when a task starts, so
     * a queued task uses whichever provider is current at that moment.
     */
    private RetrofitProvider netClient;

    /**
     * runningCells holds in-flight tasks; waitingCells is a LinkedHashMap, so onUploadFinished
     * visits queued tasks oldest first.
     */
    private Map<String, UploadTask> runningCells;
    private Map<String, UploadTask> waitingCells;

    private UploadManager() {
        runningCells = new HashMap<>();
        waitingCells = new LinkedHashMap<>();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once
     * under its class-initialization lock.
     */
    public static final class InstanceHolder {
        private static UploadManager INSTANCE = new UploadManager();

        public static UploadManager getInstance() {
            return INSTANCE;
        }
    }


    public static UploadManager getInstance() {
        return InstanceHolder.getInstance();
    }


    public final synchronized void
    enqueue2(UploadRequest request, String filename, Callback2<UploadResult, ErrorResult> callback, RetrofitProvider provider) {

        //不存在则创建并执行
        String uniqueKey = Md5Hasher.md5(EnvUtils.getDefaultValue() + "" + request.bucket + "" + request.objectKey);
        // A repeat request for the same environment, bucket and object key is dropped while one is
        // running or waiting, and the repeat's callback is not stored, so it is never called.
        if (!runningCells.containsKey(uniqueKey) && !waitingCells.containsKey(uniqueKey)) {
            this.netClient = provider;
            UploadTask task = new UploadTask(request.bucket, request.objectKey, uniqueKey, filename, callback);

            dispatch(task);

        } else {
            LogUtils2.log(TAG, "uploadCell exist，uploadCell id : " + uniqueKey);
        }

    }

    private void dispatch(UploadTask task) {

        String uploadId = task.filePath;

        // Example: with five tasks running, size() is 5, which is not below 5, so the task waits
        // until onUploadFinished frees a slot.
        if (runningCells.size() < MAX_RUNNING) {
            task.state = STATE_RUNNING;
            runningCells.put(uploadId, task);
            LogUtils2.log(TAG, "runningCount < " + MAX_RUNNING + "uploadCell id : " + task.filePath);
            startUpload(task);
        } else {
            task.state = STATE_WAITING;
            waitingCells.put(uploadId, task);
            LogUtils2.log(TAG, "runningCount >= " + MAX_RUNNING + "uploadCell id : " + task.filePath);
        }

    }


    private void startUpload(final UploadTask task) {

        LogUtils2.log(TAG, "uploading, uploadCell id :" + task.filePath);

        // 发起异步上传请求
        String filename = task.uploadId;
        Callback2<UploadResult, ErrorResult> callback = task.callback;

        RequestBody body = RequestBodyBuilder.build(new File(filename), MimeUtils.getMimeType(filename));

        Call<Void> call = netClient.getRetrofit()
                .create(IMssService.class)
                .putObject(task.bucket, task.objectKey, body);


        // The response arrives asynchronously, outside this manager's lock, so both handlers
        // re-enter through the synchronized onUploadFinished.
        call.enqueue(new MssCallback<Void>() {
            @Override
            public final void handleSuccess(Response<Void> response) {

                LogUtils2.log(TAG, "upload onSuccess, uploadCell id :" + task.filePath);

                task.state = STATE_SUCCESS;
                // Finishing before calling onSuccess frees the slot and starts a waiting task even
                // if the caller's callback throws.
                onUploadFinished(task);
                callback.onSuccess(new UploadResult(response));
            }

            @Override
            public final void handleError(ErrorInfo errorInfo, ErrorResponse response) {

                LogUtils2.log(TAG, "upload onFailed, uploadCell id :" + task.filePath);

                task.state = STATE_FAILED;
                onUploadFinished(task);
                callback.onFailure(new ErrorResult(errorInfo, response));

            }
        });

    }

    final synchronized void onUploadFinished(UploadTask task) {

        LogUtils2.log(TAG, "upload finish, uploadCell id :" + task.filePath);

        // Removal uses filePath, the same key that dispatch and the promotion below use for
        // insertion.
        runningCells.remove(task.filePath);

        if (waitingCells.size() <= 0)
            return;

        //尝试执行一个新的等待
        Set<String> uploadIdSet = waitingCells.keySet();
        for (String uploadId : uploadIdSet) {
            UploadTask newTask = waitingCells.get(uploadId);
            // Only a task still in STATE_WAITING is promoted, and the first such task in insertion
            // order wins.
            if (newTask.state == STATE_WAITING) {
                newTask.state = STATE_RUNNING;
                runningCells.put(uploadId, newTask);

                LogUtils2.log(TAG, "upload finish, new running uploadId : " + newTask.filePath);

                waitingCells.remove(uploadId);
                // startUpload only builds and enqueues the call, so the lock is released without
                // waiting for the upload itself.
                startUpload(newTask);

                // Stopping right after removing from waitingCells avoids continuing an iteration
                // over a map that has just been modified.
                break;
            }
        }

    }


}
