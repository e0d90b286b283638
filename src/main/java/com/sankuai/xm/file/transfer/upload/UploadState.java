/*
 * Contract for an upload's state: status queries, plus handlers that take a transfer result or a
 * boolean result callback and return a boolean.
 */
package com.sankuai.xm.file.transfer.upload;

import com.sankuai.xm.file.bean.TransferResult;
import com.sankuai.xm.file.proxy.ResultCallback;

public interface UploadState {

    boolean handleCallback(ResultCallback<Boolean> callback);

    boolean handleResult(TransferResult result);

    boolean isDone();

    boolean isPaused();

    boolean isRetryable();

    boolean isRunning();

    boolean isStopped();

    boolean isSuccess();
}
