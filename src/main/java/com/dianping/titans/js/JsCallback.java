/*
 * Declares how a bridge call reports its outcome with a JsBean subtype: success, failure or
 * action. It also exposes the Context and JsHost and accepts activity-result and destroy
 * listeners.
 */
package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

import com.dianping.titansmodel.JsBean;

/**
 * js回调调用接口
 */
public interface JsCallback<T extends JsBean> {

    void successCallback(T jsBean);

    void failCallback(T jsBean);

    void actionCallback(T jsBean);

    Context getContext();

    JsHost getJsHost();

    void setOnActivityResultListener(OnActivityResultListener onActivityResultListener);

    void setOnDestroyListener(OnDestroyListener onDestroyListener);

    /**
     * Its parameters match Android's onActivityResult, so a handler can read results of activities
     * it started.
     */
    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface OnDestroyListener {
        void onDestroy();
    }
}
