package com.sankuai.xm.im;

/**
 * The outcome of an IM call made for the app's screens: the value, or the error code and message.
 */
public interface IMCallback<T> extends Callback<T> {
}
