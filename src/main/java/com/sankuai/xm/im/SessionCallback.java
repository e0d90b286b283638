package com.sankuai.xm.im;

/**
 * The outcome of a call on a session (delete, clear, ...): the value, or the error code and message.
 */
public interface SessionCallback<T> extends Callback<T> {
}
