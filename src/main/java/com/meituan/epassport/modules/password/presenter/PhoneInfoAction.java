/*
 * Consumes a successful BizApiResponse for PhonePasswordPresenter. It stops the view's progress
 * indicator and, when the response carries a payload, shows the payload's masked mobile as a hint.
 * The consumer's patch check runs first, then the presenter's. Only when neither is supported does
 * the view get updated, so either patch can replace the whole update.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneInfoAction implements Action1 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Reached through its view on every response, so it must stay non-null while the action can
     * still fire.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final void call(Object value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "857988ae7edb254f8c886b84ac572160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "857988ae7edb254f8c886b84ac572160");
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        // Null passes the cast; any non-BizApiResponse value throws ClassCastException before
        // progress is touched.
        BizApiResponse bizApiResponse = (BizApiResponse) value;
        Object[] presenterArgs = new Object[]{bizApiResponse};
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        // A presenter-level patch receives the response in a one-element array and, when
        // supported, replaces both the progress and hint updates.
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "d939b1b2ec13c80d72fdb8f16f94cf7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "d939b1b2ec13c80d72fdb8f16f94cf7f");
            return;
        }
        // Once past the patch checks, progress is hidden whatever the response holds, so an empty
        // or null response still clears the spinner.
        phonePasswordPresenter.view.showProgress(false);
        // Example: a response whose getData() returns null only hides progress, and the hint stays
        // as it was. A non-null payload goes on to showPhoneHint.
        if (bizApiResponse != null && bizApiResponse.getData() != null) {
            // The payload must be a PhoneInfo or the cast throws. Its maskMobile is passed as is,
            // so a null maskMobile reaches the view unchanged.
            phonePasswordPresenter.view.showPhoneHint(((PhoneInfo) bizApiResponse.getData()).maskMobile);
        }
    }

    public PhoneInfoAction(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Unpatched, it returns a new instance per call, typed as Action1.
     */
    public static Action1 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "842a32391c61b9e39e27188d31e83896", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "842a32391c61b9e39e27188d31e83896");
        }
        return new PhoneInfoAction(phonePasswordPresenter);
    }

    private static Action1 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f4a9d7b2e9ce9a55e5de2d6cffcf1e99", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f4a9d7b2e9ce9a55e5de2d6cffcf1e99");
        }
        return new PhoneInfoAction(phonePasswordPresenter);
    }
}
