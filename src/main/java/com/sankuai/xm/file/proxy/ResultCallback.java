package com.sankuai.xm.file.proxy;

/**
 * Receives the result of a file module operation.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
