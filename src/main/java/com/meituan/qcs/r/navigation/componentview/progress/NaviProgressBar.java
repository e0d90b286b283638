/*
 * Shows a non-cancelable progress dialog with the navigation searching message over an activity,
 * and later dismisses it. attach first dismisses whatever dialog the previously stored activity
 * had, then stores the new activity behind a weak reference and shows the dialog; release only
 * dismisses. Both private helpers read that same reference and return early when it is unset or
 * ActivityUtils2 reports the activity dead, so nothing can be shown before attach has run. The
 * QcsProgressBar is built on the first successful show and reused by every later show and dismiss.
 */
package com.meituan.qcs.r.navigation.componentview.progress;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class NaviProgressBar implements ActivityHelper {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = NaviTags.prefixCoreTag("NaviProgressBar");

    /**
     * Weak, so this helper does not keep the activity reachable on its own; null until the first
     * attach, and then only ever replaced, never cleared.
     */
    @Nullable
    private WeakReference<Activity> activityRef;

    /**
     * Created lazily in showProgressDialog and never set back to null here, so later shows reuse
     * the instance built against the activity present at the first show.
     */
    @Nullable
    private QcsProgressBar progressBar;

    @Override // com.meituan.qcs.r.navigation.componentview.view.ActivityHelper
    public final void attach(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a replacement for this method, the call is handed to it and the
        // body below is skipped; the same guard opens each method in this file.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad3d033328db4b7ab4cd985b24dc560d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad3d033328db4b7ab4cd985b24dc560d");
            return;
        }
        Logger.trace(TAG, "showProgressBar");
        // Dismissal runs before the reference is replaced, so it checks and closes through the
        // previous activity; on the very first attach the reference is null and it returns at
        // once.
        dismissProgressDialog();
        this.activityRef = new WeakReference<>(activity);
        showProgressDialog();
    }

    @Override // com.meituan.qcs.r.navigation.componentview.view.ActivityHelper
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25028d5ee4020e4c88f62cb820ff574f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25028d5ee4020e4c88f62cb820ff574f");
            return;
        }
        Logger.trace(TAG, "hideProgressBar");
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4b7e1a7205318aac7762cd16db4236a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4b7e1a7205318aac7762cd16db4236a");
            return;
        }
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return;
        }
        Activity activity = weakReference.get();
        if (ActivityUtils2.isActivityDead(activity)) {
            return;
        }
        Logger.trace(TAG, "showProgressDialog");
        // Built only once and marked non-cancelable, so the user cannot close it themselves; only
        // dismissProgressDialog does.
        if (this.progressBar == null) {
            this.progressBar = new QcsProgressBar(activity);
            this.progressBar.setCancelable(false);
        }
        // Skips showMessage when the dialog is already up, so a repeated show does not show the
        // message twice.
        if (!this.progressBar.isShowing()) {
            this.progressBar.showMessage(activity.getString(R.string.navigation_searching));
        }
    }

    private void dismissProgressDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c40e0dbf82a96944349b6402dc8e288f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c40e0dbf82a96944349b6402dc8e288f");
            return;
        }
        WeakReference<Activity> weakReference = this.activityRef;
        // Returns without dismissing when no activity is stored or it is reported dead, so the
        // dialog is only dismissed while the stored activity is alive.
        if (weakReference == null || ActivityUtils2.isActivityDead(weakReference.get())) {
            return;
        }
        Logger.trace(TAG, "dismissProgressDialog");
        QcsProgressBar qcsProgressBar = this.progressBar;
        if (qcsProgressBar != null) {
            qcsProgressBar.dismiss();
        }
    }
}
