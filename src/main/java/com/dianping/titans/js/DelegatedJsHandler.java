package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansmodel.JsBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A JS handler whose work is done by someone else: it hands its arguments (read into P) on, and
 * is itself the callback that sends that party's answer (an R) back to the page.
 */
public abstract class DelegatedJsHandler<P, R extends JsBean> extends BaseJsHandler implements JsCallback<R> {

    private OnActivityResultListener activityResultListener;
    private OnDestroyListener destroyListener;

    /**
     * The call's arguments as P: the JSON object itself for JSONObject, null for Void, else a new
     * model of P's class that has read them.
     */
    @SuppressWarnings("unchecked")
    public P args() {
        JSONObject json = jsBean() == null ? null : jsBean().args;
        Type type = argsType();
        if (type == JSONObject.class) {
            return (P) json;
        }
        if (type instanceof Class && JsBean.class.isAssignableFrom((Class<?>) type)) {
            try {
                JsBean bean = (JsBean) ((Class<?>) type).newInstance();
                bean.readFrom(json);
                return (P) bean;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    private Type argsType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != DelegatedJsHandler.class) {
            cls = cls.getSuperclass();
        }
        if (cls == null || !(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void successCallback(R result) {
        jsCallback(result == null ? new JSONObject() : result.a());
    }

    @Override
    public void failCallback(R result) {
        JSONObject answer = result == null ? new JSONObject() : result.a();
        try {
            answer.put("status", "fail");
        } catch (JSONException ignored) {
            // key is never null
        }
        jsCallback(answer.toString());
    }

    /** A progress answer: sent with status "action", the call stays open. */
    @Override
    public void actionCallback(R result) {
        JSONObject answer = result == null ? new JSONObject() : result.a();
        try {
            answer.put("status", "action");
        } catch (JSONException ignored) {
            // key is never null
        }
        jsCallback(answer.toString());
    }

    @Override
    public Context getContext() {
        return jsHost() == null ? null : jsHost().getContext();
    }

    @Override
    public JsHost getJsHost() {
        return jsHost();
    }

    @Override
    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    public void setOnDestroyListener(OnDestroyListener listener) {
        this.destroyListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }
}
