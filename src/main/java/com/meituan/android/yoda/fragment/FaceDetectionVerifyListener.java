/*
 * Receives the outcome of a face verification through the YodaResultListener callbacks and turns
 * it into changes on the owning FaceDetectionLoginFragment and calls to that fragment's
 * resultListener. Success and failure hide the progress and forward the call. A yoda response
 * writes timing statistics, shows a tip, and 2000 ms later posts a task that carries the request
 * code, response code and faceDetectionInfos. An error writes the same statistics and then shows
 * either a retry/cancel dialog or a single-button error dialog, unless the fragment handles the
 * error itself. The dialog buttons and posted tasks act on the fragment's shared dialog, handler,
 * camera and dialogShowing flag.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.yoda.YodaFaceDetectionResponseListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FaceDetectionVerifyListener implements YodaResultListener {
    /**
     * Every method begins by checking this field with PatchProxy.isSupport. When that check
     * accepts it, the method's arguments go to PatchProxy.accessDispatch and the method returns
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only so it can be handed to the delayed task scheduled in onYodaResponse; no other
     * method here reads it.
     */
    public final FaceDetectionInfo[] faceDetectionInfos;
    public final FaceDetectionLoginFragment fragment;
    /**
     * Compared with System.currentTimeMillis() to get the elapsed milliseconds written as
     * "duration" in the statistics.
     */
    public final long startTime;
    /**
     * Passed as the first argument to every Statistics write in this class.
     */
    public final String pageInfoKey;

    /**
     * Stores references only. The fragment's listener, dialog and handler are read at each
     * callback, so their state at call time is what counts.
     */
    public FaceDetectionVerifyListener(FaceDetectionLoginFragment faceDetectionLoginFragment, long startTime, String pageInfoKey, FaceDetectionInfo[] faceDetectionInfos) {
        this.fragment = faceDetectionLoginFragment;
        this.startTime = startTime;
        this.pageInfoKey = pageInfoKey;
        this.faceDetectionInfos = faceDetectionInfos;
    }

    /**
     * Calls the fragment's resultListener synchronously when it is set. If the fragment reports at
     * least one face-detection listener, it also posts the plugin listener dispatch to the
     * fragment's handler, so those listeners run after this call returns.
     */
    private void notifyYodaResponse(String requestCode, String responseCode, FaceDetectionInfo[] faceDetectionInfos) {
        Object[] objArr = {requestCode, responseCode, faceDetectionInfos};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d5b1a74bac4542153f7b592b0c0868f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d5b1a74bac4542153f7b592b0c0868f");
            return;
        }
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onYodaResponse(requestCode, responseCode);
        }
        // A count of zero skips the plugin listener list entirely, so nothing is posted.
        if (FaceDetectionLoginFragment.getListenerCount(this.fragment) > 0) {
            List<YodaFaceDetectionResponseListener> list = PluginManager.getInstance().faceDetectionResponseListeners;
            FaceDetectionLoginFragment.getHandler(this.fragment).post(FaceDetectionListRunnable.create(list, faceDetectionInfos));
        }
    }

    /**
     * Null entries in the list are skipped. The try covers the whole loop, so an exception from
     * one listener, or a null list, quietly ends the dispatch and any later listeners are not
     * called.
     */
    private static void notifyFaceDetectionListeners(List<YodaFaceDetectionResponseListener> list, FaceDetectionInfo[] faceDetectionInfoArr) {
        Object[] objArr = {list, faceDetectionInfoArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6014a3efd4f779bf173cdda01de94ddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6014a3efd4f779bf173cdda01de94ddf");
            return;
        }
        try {
            for (YodaFaceDetectionResponseListener yodaFaceDetectionResponseListener : list) {
                if (yodaFaceDetectionResponseListener != null) {
                    yodaFaceDetectionResponseListener.onFaceDetectionResponse(faceDetectionInfoArr);
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onCancel(String str) {
        // Progress is hidden before the cancel is forwarded. resultListener is called without a
        // null check here, so it must be set before a cancel arrives.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "45ae85efa2532a5cf075272ae04efebd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "45ae85efa2532a5cf075272ae04efebd");
            return;
        }
        this.fragment.hideProgress();
        this.fragment.resultListener.onCancel(str);
    }

    /**
     * Posts the retry work to the fragment's handler instead of running it inside the click, so it
     * runs after the click handling returns.
     */
    private void onRetryClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b06ffef5555292b4cbae41ab50345f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b06ffef5555292b4cbae41ab50345f3");
            return;
        }
        FaceDetectionLoginFragment.getHandler(this.fragment).post(FaceDetectionRunnable.create(this));
    }

    /**
     * Order matters: the dialog is dismissed and dialogShowing cleared first, then the camera
     * preview is stopped before detection is restarted. The dialog and camera returned by the
     * fragment must both be non-null.
     */
    private void stopDetection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc84da9c3609a56085bbdb376774dc1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc84da9c3609a56085bbdb376774dc1b");
            return;
        }
        FaceDetectionLoginFragment.getDialog(this.fragment).dismiss();
        this.fragment.dialogShowing = false;
        FaceDetectionLoginFragment.getCamera(this.fragment).stopPreview();
        FaceDetectionLoginFragment.restartDetection(this.fragment);
    }

    /**
     * Dismisses the dialog and reports the cancel button's tag to the fragment before forwarding
     * onCancel. Unlike onErrorClick, resultListener must be non-null here.
     */
    private void onCancelClick(String requestCode, View view) {
        Object[] objArr = {requestCode, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71b07d40d319a0f6b583af1ba4bf50db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71b07d40d319a0f6b583af1ba4bf50db");
            return;
        }
        FaceDetectionLoginFragment.getDialog(this.fragment).dismiss();
        this.fragment.dialogShowing = false;
        FaceDetectionLoginFragment.onDialogButtonClicked(this.fragment, this.fragment.cancelButtonTag);
        this.fragment.resultListener.onCancel(requestCode);
    }

    /**
     * Follows the same sequence as onCancelClick but reports errorButtonTag. The error goes to
     * resultListener only if one is set.
     */
    private void onErrorClick(String requestCode, Error error, View view) {
        Object[] objArr = {requestCode, error, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad18f5bd201e30fae561228488050b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad18f5bd201e30fae561228488050b5c");
            return;
        }
        FaceDetectionLoginFragment.getDialog(this.fragment).dismiss();
        this.fragment.dialogShowing = false;
        FaceDetectionLoginFragment.onDialogButtonClicked(this.fragment, this.fragment.errorButtonTag);
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onError(requestCode, error);
        }
    }

    @Override
    public final void onSuccess(String str, int i, @Nullable Bundle bundle) {
        // Hides the progress first. The success is then dropped without error if the fragment has
        // no resultListener.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), bundle}, this, changeQuickRedirect2, false, "43f4ddf0abd01c30aa9b0522e671e905", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), bundle}, this, changeQuickRedirect2, false, "43f4ddf0abd01c30aa9b0522e671e905");
            return;
        }
        this.fragment.hideProgress();
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onSuccess(str, i, bundle);
        }
    }

    @Override
    public final void onFailure(String str, int i, @Nullable Bundle bundle) {
        // Same handling as onSuccess, forwarding onFailure instead.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), bundle}, this, changeQuickRedirect2, false, "b626fe4a4130f16f92361cf3a7d188b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), bundle}, this, changeQuickRedirect2, false, "b626fe4a4130f16f92361cf3a7d188b4");
            return;
        }
        this.fragment.hideProgress();
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onFailure(str, i, bundle);
        }
    }

    @Override
    public final void onYodaResponse(String requestCode, String responseCode) {
        Object[] objArr = {requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f5ac267ec91eaf056d343163908895c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f5ac267ec91eaf056d343163908895c");
            return;
        }
        // The StringBuilder message takes the elapsed time at this point; the duration logged
        // below is measured again with a second clock read.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("onYodaResponse: verify success, cost = ");
        sb.append(currentTimeMillis - this.startTime);
        // Writes a model-view event using the fragment's own statisticsParams map, before the
        // copied map is built for the system-check event.
        Statistics.getChannel("techportal").writeModelView(this.pageInfoKey, "b_usqw4ety", this.fragment.statisticsParams, "c_qbkemhd7");
        long duration = System.currentTimeMillis() - this.startTime;
        // Both maps are copied with new HashMap(...), so adding "duration" and the nested "custom"
        // map leaves the fragment's statisticsParams and customParams unchanged. Example:
        // startTime 1000 and now 4500 gives duration 3500 inside statisticsParams["custom"].
        HashMap statisticsParams = new HashMap(this.fragment.statisticsParams);
        HashMap customParams = new HashMap(this.fragment.customParams);
        customParams.put("duration", Long.valueOf(duration));
        customParams.put("requestCode", this.fragment.requestCode);
        customParams.put("action", this.fragment.action);
        customParams.put("yodaVersion", YodaUtils.getVersion());
        customParams.put("method", this.fragment.getVerifyMethod());
        statisticsParams.put("custom", customParams);
        Statistics.getChannel("techportal").writeSystemCheck(this.pageInfoKey, "b_ht1sxyz4", statisticsParams, "c_qbkemhd7");
        this.fragment.hideProgress();
        FaceDetectionLoginFragment.showTip(this.fragment, "核验成功");
        // The task runs on the fragment's handler 2000 ms after the tip is shown, carrying the
        // request code, response code and the infos given to the constructor.
        FaceDetectionLoginFragment.getHandler(this.fragment).postDelayed(FaceDetectionLoginTask.create(this, requestCode, responseCode, this.faceDetectionInfos), 2000);
    }

    @Override
    public final void onError(String requestCode, Error error) {
        // Errors write the same system-check event as a yoda response, including duration, before
        // any dialog is chosen.
        Object[] objArr = {requestCode, error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24248e2abc47f8814926c1e2fc7ea95b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24248e2abc47f8814926c1e2fc7ea95b");
            return;
        }
        long duration = System.currentTimeMillis() - this.startTime;
        HashMap statisticsParams = new HashMap(this.fragment.statisticsParams);
        HashMap customParams = new HashMap(this.fragment.customParams);
        customParams.put("duration", Long.valueOf(duration));
        customParams.put("requestCode", this.fragment.requestCode);
        customParams.put("action", this.fragment.action);
        customParams.put("yodaVersion", YodaUtils.getVersion());
        customParams.put("method", this.fragment.getVerifyMethod());
        statisticsParams.put("custom", customParams);
        Statistics.getChannel("techportal").writeSystemCheck(this.pageInfoKey, "b_ht1sxyz4", statisticsParams, "c_qbkemhd7");
        this.fragment.hideProgress();
        // There are three outcomes. A retryable error gets a retry/cancel dialog. An error that
        // handleError does not consume gets an error dialog with a single button. If handleError
        // returns true, no dialog is shown and dialogShowing is not changed.
        if (this.fragment.isRetryable(requestCode, error)) {
            // dialogShowing is set even when getDialog returns null and nothing is shown.
            this.fragment.dialogShowing = true;
            if (FaceDetectionLoginFragment.getDialog(this.fragment) != null) {
                // A dialog that is already showing is dismissed, then reconfigured with the new
                // message and buttons and shown again.
                if (FaceDetectionLoginFragment.getDialog(this.fragment).isShowing()) {
                    FaceDetectionLoginFragment.getDialog(this.fragment).dismiss();
                }
                FaceDetectionLoginFragment.getDialog(this.fragment).setMessage(error.message, 17.0f).setTitleVisibility(View.GONE).setPositiveButton("再试一次", 17, FaceDetectionClickListener.create(this)).setNegativeButton(this.fragment.cancelButtonText, 17, FaceDetectionNamedClickListener.create(this, requestCode)).show();
            }
        } else if (!this.fragment.handleError(requestCode, error, true)) {
            this.fragment.dialogShowing = true;
            if (FaceDetectionLoginFragment.getDialog(this.fragment) != null) {
                if (FaceDetectionLoginFragment.getDialog(this.fragment).isShowing()) {
                    FaceDetectionLoginFragment.getDialog(this.fragment).dismiss();
                }
                // Set on the error object before it is bound to the button listener, so the error
                // later passed on from that button carries the value.
                error.YODErrorUserInteractionKey = 1;
                // hidePositiveButton leaves only the error button, whose listener receives this
                // request code and error.
                FaceDetectionLoginFragment.getDialog(this.fragment).setMessage(error.message, 17.0f).setTitleVisibility(View.GONE).setNegativeButton(this.fragment.errorButtonText, 17, FaceDetectionErrorClickListener2.create(this, requestCode, error)).hidePositiveButton().show();
            }
        }
    }

    // Static entry points called by the posted tasks and dialog click listeners.
    public static void performNotifyYodaResponse(FaceDetectionVerifyListener callback, String requestCode, String responseCode, FaceDetectionInfo[] faceDetectionInfos) {
        // Works like notifyYodaResponse with callback in place of this. It passes the same key
        // string to PatchProxy, with callback as the target object.
        Object[] objArr = {requestCode, responseCode, faceDetectionInfos};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, callback, changeQuickRedirect2, false, "5d5b1a74bac4542153f7b592b0c0868f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, callback, changeQuickRedirect2, false, "5d5b1a74bac4542153f7b592b0c0868f");
            return;
        }
        // Synchronous when resultListener is set; the plugin listeners below run only later,
        // through the fragment's handler.
        if (callback.fragment.resultListener != null) {
            callback.fragment.resultListener.onYodaResponse(requestCode, responseCode);
        }
        if (FaceDetectionLoginFragment.getListenerCount(callback.fragment) > 0) {
            List<YodaFaceDetectionResponseListener> list = PluginManager.getInstance().faceDetectionResponseListeners;
            FaceDetectionLoginFragment.getHandler(callback.fragment).post(FaceDetectionListRunnable.create(list, faceDetectionInfos));
        }
    }

    public static void performRetryClick(FaceDetectionVerifyListener callback, View view) {
        // The static form of onRetryClick. The retry runnable is built from callback and posted,
        // not run inline.
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, callback, changeQuickRedirect2, false, "8b06ffef5555292b4cbae41ab50345f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, callback, changeQuickRedirect2, false, "8b06ffef5555292b4cbae41ab50345f3");
            return;
        }
        FaceDetectionLoginFragment.getHandler(callback.fragment).post(FaceDetectionRunnable.create(callback));
    }

    public static void performCancelClick(FaceDetectionVerifyListener callback, String requestCode, View view) {
        // The static form of onCancelClick. It uses the same order: dismiss, clear dialogShowing,
        // report cancelButtonTag, then call onCancel, which needs a non-null resultListener.
        Object[] objArr = {requestCode, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, callback, changeQuickRedirect2, false, "71b07d40d319a0f6b583af1ba4bf50db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, callback, changeQuickRedirect2, false, "71b07d40d319a0f6b583af1ba4bf50db");
            return;
        }
        FaceDetectionLoginFragment.getDialog(callback.fragment).dismiss();
        callback.fragment.dialogShowing = false;
        FaceDetectionLoginFragment.onDialogButtonClicked(callback.fragment, callback.fragment.cancelButtonTag);
        callback.fragment.resultListener.onCancel(requestCode);
    }

    public static void performErrorClick(FaceDetectionVerifyListener callback, String requestCode, Error error, View view) {
        // The static form of onErrorClick. It reports errorButtonTag, and the error is forwarded
        // only when resultListener is set.
        Object[] objArr = {requestCode, error, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, callback, changeQuickRedirect2, false, "ad18f5bd201e30fae561228488050b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, callback, changeQuickRedirect2, false, "ad18f5bd201e30fae561228488050b5c");
            return;
        }
        FaceDetectionLoginFragment.getDialog(callback.fragment).dismiss();
        callback.fragment.dialogShowing = false;
        FaceDetectionLoginFragment.onDialogButtonClicked(callback.fragment, callback.fragment.errorButtonTag);
        if (callback.fragment.resultListener != null) {
            callback.fragment.resultListener.onError(requestCode, error);
        }
    }

    public static void performStopDetection(FaceDetectionVerifyListener callback) {
        // The static form of stopDetection. The preview is stopped before restartDetection, and
        // the dialog and camera must both exist.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, callback, changeQuickRedirect2, false, "bc84da9c3609a56085bbdb376774dc1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, callback, changeQuickRedirect2, false, "bc84da9c3609a56085bbdb376774dc1b");
            return;
        }
        FaceDetectionLoginFragment.getDialog(callback.fragment).dismiss();
        callback.fragment.dialogShowing = false;
        FaceDetectionLoginFragment.getCamera(callback.fragment).stopPreview();
        FaceDetectionLoginFragment.restartDetection(callback.fragment);
    }

    /**
     * Takes a raw List and casts each element. A ClassCastException from a wrong element type is
     * caught together with listener exceptions, which ends the loop.
     */
    public static void dispatchFaceDetectionResponse(List list, FaceDetectionInfo[] faceDetectionInfoArr) {
        Object[] objArr = {list, faceDetectionInfoArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6014a3efd4f779bf173cdda01de94ddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6014a3efd4f779bf173cdda01de94ddf");
            return;
        }
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                YodaFaceDetectionResponseListener yodaFaceDetectionResponseListener = (YodaFaceDetectionResponseListener) it.next();
                if (yodaFaceDetectionResponseListener != null) {
                    yodaFaceDetectionResponseListener.onFaceDetectionResponse(faceDetectionInfoArr);
                }
            }
        } catch (Exception unused) {
        }
    }
}
