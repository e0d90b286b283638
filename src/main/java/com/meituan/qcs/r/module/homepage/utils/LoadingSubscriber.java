/*
 * Shows a loading dialog while an API request runs and hides it when the request completes or
 * fails; subclasses supply the result handling. onStart shows the dialog, onCompleted and onError
 * hide it, and onDismiss cancels the subscription. The activity is held only through a weak
 * reference, and each dialog step first checks that it still exists and is not finishing, so a
 * late callback leaves a closed screen alone. Each method first asks the patch proxy whether it
 * handles the call; if it does, the call is dispatched there and the method's own body is skipped.
 */
package com.meituan.qcs.r.module.homepage.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class LoadingSubscriber<T> extends ApiCallback<T> implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Weak, so a pending request never keeps the activity from being collected; get() may return
     * null at any later call.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Created lazily by the first showProgress and reused afterwards; stays null if the activity
     * was already gone at that point.
     */
    private QcsProgressBar progressBar;

    public LoadingSubscriber(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "45331247b00b19677e082b4de60c0e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "45331247b00b19677e082b4de60c0e42");
        } else {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    private boolean isActivityAlive() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f7c121db3df0db5468ac859052e1ed99", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f7c121db3df0db5468ac859052e1ed99")).booleanValue();
        }
        // Counts as alive only if the reference still yields an activity and that activity is not
        // finishing; a collected activity counts as dead.
        return (this.activityRef.get() == null || this.activityRef.get().isFinishing()) ? false : true;
    }

    private void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5eee0583b70516ec6e57b6c9d8c74b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5eee0583b70516ec6e57b6c9d8c74b0");
        } else if (isActivityAlive()) {
            if (this.progressBar == null) {
                this.progressBar = new QcsProgressBar(this.activityRef.get());
                // Made non-cancelable once, at creation; the same instance serves every later
                // onStart.
                this.progressBar.setCancelable(false);
            }
            // Returning when the dialog is already showing keeps a repeated onStart from calling
            // showMessage again on the visible dialog.
            if (this.progressBar.isShowing()) {
                return;
            }
            this.progressBar.showMessage(getLoadingMessage());
        }
    }

    private void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f8af7ca3e3452227dd4358a31792cab7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f8af7ca3e3452227dd4358a31792cab7");
        } else if (isActivityAlive() && this.progressBar != null) {
            this.progressBar.dismiss();
        }
    }

    public final String getLoadingMessage() {
        // Resolves the string resource through the live activity; when the activity is gone it
        // returns an empty string and never touches the null reference.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d040a2948d11583cb1f9559a6901d781", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d040a2948d11583cb1f9559a6901d781") : isActivityAlive() ? this.activityRef.get().getString(R.string.loading_message) : "";
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "476b9032ab4bef7a7b3bb3a28ef5613f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "476b9032ab4bef7a7b3bb3a28ef5613f");
            return;
        }
        super.onStart();
        showProgress();
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "936b6189b98ada0f13ff08bf15c3b551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "936b6189b98ada0f13ff08bf15c3b551");
            return;
        }
        super.onCompleted();
        hideProgress();
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "3c4e4bc02e6faf758bbe7ab9a04ba5a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "3c4e4bc02e6faf758bbe7ab9a04ba5a0");
            return;
        }
        super.onError(throwable);
        hideProgress();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "0597c45d3653f93280f341ef4467e79b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "0597c45d3653f93280f341ef4467e79b");
        } else if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
