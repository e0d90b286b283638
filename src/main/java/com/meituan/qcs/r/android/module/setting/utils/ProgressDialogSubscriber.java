/*
 * Shows a non-cancelable progress dialog while an API request runs, and hides it when the request
 * completes or fails. The Activity is held only weakly, and each step that needs it first checks
 * that it is still reachable and not finishing, so a closed screen gets no dialog and no string
 * lookup. The dialog is built on the first start and reused after that. As a dialog-dismiss
 * listener, the callback unsubscribes itself. Every method first asks PatchProxy whether a
 * redirect applies; if one does, it dispatches the call there and returns without running its own
 * body.
 */
package com.meituan.qcs.r.android.module.setting.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 带进度对话框的Subscriber，会在onStart中显示对话框，并在onCompleted/onError中销毁对话框
 *
 * @param <T> 泛型
 */
public abstract class ProgressDialogSubscriber<T> extends ApiCallback<T> implements DialogInterface.OnDismissListener {

    /**
     * Shared by all instances and passed to PatchProxy.isSupport in every method; when that call
     * reports support, PatchProxy.accessDispatch does the method's work in place of the body below
     * it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Weak, so a pending request does not keep the Activity alive; get() may return null once the
     * Activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Stays null until showProgress first runs while the Activity is alive, and is reused after
     * that.
     */
    private QcsProgressBar progressBar;

    /**
     * 构造器
     *
     * @param activity 显示进度条的 Activity，必须非空
     */
    public ProgressDialogSubscriber(@NonNull Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9029b4052a093dff17fdea9eb75d5d6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9029b4052a093dff17fdea9eb75d5d6d");
            return;
        }
        // Only the weak reference is kept, so every later use goes through isActivityAlive first.
        this.activityRef = new WeakReference<>(activity);
    }

    private boolean isActivityAlive() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "489027de5193fb1e2dc6ee458e128ffc", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "489027de5193fb1e2dc6ee458e128ffc");
        }
        // False in two cases: the Activity has been collected, or it is finishing. In both cases
        // no dialog should be touched.
        return activityRef.get() != null && !activityRef.get().isFinishing();
    }

    private void showProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a285bc6f8624072c3f1c266fa0b63414", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a285bc6f8624072c3f1c266fa0b63414");
            return;
        }
        // With a dead Activity this returns before the dialog is built, so progressBar can stay
        // null and dismissProgress then does nothing.
        if (!isActivityAlive()) {
            return;
        }
        if (progressBar == null) {
            progressBar = new QcsProgressBar(activityRef.get());
            // Back presses cannot close the dialog, so it stays up until onCompleted or onError
            // hides it.
            progressBar.setCancelable(false);
        }
        // A second onStart on the same instance does not show the message again over a dialog that
        // is already visible.
        if (!progressBar.isShowing()) {
            progressBar.showMessage(getLoadingMessage());
        }
    }

    private void dismissProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64b78d1a2e950feec129014fd379d718", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64b78d1a2e950feec129014fd379d718");
        } else if (progressBar != null && progressBar.isShowing()) {
            try {
                progressBar.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window was already removed together with the Activity.
            }
        }
    }

    /**
     * 获取加载消息
     *
     * @return 加载消息
     */
    public final String getLoadingMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0ba4b45972d84fb9e46cda82f1bf915", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0ba4b45972d84fb9e46cda82f1bf915");
        }
        // Returns an empty string rather than calling getString on a null or finishing Activity.
        if (!isActivityAlive()) {
            return "";
        }
        return activityRef.get().getString(R.string.loading_message);
    }

    /**
     * 请求开始，显示进度对话框
     */
    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ae7977ebd785ebbb2c5a46ee3d33115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ae7977ebd785ebbb2c5a46ee3d33115");
            return;
        }
        // The base start handling runs before the dialog appears.
        super.onStart();
        showProgress();
    }

    /**
     * 请求成功
     */
    @Override
    public void onCompleted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73292e0a4544bf360421bd07d7afa8d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73292e0a4544bf360421bd07d7afa8d5");
            return;
        }
        // The base handling runs first; the dialog is hidden only after it returns.
        super.onCompleted();
        dismissProgress();
    }

    /**
     * 请求出错
     *
     * @param e 错误
     */
    @Override
    public void onError(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9170400a53028b8da52184c2fadbf1ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9170400a53028b8da52184c2fadbf1ba");
            return;
        }
        // Error handling in the base class runs before the dialog is hidden, the same order as in
        // onCompleted.
        super.onError(e);
        dismissProgress();
    }

    /**
     * Dialog消失的回调，在该回调中将当前Subscriber取消订阅
     *
     * @param dialog 发生事件的Dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59eef3a6c9a9c8be1ea2ded8167b43b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59eef3a6c9a9c8be1ea2ded8167b43b7");
            return;
        }
        // The check keeps repeated dismissals from calling unsubscribe again on a callback that is
        // already unsubscribed.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
