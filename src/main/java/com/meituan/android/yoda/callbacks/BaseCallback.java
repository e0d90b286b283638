/*
 * Base for handlers of verification results: it captures the launching activity's application
 * context plus a weak reference to the activity, and subclasses implement handleResult.
 * getActivity gives back the activity only while it is still reachable and valid. wrapListener
 * adapts a YodaResponseListener to the YodaResultListener type by forwarding responses, cancels
 * and errors. postVerifyResult sends a body through YodaNetworkClient to the verify URL set in
 * PluginManager, or to a fixed default.
 */
package com.meituan.android.yoda.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.lang.ref.WeakReference;

/**
 * 内部持有启动的Context,可以再请求中使用，但要预防Context为 {@code null} 的情况。
 */
public abstract class BaseCallback {

    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "BaseCallback";

    // Weak reference
    private WeakReference<FragmentActivity> activityRef = null;
    // Context
    private Context context;
    /**
     * Public and not assigned anywhere in this class; it is a separate field from the parameter of
     * wrapListener.
     */
    public YodaResultListener listener;

    public BaseCallback(FragmentActivity context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "77c6297beecb642bc5359944a582330c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "77c6297beecb642bc5359944a582330c");
            return;
        }

        // A null activity leaves both context and activityRef null, so getActivity then returns
        // null. The reference is weak so this callback does not keep a finished activity alive.
        if (context != null) {
            this.context = context.getApplicationContext();
            this.activityRef = new WeakReference<>(context);
        }
    }

    public abstract void handleResult(String result);

    /**
     * Does nothing by default; subclasses override it to receive messages.
     */
    public void onMessage(String sender, String message) {
    }

    public final FragmentActivity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0e3853c05c89a80bf64d8016ab5e6069", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0e3853c05c89a80bf64d8016ab5e6069");
        }

        // Null comes back when no activity was given, when it has been garbage-collected, or when
        // ActivityUtils2.isInvalid reports it unusable.
        if (activityRef != null && !ActivityUtils2.isInvalid(activityRef.get())) {
            return activityRef.get();
        } else {
            return null;
        }
    }

    public final YodaResultListener wrapListener(YodaResponseListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "c59ec4182cceb0de3892a6916892af7c", 4611686018427387904L)) {
            return (YodaResultListener) PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "c59ec4182cceb0de3892a6916892af7c");
        }

        // A null listener is returned as null, and one that already implements YodaResultListener
        // is returned unchanged rather than wrapped.
        if (listener == null || listener instanceof YodaResultListener) {
            return (YodaResultListener) listener;
        }
        // response listener -> result listener
        return new YodaResultListener() {
            public static ChangeQuickRedirect quickRedirect;
            // onSuccess and onFailure are left empty, so those events are not forwarded to the
            // wrapped listener.
            @Override
            public void onSuccess(String action, int code, Bundle data) {

            }

            @Override
            public void onYodaResponse(String requestCode, String result) {
                if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, quickRedirect, false, "53f141515a3b29235a9747294f5f3c38", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, quickRedirect, false, "53f141515a3b29235a9747294f5f3c38");
                    return;
                }

                // Here listener is the wrapListener parameter captured by the anonymous class, not
                // the field.
                listener.onYodaResponse(requestCode, result);
            }

            @Override
            public void onCancel(String requestCode) {
                if (PatchProxy.isSupport(new Object[]{requestCode}, this, quickRedirect, false, "47e40e55b760aedef1a6505dbac2aefb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode}, this, quickRedirect, false, "47e40e55b760aedef1a6505dbac2aefb");
                    return;
                }

                listener.onCancel(requestCode);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, quickRedirect, false, "a74f23b963a4fc8dfd6581716055a89e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, quickRedirect, false, "a74f23b963a4fc8dfd6581716055a89e");
                    return;
                }

                listener.onError(requestCode, error);
            }

            @Override
            public void onFailure(String action, int code, Bundle data) {

            }
        };
    }

    public final void postVerifyResult(String postBody, DetectionCallback<ResponseBody> callback) {
        if (PatchProxy.isSupport(new Object[]{postBody, callback}, this, quickRedirect, false, "b82d25de93668944baf2a1a1e5a271e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postBody, callback}, this, quickRedirect, false, "b82d25de93668944baf2a1a1e5a271e9");
            return;
        }

        // A null or empty URL from PluginManager falls back to the fixed default below.
        String url = PluginManager.getInstance().verifyResultUrl;
        if (TextUtils.isEmpty(url)) {
            PluginManager.getInstance();
            url = "https://optimus.example/optimus/verifyResult";
        }
        // The outcome is delivered through callback as a ResponseBody; this method returns
        // nothing.
        YodaNetworkClient.getInstance().downloadResource(postBody, url, callback);
    }
}
