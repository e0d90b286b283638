/*
 * Wraps an OnShareListener so that, when a share result arrives, any message queued through
 * ShareToast for the activity is shown as a MessageTip before the result is passed on. The
 * activity is held weakly, so the wrapper does not keep it alive.
 */
package com.sankuai.android.share;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.meituan.android.ui.widget.MessageTip;

import java.lang.ref.WeakReference;

public final class ShareListenerWrapper implements OnShareListener {
    public static ChangeQuickRedirect patchRedirect;
    private OnShareListener listener;
    private WeakReference<Activity> activityRef;

    public ShareListenerWrapper(final Activity activity, final OnShareListener listener) {
        Object[] objArr = {activity, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a2530c12fbb9c590aec09bbf7540c61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a2530c12fbb9c590aec09bbf7540c61");
            return;
        }
        this.listener = listener;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void share(IShareBase.ShareType channel, ShareStatus status) {
        Object[] objArr = {channel, status};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58d515c52581c38ee93b951eab99fd13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58d515c52581c38ee93b951eab99fd13");
            return;
        }
        final Activity activity = this.activityRef.get();
        // The pending message is read and cleared before it is shown, so this path shows each
        // queued message at most once. For a finishing activity no tip is shown and the message is
        // only discarded; a collected activity leaves nothing to clear.
        if (activity != null && !activity.isFinishing()) {
            String msg = ShareToast.getPendingMessage(activity);
            ShareToast.clearPendingMessage(activity);
            if (!TextUtils.isEmpty(msg)) {
                new MessageTip(activity, msg, -1).show();
            }
        } else if (activity != null) {
            ShareToast.clearPendingMessage(activity);
        }

        // The wrapped listener is called in every case, even when no message was shown, and it may
        // be null.
        if (this.listener != null) {
            this.listener.share(channel, status);
        }
    }
}
