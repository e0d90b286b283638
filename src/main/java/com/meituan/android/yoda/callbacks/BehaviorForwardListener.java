/*
 * Relays the outcome of a verification submit. On success it hands the YodaResult to the owning
 * BehaviorSender's postVerifyResult, along with a BehaviorResponseListener that carries the result
 * and decides what to report when that post completes. On error it passes the error straight to
 * the sender's listener. The sender is the only state it holds.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BehaviorForwardListener implements DetectionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * BehaviorSender.handleResult passes itself here; both callbacks reach postVerifyResult and
     * the listener field through it.
     */
    public final BehaviorSender behaviorSender;

    public BehaviorForwardListener(BehaviorSender behaviorSender) {
        this.behaviorSender = behaviorSender;
    }

    @Override
    public final void onSuccess(String str, @NonNull Object obj) {
        // The interface hands over an untyped object, so anything other than a YodaResult makes
        // this cast throw ClassCastException.
        YodaResult yodaResult = (YodaResult) obj;
        Object[] objArr = new Object[]{str, yodaResult};
        ChangeQuickRedirect changeQuickRedirect = BehaviorForwardListener.changeQuickRedirect;
        // If PatchProxy reports a registered replacement for this method, the replacement runs and
        // the body is skipped; the same guard opens every method in these files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241");
        } else {
            this.behaviorSender.postVerifyResult(str, new BehaviorResponseListener(this, yodaResult));
        }
    }

    /**
     * Typed overload with the same body, for callers that already hold a YodaResult.
     */
    public final void onSuccess(String str, @NonNull YodaResult yodaResult) {
        Object[] objArr = new Object[]{str, yodaResult};
        ChangeQuickRedirect changeQuickRedirect = BehaviorForwardListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241");
        } else {
            this.behaviorSender.postVerifyResult(str, new BehaviorResponseListener(this, yodaResult));
        }
    }

    @Override
    public final void onError(String str, @NonNull Error error) {
        Object[] objArr = new Object[]{str, error};
        ChangeQuickRedirect changeQuickRedirect = BehaviorForwardListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f19f25540d908cd70726e4fabb92f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f19f25540d908cd70726e4fabb92f6f");
        } else if (this.behaviorSender.listener != null) {
            this.behaviorSender.listener.onError(str, error);
        }
    }
}
