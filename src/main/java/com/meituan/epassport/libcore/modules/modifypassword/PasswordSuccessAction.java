/*
 * Lets an RxJava Action1 receive a BizApiResponse and tell the presenter's view that the change
 * succeeded. create wraps a presenter in a new instance. call checks for a Robust patch twice
 * before calling showSuccess: first for this action, then on the presenter's patchRedirect. The
 * only state is the presenter reference set in the constructor.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tells the presenter's view that the password change succeeded.
 */
public final class PasswordSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the presenter, despite the name; showSuccess goes to the presenter's own view field.
     */
    private final ModifyPasswordPresenterImpl view;

    public static rx.functions.Action1 create(ModifyPasswordPresenterImpl presenter) {
        Object[] args = {presenter};
        // When isSupport reports a patch, the patch builds the returned action and the constructor
        // below is not reached.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "522f93d47b0f9092908b628d38b8d157", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "522f93d47b0f9092908b628d38b8d157");
        }
        return new PasswordSuccessAction(presenter);
    }

    private static rx.functions.Action1 createInternal(ModifyPasswordPresenterImpl presenter) {
        Object[] args = {presenter};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1918c7a661c2ac756048b85118f1a0b9", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1918c7a661c2ac756048b85118f1a0b9");
        }
        return new PasswordSuccessAction(presenter);
    }

    public PasswordSuccessAction(ModifyPasswordPresenterImpl view) {
        this.view = view;
    }

    @Override
    public final void call(Object p0) {
        Object[] args = {p0};
        // A patched call dispatches and returns, skipping both the presenter check and
        // showSuccess.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "62fb801ee75085a0b182d43aab073ee6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "62fb801ee75085a0b182d43aab073ee6");
            return;
        }
        ModifyPasswordPresenterImpl presenter = this.view;
        // The response is cast only to build the patch arguments. A non-BizApiResponse item throws
        // ClassCastException here. The unpatched path never reads the response, so showSuccess
        // runs whatever it contains.
        Object[] presenterArgs = {(BizApiResponse) p0};
        // This check uses the presenter's patchRedirect, so a patch on the presenter can stand in
        // for the showSuccess call.
        if (PatchProxy.isSupport(presenterArgs, presenter, ModifyPasswordPresenterImpl.patchRedirect, false, "6610521959de866257dc7e8b552186fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, ModifyPasswordPresenterImpl.patchRedirect, false, "6610521959de866257dc7e8b552186fe");
            return;
        }
        presenter.view.showSuccess();
    }
}
