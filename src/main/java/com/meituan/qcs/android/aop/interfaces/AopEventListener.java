/*
 * Declares callbacks that take a request URL along with either the response text or an error
 * message.
 */
package com.meituan.qcs.android.aop.interfaces;

public interface AopEventListener {

    void onEvent(String url, String responseData);

    void onEventError(String url, String errorMsg);

}
