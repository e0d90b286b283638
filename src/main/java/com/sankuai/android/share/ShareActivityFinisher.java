/*
 * Closes the share screen when the info callback reports a dismissal. The constructor keeps only a
 * weak reference to the activity, so this callback object does not keep the screen alive.
 * onDismiss later resolves that reference and finishes the activity only if it still exists, is a
 * ShareActivity and is not already finishing.
 */
package com.sankuai.android.share;

import android.app.Activity;

import com.meituan.android.sdkmanager.SDKInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 收到回调时关闭仍在显示的分享页
 */
public final class ShareActivityFinisher extends SDKInfoManager.InfoCallback {
    public static ChangeQuickRedirect patchRedirect;
    private WeakReference<Activity> activityRef;

    public ShareActivityFinisher(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18bfcc7e4c49ec208c969bab75672d57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18bfcc7e4c49ec208c969bab75672d57");
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onDismiss(String token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8738843bbf1bcc14faefa8baabdea58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8738843bbf1bcc14faefa8baabdea58");
            return;
        }
        // The token is not read. If the activity was collected, get() yields null and the
        // instanceof test fails, so nothing happens.
        Activity activity = this.activityRef.get();
        if (activity instanceof ShareActivity && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
