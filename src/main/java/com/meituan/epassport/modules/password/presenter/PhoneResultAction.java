/*
 * Consumes a successful BizApiResponse for PhonePasswordPresenter. It stops the progress indicator
 * and starts the view's countdown only when the PhoneResult payload reports a result of 1. The
 * consumer's own patch check runs first, then one keyed on the presenter. Either, when supported,
 * replaces the body before the view is touched.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneResultAction implements Action1 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and unchecked. Its view is read at each response, so it must remain non-null while the
     * action is subscribed.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final void call(Object value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0dabe43afd3a6b6dfb0379078ab4fd7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0dabe43afd3a6b6dfb0379078ab4fd7b");
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        // Null is accepted by the cast; any other non-BizApiResponse value throws
        // ClassCastException.
        BizApiResponse bizApiResponse = (BizApiResponse) value;
        Object[] presenterArgs = new Object[]{bizApiResponse};
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        // The presenter's static redirect is tested with the presenter as receiver, so a patch
        // there can replace both view calls.
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "95dcca7729d92459691d4d332b2ffb22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "95dcca7729d92459691d4d332b2ffb22");
            return;
        }
        // Runs before the result test, so progress is cleared even when no countdown starts.
        phonePasswordPresenter.view.showProgress(false);
        // Example: a result of 1 hides progress and then starts the countdown. A result of 0, or a
        // null response or payload, only hides progress. The payload must be a PhoneResult or the
        // cast throws.
        if (bizApiResponse != null && bizApiResponse.getData() != null && ((PhoneResult) bizApiResponse.getData()).result == 1) {
            phonePasswordPresenter.view.startCountdown();
        }
    }

    public PhoneResultAction(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Unpatched, each call creates a new instance, exposed as Action0's sibling type Action1.
     */
    public static Action1 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a96020840f23444bd229d05c2e9b4aa9", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a96020840f23444bd229d05c2e9b4aa9");
        }
        return new PhoneResultAction(phonePasswordPresenter);
    }

    private static Action1 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6d2e56d66cf3ba8bbd0d8945b0f6c325", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6d2e56d66cf3ba8bbd0d8945b0f6c325");
        }
        return new PhoneResultAction(phonePasswordPresenter);
    }
}
