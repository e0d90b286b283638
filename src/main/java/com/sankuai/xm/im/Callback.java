package com.sankuai.xm.im;

/**
 * Result of an asynchronous IM call: a value on success, a code and message on failure.
 */
public interface Callback<T> extends com.sankuai.xm.base.callback.Callback<T> {
}
