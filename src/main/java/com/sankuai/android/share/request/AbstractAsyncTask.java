/*
 * Base class for background requests. A subclass implements doRequest, doInBackground runs it on
 * the worker thread and stores either the result or the thrown exception, and the getters expose
 * both afterwards.
 */
package com.sankuai.android.share.request;

import android.support.v4.content.ShareConcurrentTask;

import org.apache.http.client.HttpResponseException;

/**
 * 使用子线程执行请求
 *
 * @param <T> 请求结果类型
 */
public abstract class AbstractAsyncTask<T> extends ShareConcurrentTask<Void, Integer, T> {


    private T result;
    private Exception error;


    /**
     * 执行请求并保存结果或异常
     */
    @Override
    public final T doInBackground(Void... params) {
        // Every exception is caught, so the task itself never throws. On failure the result is
        // null and error holds the cause; a successful run clears any earlier error.
        try {
            // 执行请求
            result = doRequest();
            error = null;
        } catch (Exception e) {
            result = null;
            error = e;
        }
        return result;
    }

    public abstract T doRequest() throws Exception;

    /**
     * 请求失败时的回调，默认不处理
     */
    public final void onError(Exception e) {
    }

    /**
     * 请求成功时的回调，默认不处理
     */
    public final void onSuccess(T data) {
    }

    /**
     * 请求结束时的回调，默认不处理
     */
    public final void onFinished() {
    }

    @Override
    public void onPostExecute(T data) {
    }


    public final Exception getError() {
        return error;
    }

    public final T getResult() {
        return result;
    }

    /**
     * Only an HttpResponseException passes its own message through. Any other error, or no error
     * at all, yields the fixed retry message.
     */
    public final String getErrorMessage() {
        if (error instanceof HttpResponseException) {
            return error.getMessage();
        } else {
            return "数据获取失败，请稍候重试";
        }
    }
}
